/*
 * Drives a ParameterAction for each chart slider id through every position 0..100. For each
 * position it checks that the matching get...100 getter of Parameter returns that same position.
 */
package bridarix.genome;

import static org.junit.Assert.assertEquals;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

import org.junit.Test;

import bridarix.control.ParameterAction;

public class ParameterTest {

	/**
	 * Maps slider ids 29, 30, 32, 33 and 34 to their getters; any other id, here only 36, reads
	 * the skew alpha.
	 */
	private static int position(Parameter parameter, byte id) {
		switch (id) {
		case 29: return parameter.getGcScale100();
		case 30: return parameter.getGcDivision100();
		case 32: return parameter.getGcAlpha100();
		case 33: return parameter.getSkewScale100();
		case 34: return parameter.getSkewDivision100();
		default: return parameter.getSkewAlpha100();
		}
	}

	/**
	 * The chart sheet opens its sliders at the get...100 positions, so a released slider must
	 * reopen where it was left.
	 */
	@Test
	public void chartSlidersReopenWhereTheyWereReleased() {
		Parameter parameter = new Parameter();
		JSlider slider = new JSlider(JSlider.VERTICAL, 0, 100, 0);
		for (byte id : new byte[] { 29, 30, 32, 33, 34, 36 }) {
			ParameterAction action = new ParameterAction(parameter, id);
			// The action is never registered on the slider, so each position reaches the parameter
			// only through the explicit stateChanged call.
			for (int p = 0; p <= 100; ++p) {
				slider.setValue(p);
				action.stateChanged(new ChangeEvent(slider));
				assertEquals("id " + id, p, position(parameter, id));
			}
		}
	}
}
