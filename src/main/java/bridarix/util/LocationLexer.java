package bridarix.util;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Splits a GenBank/EMBL feature location into tokens: runs of digits, runs of letters
 * (complement, join, order), ".." and the single signs ( ) , ^ &lt; &gt;. Blanks are skipped;
 * any other character becomes a token of its own, which the parser rejects.
 */
public class LocationLexer {

	private String location;
	private ArrayList<String> tokens = new ArrayList<String>();
	/**
	 * The index in location at which each token starts.
	 */
	private ArrayList<Integer> starts = new ArrayList<Integer>();

	public LocationLexer(String location) {
		this.location = location;
		int i = 0;
		while (i < location.length()) {
			char ch = location.charAt(i);
			int j = i + 1;
			if (Character.isWhitespace(ch)) {
				i = j;
				continue;
			}
			if (Character.isDigit(ch)) {
				while (j < location.length() && Character.isDigit(location.charAt(j)))
					j++;
			} else if (Character.isLetter(ch)) {
				while (j < location.length() && Character.isLetter(location.charAt(j)))
					j++;
			} else if (location.startsWith("..", i)) {
				j = i + 2;
			}
			tokens.add(location.substring(i, j));
			starts.add(i);
			i = j;
		}
	}

	public TokenEnumeration tokens() {
		return new TokenEnumeration();
	}

	/**
	 * Walks through the tokens once; toString() names the token read last and its column.
	 */
	public class TokenEnumeration implements Enumeration<String> {

		private int next = 0;

		public boolean hasMoreElements() {
			return next < tokens.size();
		}

		public String nextElement() {
			return tokens.get(next++);
		}

		/**
		 * Returns the next token without reading it, or null at the end.
		 */
		public String peek() {
			return hasMoreElements() ? tokens.get(next) : null;
		}

		@Override
		public String toString() {
			if (next == 0)
				return "start of " + location;
			return "'" + tokens.get(next - 1) + "' at column " + (starts.get(next - 1) + 1)
					+ " of " + location;
		}
	}
}
