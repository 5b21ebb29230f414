package bridarix.genome;

/**
 * One sample of a sliding-window series over a genome (GC content, AG content or GC skew).
 */
public class Dot {

	private float val;

	public Dot(float val) {
		this.val = val;
	}

	public float getVal() {
		return val;
	}
}
