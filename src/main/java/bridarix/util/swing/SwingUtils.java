package bridarix.util.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class SwingUtils{
	
	/** Calculates the center of the screen for java.awt.Frame
	 * @param frame window/frame/dialog you wish to center
	 */
	public static void centerScreen(Frame frame) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		// Clamping keeps an oversize frame at 0 instead of a negative offset. Only the position
		// uses the clamped size.
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		frame.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	/**
	 * Shared 12-point plain font for control and menu text in setTheme.
	 */
	private static final FontUIResource font = new FontUIResource("", Font.PLAIN, 12);
	
	/**
	 * Set Menus*Swing look and feel Theme to MetalTheme
	 */
	public static void setTheme() {
		try {
			// The theme is set before the look and feel is installed, because Metal reads the
			// current theme on install. Any failure is ignored and the previous look and feel
			// stays.
			MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme(){
				 public FontUIResource getControlTextFont(){ return font;}
			     public FontUIResource getMenuTextFont(){ return font;}
			});
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the size of the window and centers it on the screen
	 * @param window
	 * @param w
	 * @param h
	 */
	public static void initSizeAndLocation(Window window, int w, int h) {
		window.setSize(w, h);

		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		// E.g. a 1920 x 1080 screen and an 800 x 600 window give location (560, 240).
		window.setLocation(size.width / 2 - w / 2, size.height / 2 - h / 2);
	}
	
	public static void setMaxSize(Window window){
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		// Leaves the bottom 50 pixels of the screen uncovered.
		window.setSize(size.width,size.height-50);
		window.setLocation(0, 0);
	}
	
	/**
	 * Wait for <code>w</code> to be hidden
	 * @param w
	 */
	public static void waitForWindow(Window w){
		try {
			// Blocks the calling thread in 500 ms steps until the window is hidden, so call it off
			// the event dispatch thread. An interrupt ends the wait early.
			while(w.isShowing()){
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * Set a JFrame that cannot be closed  (has no window buttons)
	 * @param frame
	 */
	public static void setFrameCannotClose(JFrame frame){
		// The decoration style only takes effect when the look and feel draws the window
		// decorations, e.g. after JFrame.setDefaultLookAndFeelDecorated(true).
		frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
	}

	/**
	 * Set the decoration style of a JDialog to an information dialog
	 * @param dialog
	 */
	public static void setDialogCannotClose(JDialog dialog){
		dialog.getRootPane().setWindowDecorationStyle(JRootPane.INFORMATION_DIALOG);
	}
	
	/**
	 * Starts a repeating timer whose action does nothing
	 * @param frame
	 */
	public static void setFrameAlwaysFocus(JFrame frame){
		Timer timer = new Timer(100, new ActionListener() {

			  @Override
			  public void actionPerformed(ActionEvent evt) {
			  }
			});
			timer.start();
	}
	
	/**
	 * Expand a JTree.
	 * @param tree
	 */
	public static void expandTree(JTree tree){
		// The model's root must be a TreeNode, or the cast throws ClassCastException.
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		expandAll(tree, new TreePath(root), true);
	}
	
	/**
	 * Visits every node below parent depth-first, so recursion depth equals tree depth.
	 */
	private static void expandAll(JTree tree, TreePath parent, boolean expand) {
	    // Traverse children
	    TreeNode node = (TreeNode) parent.getLastPathComponent();
	    if (node.getChildCount() >= 0) {
	        for (Enumeration<TreeNode> e=node.children(); e.hasMoreElements(); ) {
	            TreeNode n = e.nextElement();
	            TreePath path = parent.pathByAddingChild(n);
	            expandAll(tree, path, expand);
	        }
	    }
	    // Expansion or collapse must be done bottom-up
	    if (expand) {
	        tree.expandPath(parent);
	    } else {
	        tree.collapsePath(parent);
	    }
	}
	
	/**
	 * Returns a Panel containing the <code>label</code> centered in the panel.
	 * @param label
	 * @return
	 */
	public static JPanel createLabelPanel(JLabel label){
		 final JPanel p = new JPanel();
		 p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		 // Glue above and below the box keeps the label vertically centred.
		 p.add(Box.createGlue());
		 final Box box = Box.createHorizontalBox();
		 box.add(label);
		 p.add(box);
		 p.add(Box.createGlue());
		 return p;
	}
	
	/**
	 * Returns a Panel containing a JLabel with the <code>label</code> {@link #createLabelPanel(JLabel)}
	 * @param label
	 * @return
	 */
	public static JPanel createLabelPanel(String label){
		return createLabelPanel(new JLabel(label ));
	}
	
    public static void setFullScreen(Frame frame){
		// Uses only the default screen. Where full-screen mode is unsupported, the frame is
		// resized to cover the screen.
		GraphicsDevice myDevice = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		myDevice.setFullScreenWindow(frame);
    }
}
