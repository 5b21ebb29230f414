/*
 * Shows a small window with a text label above a progress bar that runs from 0 to 100. Construct
 * it, call run once to build and show the frame, advance with stepIt, reset with stepBackToBegin,
 * and close it with exit.
 */
package bridarix.ui.dialogs;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import bridarix.control.SizeControl;

/**
 * TaskBar shows the progress of a task in a small window with a label and a progress bar
 */
public class TaskBar implements Runnable {
	private String title;
	private JFrame frame;
	private JProgressBar progressBar;
	private JLabel label;
	private int pos = 0;
	/**
	 * Set after the first run, so later run calls do not build a second frame.
	 */
	private boolean init;
	
	public TaskBar(String title){
		this.title = title;
		
		label = new JLabel();
        progressBar = new JProgressBar(0, 100);
        
        init = false;
	}
	
	public void setLabel(String label){
		this.label.setText(label);
		this.label.repaint();
	}
	
	public void stepIt(){
		// Stops at 100. paintImmediately redraws the bar at once, without waiting for a queued
		// repaint.
		if(pos < 100) progressBar.setValue(++pos);
		progressBar.paintImmediately(progressBar.getBounds());
	}
	public void stepBackToBegin(){
		pos = 0;
		progressBar.setValue(0);
	}
	
	public void run(){
		if(init) return;
		
		frame = new JFrame(title);
		
		frame.setLayout(new GridLayout(2,1));
		frame.add(label);
		frame.add(progressBar);
		
		frame.setLocation(300, 300);
		frame.setSize(SizeControl.progressSize);
		frame.setVisible(true);
		
		init = true;
	}
	
	public void exit(){
		if(frame != null) frame.dispose();
	}
}
