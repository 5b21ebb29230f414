package bridarix.ui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import bridarix.Document;
import bridarix.control.Controller;

/**
 * What the window tests do as a person would, from the test thread: build a main window on the
 * event thread as Main does, find, click and answer what it shows.
 */
public class Gui {

	/**
	 * What a test does while the command of a clicked button waits for it.
	 */
	public interface Step {
		void run() throws Exception;
	}

	public static View newView(Document doc, Controller ctrl) throws Exception {
		View[] view = new View[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new View(doc, ctrl));
		return view[0];
	}

	public static void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/**
	 * Clicks the button on the event thread; the latch opens when its command has returned.
	 */
	public static CountDownLatch click(AbstractButton item) {
		CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			item.doClick();
			done.countDown();
		});
		return done;
	}

	/**
	 * Clicks the button, takes the steps (answering the dialogs it opens) and waits for its
	 * command to return.
	 */
	public static void run(AbstractButton item, Step... steps) throws Exception {
		CountDownLatch done = click(item);
		for (Step s : steps)
			s.run();
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 400);
			Thread.sleep(50);
		}
	}

	/**
	 * The components of the type in the container, or in every showing window when it is null.
	 */
	public static <T> ArrayList<T> all(Container container, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		for (Component c : container == null ? Window.getWindows() : container.getComponents()) {
			if (container != null || c.isShowing()) {
				if (type.isInstance(c))
					found.add(type.cast(c));
				if (c instanceof Container)
					found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	/**
	 * The first component of the type in a showing window, once there is one.
	 */
	public static <T> T showing(Class<T> type) throws InterruptedException {
		await(() -> !all(null, type).isEmpty());
		return all(null, type).get(0);
	}

	public static AbstractButton button(Container container, String text) {
		for (AbstractButton b : all(container, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError(text);
	}

	/**
	 * Waits for a message or question, answers it with the option and returns its text.
	 */
	public static String answer(int option) throws Exception {
		JOptionPane pane = showing(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
		return String.valueOf(pane.getMessage());
	}

	/**
	 * Waits for a file chooser and chooses the file in it.
	 */
	public static void choose(File file) throws Exception {
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}
}
