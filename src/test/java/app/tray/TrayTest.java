/*
 * Drives the running program through its hide, restore and exit paths, in name order because the
 * tests share state. Test a uses the window started once in start(). Test b starts a second
 * instance with os.name faked so that it takes the tray path. Test c runs a separate driver in a
 * temporary folder, so that an exit which ends the process does not end the test JVM. Reflection
 * reaches the tray manager, and tray menu picks are replayed as SysTrayMenuEvents built from the
 * menu's own action commands.
 */
package app.tray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import com.quadalix.MainWindow;
import com.quadalix.OathDriver;
import com.quadalix.PrayerTimesPC;
import com.quadalix.TestSupport;

import ads.AdPanel;
import snoozesoft.systray4j.SysTrayMenu;
import snoozesoft.systray4j.SysTrayMenuEvent;

/**
 * Hiding to the tray, and Exit. Without a tray (Linux) File > Hide and closing the window iconify it. With os.name
 * a Windows name, a later start goes to the tray, whose menu and icon work through the stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrayTest {
	/**
	 * Set once before any test and shared by tests a and b.
	 */
	static MainWindow w;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		// Test b relies on this failing connection to raise the "Error connection to server"
		// dialog.
		System.setProperty("http.proxyHost", "127.0.0.1"); // update checks fail locally: no server
		System.setProperty("http.proxyPort", "1");
		w = TestSupport.startProgram();
	}

	/** The window's tray manager, as MainWindow keeps it. */
	public static TrayIconManager manager(MainWindow frame) throws Exception {
		// The name must match MainWindow's private field, or getDeclaredField throws
		// NoSuchFieldException.
		java.lang.reflect.Field f = MainWindow.class.getDeclaredField("trayNotifier");
		f.setAccessible(true);
		return (TrayIconManager) f.get(frame);
	}

	/** What the tray does when the user picks the menu item at this index. */
	static void select(TrayIconManager m, int index) {
		// Uses the item's own action command, so the manager takes the same branch as a real pick;
		// indexes follow the layout listed in test b.
		m.menuItemSelected(new SysTrayMenuEvent(m, m.trayMenu.getItemAt(index).getActionCommand()));
	}

	static JMenuItem menuItem(MainWindow frame, String text) {
		// Searches every menu on the bar and returns the first exact text match; separators fail
		// the instanceof check and are skipped.
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu m = frame.getJMenuBar().getMenu(i);
			for (Component c : m.getMenuComponents())
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
		}
		throw new AssertionError("no menu item " + text);
	}

	static void answer(String title, String button) throws Exception {
		// Waits for a dialog with this title, then presses the button with this label.
		TestSupport.pressButton(TestSupport.waitForDialog(title), button);
	}

	@Test
	public void a_withoutATrayHideAndCloseIconifyAndExitNoKeepsItRunning() throws Exception {
		SwingUtilities.invokeLater(menuItem(w, "Hide")::doClick);
		TestSupport.waitFor(() -> w.getState() == Frame.ICONIFIED);
		TestSupport.onEdt(() -> w.setState(Frame.NORMAL));
		// Without a tray, closing the window iconifies it instead of disposing of it, as the next
		// two asserts check.
		TestSupport.onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		assertEquals(Frame.ICONIFIED, w.getState());
		assertTrue(w.isDisplayable());
		// While iconified, the ad rotation is off.
		assertFalse(AdPanel.enabled);
		TestSupport.onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_DEICONIFIED)));
		assertTrue(AdPanel.enabled); // the ads rotate again after a restore
		// invokeLater, because Exit opens a modal confirmation that would block onEdt; the test
		// thread answers it instead.
		SwingUtilities.invokeLater(menuItem(w, "Exit")::doClick);
		answer("Exit Prayer Times PC", "No");
		// Gives a wrongly taken "No" time to end the program before the check.
		Thread.sleep(500);
		assertTrue(w.isDisplayable());
	}

	@Test
	public void b_onWindowsALaterStartGoesToTheTrayWhoseMenuWorks() throws Exception {
		// Kept so that the real value is restored once the second start has read the faked one.
		String os = System.getProperty("os.name");
		System.setProperty("os.name", "Windows 10");
		PrayerTimesPC.main(new String[0]);
		// The new start replaces MainWindow.instance; the old window w stays open.
		TestSupport.waitFor(() -> MainWindow.instance != w);
		// An empty task on the EDT runs only after events queued by the start-up, so the tray is
		// set up by then.
		TestSupport.onEdt(() -> { });
		System.setProperty("os.name", os);
		MainWindow tw = MainWindow.instance;
		TrayIconManager m = manager(tw);
		SysTrayMenu tray = m.trayMenu;
		assertFalse(tw.isVisible());
		// Index 2 is the toggle: it reads Restore while the window is hidden and Hide while it is
		// shown.
		assertEquals("Restore", tray.getItemAt(2).getLabel());
		// The tooltip is filled in later, so the test polls for it.
		TestSupport.waitFor(() -> tray.getToolTip().startsWith("Next Prayer: "));

		// A left click on the icon restores the window, like the Restore item.
		TestSupport.onEdt(() -> m.iconLeftClicked(null));
		assertTrue(tw.isShowing());
		assertEquals("Hide", tray.getItemAt(2).getLabel());
		TestSupport.onEdt(() -> select(m, 2));
		assertFalse(tw.isVisible());
		assertEquals("Restore", tray.getItemAt(2).getLabel());
		TestSupport.onEdt(() -> select(m, 2));
		assertTrue(tw.isShowing());
		// The window's own Hide item must also switch the tray label back to Restore.
		SwingUtilities.invokeLater(menuItem(tw, "Hide")::doClick);
		TestSupport.waitFor(() -> !tw.isVisible() && "Restore".equals(tray.getItemAt(2).getLabel()));

		// items: 0 Exit, 1 -, 2 Hide/Restore, 3 -, 4 Check for updates, 5 About
		SwingUtilities.invokeLater(() -> select(m, 5));
		JDialog about = TestSupport.waitForDialog("About Prayer Times PC");
		TestSupport.click(TestSupport.find(about, JButton.class, b -> "Close".equals(b.getText())));
		TestSupport.waitFor(() -> !about.isShowing());
		SwingUtilities.invokeLater(() -> select(m, 4));
		// Check for updates fails through the unusable proxy set in start().
		answer("Error connection to server", "OK");
		SwingUtilities.invokeLater(() -> select(m, 0));
		answer("Exit Prayer Times PC", "No");
		Thread.sleep(500);
		// After "No", the tray instance must still be alive.
		assertTrue(tw.isDisplayable());
	}

	@Test
	public void c_trayExitYesEndsTheProgram() throws Exception {
		File dir = tmp.newFolder();
		// The child run starts in a fresh folder holding a copy of the current settings.
		Files.copy(new File("prayer.props").toPath(), new File(dir, "prayer.props").toPath());
		// The trayexit run, which picks Exit and answers Yes, must report 0.
		assertEquals(0, OathDriver.run(dir, "trayexit"));
	}
}
