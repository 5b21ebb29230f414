package bridarix.util;

import java.util.ArrayList;
import java.util.Collections;

import bridarix.genome.Fracted;
import bridarix.genome.Range;
import bridarix.genome.Region;

/**
 * Reads GenBank/EMBL feature locations: a..b, a single base a, a^b, partial ends &lt;a..&gt;b
 * and the operators complement(...), join(...) and order(...), nested in any way.
 */
public class LocationParser {

	/**
	 * Adds the pieces of the location to the feature's ranges, in the order they are read on
	 * their strand (so complement(join(1..10,20..30)) gives 20..30 before 1..10), and spans the
	 * feature over them.
	 */
	public static void parseLocation(Fracted gene, String location) throws LocationParseException {
		for (Range range : parse(location))
			gene.addRanges(range);
		gene.setTotalRange();
	}

	/**
	 * Sets begin, end and strand of the feature from a whole feature line such as
	 * "FT   tRNA            complement(190..255)".
	 */
	public static void parseSimpleLocation(Region feature, String line)
			throws LocationParseException {
		feature.setTotalRange(parse(line.trim().replaceFirst("^(FT\\s+)?\\S+\\s+", "")));
	}

	private static ArrayList<Range> parse(String location) throws LocationParseException {
		LocationLexer.TokenEnumeration tokens = new LocationLexer(location).tokens();
		ArrayList<Range> ranges = new ArrayList<Range>();
		parse(tokens, ranges, true);
		if (tokens.hasMoreElements()) {
			tokens.nextElement();
			throw new LocationParseException("end of location expected", tokens);
		}
		return ranges;
	}

	/**
	 * Reads one location, an operator or a plain range, and appends its pieces to ranges.
	 */
	private static void parse(LocationLexer.TokenEnumeration tokens, ArrayList<Range> ranges,
			boolean strand) throws LocationParseException {
		String token = next(tokens);
		if (token.equals("complement")) {
			int first = ranges.size();
			expect(tokens, "(");
			parse(tokens, ranges, !strand);
			expect(tokens, ")");
			Collections.reverse(ranges.subList(first, ranges.size()));
		} else if (token.equals("join") || token.equals("order")) {
			expect(tokens, "(");
			do {
				parse(tokens, ranges, strand);
				token = next(tokens);
			} while (token.equals(","));
			if (!token.equals(")"))
				throw new LocationParseException("',' or ')' expected", tokens);
		} else {
			int begin = number(token, tokens);
			Range range;
			if ("..".equals(tokens.peek())) {
				tokens.nextElement();
				range = new Range(begin, number(next(tokens), tokens), strand);
			} else if ("^".equals(tokens.peek())) {
				tokens.nextElement();
				int end = number(next(tokens), tokens);
				try {
					range = new BetweenRange(begin, end);
				} catch (Exception e) {
					throw new LocationParseException(e.toString(), tokens);
				}
				range.setStrand(strand);
			} else {
				range = new Range(begin, begin, strand);
			}
			ranges.add(range);
		}
	}

	private static String next(LocationLexer.TokenEnumeration tokens)
			throws LocationParseException {
		if (!tokens.hasMoreElements())
			throw new LocationParseException("unexpected end", tokens);
		return tokens.nextElement();
	}

	private static void expect(LocationLexer.TokenEnumeration tokens, String token)
			throws LocationParseException {
		if (!next(tokens).equals(token))
			throw new LocationParseException("'" + token + "' expected", tokens);
	}

	/**
	 * Reads a position, skipping a partial-end mark &lt; or &gt; before it.
	 */
	private static int number(String token, LocationLexer.TokenEnumeration tokens)
			throws LocationParseException {
		if (token.equals("<") || token.equals(">"))
			token = next(tokens);
		if (!Misc.isNumeric(token))
			throw new LocationParseException("position expected", tokens);
		return Integer.parseInt(token);
	}
}
