package bridarix.ds;

/**
 * Integer is the replacement for the Integer object
 * Allows other classes to change the private
 * variable through a public setValue() method
 */
public class MyInteger {
	
	private int value;
	/**
	 * This is a mutable holder, so one instance can be shared and updated in place.
	 */
	public MyInteger(int v) {
		value = v;
	}
	
	public int intValue() {
		return this.value;
	}
	
	public void setValue(int v) {
		this.value = v;
	}

}
