package com.quadalix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user does. Each test class runs in a JVM of its own (surefire
 * reuseForks=false) with target/ as the working directory, where prayer.props lives.
 */
public class TestSupport {

	/**
	 * A first start with no stored settings: the oath dialog is ticked and Yes is clicked, which
	 * opens the main window.
	 */
	public static MainWindow startProgram() throws Exception {
		new File("prayer.props").delete();
		java.awt.event.MouseEvent.getMouseModifiersText(0); // MouseEvent set up before any window shows (JDK deadlock otherwise)
		PrayerTimesPC.main(new String[0]);
		final SwearDialog oath = (SwearDialog) waitForWindow(w -> w instanceof SwearDialog);
		onEdt(() -> oath.swearCheckBox.doClick());
		click(oath.yesButton);
		waitFor(() -> MainWindow.instance != null && MainWindow.instance.isShowing());
		return MainWindow.instance;
	}

	public static void onEdt(Runnable r) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) r.run();
		else SwingUtilities.invokeAndWait(r);
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		onEdt(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** A full mouse click (press, release, click) on a component, on the event thread, later. */
	public static void click(Component c) {
		SwingUtilities.invokeLater(() -> {
			long now = System.currentTimeMillis();
			for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				c.dispatchEvent(new MouseEvent(c, id, now, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	public static Window waitForWindow(Predicate<Window> p) throws Exception {
		AtomicReference<Window> found = new AtomicReference<>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && p.test(w)) {
					found.set(w);
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/** The showing dialog with this title, for example a JOptionPane's. */
	public static JDialog waitForDialog(String title) throws Exception {
		return (JDialog) waitForWindow(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
	}

	/** Presses the button with this text inside the container, by doClick. */
	public static void pressButton(Container root, String text) throws Exception {
		AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
		if (b == null) throw new AssertionError("no button " + text);
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Clicks Save and waits for the dialog to close. */
	public static void save(JDialog d) throws Exception {
		click(find(d.getContentPane(), JButton.class, b -> "Save".equals(b.getText())));
		waitFor(() -> !d.isShowing());
	}

	/** Clicks the button with this text, answers the warning it raises with OK and returns the warning's text. */
	public static String warning(JDialog d, String button) throws Exception {
		click(find(d.getContentPane(), JButton.class, b -> button.equals(b.getText())));
		JDialog m = waitForDialog("Invalid Value");
		String text = String.valueOf(find(m.getContentPane(), JOptionPane.class, p -> true).getMessage());
		pressButton(m, "OK");
		waitFor(() -> !m.isShowing());
		return text;
	}

	public static JRadioButton radio(JDialog d, String text) {
		return find(d.getContentPane(), JRadioButton.class, b -> text.equals(b.getText()));
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
		List<T> all = findAll(root, type);
		for (T t : all) if (p.test(t)) return t;
		return null;
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) out.add(type.cast(c));
			if (c instanceof Container) out.addAll(findAll((Container) c, type));
		}
		return out;
	}

	/** The URLs the stand-in browser was handed so far (BROWSER and STUB_BROWSER_LOG come from the pom). */
	public static List<String> browserLog() throws Exception {
		File log = new File(System.getenv("STUB_BROWSER_LOG"));
		return log.exists() ? Files.readAllLines(log.toPath()) : new ArrayList<>();
	}
}
