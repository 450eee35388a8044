/*
 * Runs the update check against a child-process HTTP server that serves a temporary version file,
 * with the program's HTTP traffic sent through it as the JVM proxy. The server's stdout gives its
 * port on the first line and then one line per request; a reader thread collects those lines in
 * served, so the tests can count requests. The tests run in name order: the silent check when the
 * window opens comes first, then the menu checks, and c_ stops the server.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ads.UpdateChecker;

/**
 * Check for update against the stand-in update server (stubs.UpdateServer, a child process), reached through
 * the JVM's proxy settings. The silent check runs when the window opens, so it goes first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UpdateTest {
	/**
	 * The full URL appears in the served log because a request sent through a proxy carries an
	 * absolute URI.
	 */
	static final String URL = "http://www.vendor.example/prayertimes/app/update_pro.txt";
	static File versionFile;
	static Process server;
	/**
	 * The reader thread fills this list while the tests read it, which is why it is synchronized.
	 */
	static final List<String> served = Collections.synchronizedList(new ArrayList<>());
	static MainWindow w;

	@BeforeClass
	public static void startServerAndProgram() throws Exception {
		versionFile = File.createTempFile("version", ".txt");
		Files.writeString(versionFile.toPath(), "1.30\nNew athan sounds\n");
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "stubs.UpdateServer", "0", versionFile.getPath()).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// readLine blocks until the server reports that it is listening, so the proxy port is
		// known before the program starts.
		String port = out.readLine().replace("listening on 127.0.0.1:", "");
		new Thread(() -> out.lines().forEach(served::add)).start();
		// These are set before startProgram so that the window's first silent check already goes
		// through the stub server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		// The log is deleted so that browserLog shows only the URLs this class opens.
		new File(System.getenv("STUB_BROWSER_LOG")).delete();
		w = TestSupport.startProgram();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Test
	public void a_silentCheckOnOpenOffersANewerVersionOnceADay() throws Exception {
		JDialog offer = TestSupport.waitForDialog("New Update Found!");
		String text = (String) TestSupport.find(offer, JOptionPane.class, p -> true).getMessage();
		assertTrue(text, text.contains("1.30") && text.contains("New athan sounds"));
		TestSupport.pressButton(offer, "No");
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		// Once lastcheck holds today's date, the silent check has recorded itself, and the
		// same-day check below depends on that.
		TestSupport.waitFor(() -> today.equals(PrayerPropsStore.loadProps().getProperty("lastcheck")));
		TestSupport.waitFor(() -> served.size() == 1);
		assertTrue(served.get(0).startsWith("served " + URL));
		// a second silent check the same day asks nothing and shows nothing
		Thread again = new Thread(() -> new UpdateChecker(true));
		again.start();
		// The join limit makes a check that hangs fail the test instead of blocking it.
		again.join(5000);
		assertFalse(again.isAlive());
		assertEquals(1, served.size());
	}

	@Test
	public void b_menuCheckOffersANewerVersionAndYesOpensTheDownloadPage() throws Exception {
		SwingUtilities.invokeLater(w.checkUpdateItem::doClick);
		TestSupport.pressButton(TestSupport.waitForDialog("New Update Found!"), "Yes");
		TestSupport.waitFor(() -> TestSupport.browserLog().contains("http://www.vendor.example/mobile/membership.php"));
	}

	@Test
	public void c_menuCheckSaysLatestForTheSameVersionAndShowsTheErrorWithNoServer() throws Exception {
		// The server reads the file again for every request, so the new version takes effect at
		// once.
		Files.writeString(versionFile.toPath(), "1.22\n");
		SwingUtilities.invokeLater(w.checkUpdateItem::doClick);
		TestSupport.pressButton(TestSupport.waitForDialog("No update found"), "OK");
		server.destroy();
		// waitFor makes sure the process has ended, so the next check finds nothing listening.
		server.waitFor();
		SwingUtilities.invokeLater(w.checkUpdateItem::doClick);
		TestSupport.pressButton(TestSupport.waitForDialog("Error connection to server"), "OK");
		// a silent check shows no error
		PrayerTimesPC.prayerProps.remove("lastcheck");
		Thread silent = new Thread(() -> new UpdateChecker(true));
		silent.start();
		silent.join(5000);
		assertFalse(silent.isAlive());
	}
}
