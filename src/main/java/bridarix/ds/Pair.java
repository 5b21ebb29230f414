package bridarix.ds;

/**
 * Two values kept together, such as the captions of a query and a reference genome.
 */
public class Pair<A, B> {

	private A first;
	private B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

}
