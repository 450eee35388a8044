/*
 * Starts one program for the class and clicks its web links, the ad banner and About. A link
 * counts as opened when its URL appears in the log that the stub browser writes to the file named
 * by STUB_BROWSER_LOG.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Web links, the ad banner, About. */
public class LinksAndAdsTest {
	static MainWindow w;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1"); // the silent update check stays local
		System.setProperty("http.proxyPort", "1");
		// Removing the log before start means only URLs from this run can match.
		new File(System.getenv("STUB_BROWSER_LOG")).delete();
		w = TestSupport.startProgram();
	}

	static void opens(String url) throws Exception {
		// Polls until the URL appears; the log is never cleared between tests, so any earlier line
		// also counts.
		TestSupport.waitFor(() -> TestSupport.browserLog().contains(url));
	}

	@Test
	public void adBannerRotatesEvery15sAndAClickOpensTheAdsPage() throws Exception {
		// The tooltip identifies the ad on show and, as the click below shows, the page it opens.
		String first = w.adPanel.getToolTipText();
		assertNotNull(first);
		// Two 15-second ticks plus a 2-second margin.
		long end = System.currentTimeMillis() + 32000; // a round may keep the ad one more tick
		while (first.equals(w.adPanel.getToolTipText()) && System.currentTimeMillis() < end) Thread.sleep(100);
		String next = w.adPanel.getToolTipText();
		assertNotEquals(first, next);
		TestSupport.click(w.adPanel);
		// The page opened must be the one for the ad now showing.
		opens(next);
	}

	@Test
	public void moreDownloadsTheLogoAndTheCityListLinkOpenTheirPages() throws Exception {
		// Queued with invokeLater so the test thread does not run the menu action itself.
		SwingUtilities.invokeLater(w.moreDownloadsItem::doClick);
		opens("http://www.acmesoft.example/alldownloads.php");
		TestSupport.click(w.logo);
		opens("http://www.prayer-times.example/");
		SwingUtilities.invokeLater(w.changeCityItem::doClick);
		JDialog city = TestSupport.waitForDialog("Settings - Change City");
		// The label is found by its tooltip rather than its text.
		TestSupport.click(TestSupport.find(city, JLabel.class, l -> "http://www.salat-app.example/prayertimes/s".equals(l.getToolTipText())));
		opens("http://www.salat-app.example/prayertimes/salat_world.php");
		// Disposed so the dialog does not stay open over the shared window for the next test.
		TestSupport.onEdt(city::dispose);
	}

	@Test
	public void aboutShowsTheVersionAndCloses() throws Exception {
		SwingUtilities.invokeLater(w.aboutMenuItem::doClick);
		AboutDialog about = (AboutDialog) TestSupport.waitForDialog("About Prayer Times PC");
		assertEquals("v1.22", about.versionLabel.getText());
		TestSupport.click(about.closeButton);
		// Waiting for not displayable means the dialog was disposed, not just hidden.
		TestSupport.waitFor(() -> !about.isDisplayable());
		assertFalse(about.isShowing());
	}
}
