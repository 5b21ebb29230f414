package bridarix.ds;

/**
 * Double the replacement for the Double object
 * Allows other classes to change the private
 * variable through a public setValue() method
 */
public class MyDouble {
	
	private double value;
	/**
	 * This is a mutable holder, so one instance can be shared and updated in place.
	 */
	public MyDouble(double v) {
		value = v;
	}
	
	public double doubleValue() {
		return value;
	}
	
	public void setValue(double v) {
		value = v;
	}

}
