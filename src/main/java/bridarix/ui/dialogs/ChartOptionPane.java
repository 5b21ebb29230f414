/*
 * Builds a grid-bag panel of six vertical sliders, each on a 0–100 scale: step, scale and alpha
 * for GC-content and for GC-skew. Each slider starts from the Parameter's value for that setting
 * on the same 0–100 scale. Each one then gets a change listener bound to that Parameter, tagged
 * with its own identifier.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JSlider;

import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;
import bridarix.genome.Parameter;

class ChartOptionPane extends MyLayoutPanel {
	private JSlider gcStep;
	private JSlider gcScale;
	private JSlider gcAlpha;
	
	private JSlider skewStep;
	private JSlider skewScale;
	private JSlider skewAlpha;
	
	public ChartOptionPane(GridBagLayout gridBagLayout, Parameter parameter) {
		this.initGridBagLayout(gridBagLayout, GridBagConstraints.CENTER);
		
		// JSlider throws IllegalArgumentException if the starting value falls outside 0 to 100.
		gcStep=new JSlider(JSlider.VERTICAL,0,100,parameter.getGcDivision100());
		gcScale=new JSlider(JSlider.VERTICAL,0,100,parameter.getGcScale100());
		gcAlpha=new JSlider(JSlider.VERTICAL,0,100,parameter.getGcAlpha100());
		
		skewStep=new JSlider(JSlider.VERTICAL,0,100,parameter.getSkewDivision100());
		skewScale=new JSlider(JSlider.VERTICAL,0,100,parameter.getSkewScale100());
		skewAlpha=new JSlider(JSlider.VERTICAL,0,100,parameter.getSkewAlpha100());
		
		this.setSlider(gcStep);
		this.setSlider(gcScale);
		this.setSlider(gcAlpha);
		
		this.setSlider(skewStep);
		this.setSlider(skewScale);
		this.setSlider(skewAlpha);
		
		// Change listeners fire repeatedly while a slider is dragged, not only when it is
		// released.
		gcStep.addChangeListener(new ParameterAction(parameter, (byte) 30));
		gcScale.addChangeListener(new ParameterAction(parameter, (byte) 29));
		gcAlpha.addChangeListener(new ParameterAction(parameter, (byte) 32));
		
		skewStep.addChangeListener(new ParameterAction(parameter, (byte) 34));
		skewScale.addChangeListener(new ParameterAction(parameter, (byte) 33));
		skewAlpha.addChangeListener(new ParameterAction(parameter, (byte) 36));
		
		// Each group takes three rows: a title row, a row of three captions and a row of three
		// sliders, and REMAINDER closes each row.
		this.addLabel("GC-Content: ", REMAINDER);
		this.addLabel("Step", 2);
		this.addLabel("Scale", 2);
		this.addLabel("Alpha", REMAINDER);
		
		this.addComponent(gcStep, 2);
		this.addComponent(gcScale, 2);
		this.addComponent(gcAlpha, REMAINDER);
		
		this.addLabel("GC-Skew: ", REMAINDER);
		this.addLabel("Step", 2);
		this.addLabel("Scale", 2);
		this.addLabel("Alpha", REMAINDER);
		
		this.addComponent(skewStep, 2);
		this.addComponent(skewScale, 2);
		this.addComponent(skewAlpha, REMAINDER);
	}

	/**
	 * Gives each slider the shared preferred size and a major tick every 10 units, which is eleven
	 * marks across 0–100.
	 */
	private void setSlider(JSlider slider) {
		slider.setPreferredSize(SizeControl.sliderSize);
		slider.setMajorTickSpacing(10);
	}
}
