package com.quadalix;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;


/**
 * Runs the program in a JVM of its own, for the steps that end the process. Exit codes of its
 * own: 1 a step failed, 3 the oath showed on a later start, 4 the program did not end.
 */
public class OathDriver {

	/** Runs a mode in a child JVM with dir as working directory; gives its exit code. */
	public static int run(File dir, String mode) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), OathDriver.class.getName(), mode);
		pb.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.log"));
		pb.environment().put("STUB_BROWSER_LOG", new File(dir, "browser.log").getAbsolutePath());
		Process p = pb.start();
		if (!p.waitFor(40, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			return -1;
		}
		return p.exitValue();
	}

	public static void main(String[] args) {
		try {
			drive(args[0]);
			Thread.sleep(15000);
			System.exit(4);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	private static void drive(String mode) throws Exception {
		// Sets up MouseEvent before any window shows: when the X toolkit (a pointer crossing into a
		// new window) and a first click set it up at once, the JDK deadlocks.
		java.awt.event.MouseEvent.getMouseModifiersText(0);
		String os = System.getProperty("os.name");
		if (mode.equals("trayexit")) { // AWT and its fonts start as here; the program's start sees Windows
			TestSupport.onEdt(() -> new javax.swing.JFrame().pack());
			System.setProperty("os.name", "Windows 10");
		}
		PrayerTimesPC.main(new String[0]);
		if (mode.equals("close") || mode.equals("buy")) {
			SwearDialog oath = (SwearDialog) TestSupport.waitForWindow(w -> w instanceof SwearDialog);
			if (mode.equals("buy")) TestSupport.click(oath.buyButton);
			else SwingUtilities.invokeLater(() -> oath.dispatchEvent(new WindowEvent(oath, WindowEvent.WINDOW_CLOSING)));
			return;
		}
		// a later start: the main window is built, the oath never shows
		TestSupport.waitFor(() -> {
			for (Window w : Window.getWindows()) if (w instanceof SwearDialog && w.isShowing()) System.exit(3);
			return MainWindow.instance != null;
		});
		TestSupport.onEdt(() -> { });
		System.setProperty("os.name", os);
		if (mode.equals("trayexit")) {
			app.tray.TrayIconManager m = app.tray.TrayTest.manager(MainWindow.instance);
			SwingUtilities.invokeLater(() -> m.menuItemSelected(new snoozesoft.systray4j.SysTrayMenuEvent(m, "exit")));
		} else {
			SwingUtilities.invokeLater(MainWindow.instance.exitItem::doClick);
		}
		TestSupport.pressButton(TestSupport.waitForDialog("Exit Prayer Times PC"), "Yes");
	}
}
