package bridarix.ds;

/**
 * Float is the replacement for the Float object
 * Allows other classes to change the private
 * variable through a public setValue() method
 */
public class MyFloat {
	
	private float value;
	/**
	 * This is a mutable holder, so one instance can be shared and updated in place.
	 */
	public MyFloat(float v) {
		value = v;
	}
	
	public float floatValue() {
		return this.value;
	}
	
	public void setValue(float v) {
		this.value = v;
	}

}
