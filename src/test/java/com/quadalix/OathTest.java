package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Start behind the oath: the oath's Yes follows the box, one Yes opens one main window, and a later start (in a JVM of
 * its own, where File > Exit then ends it) skips the oath. Closing the oath and buying end the
 * program, so they run in a child JVM (OathDriver).
 */
public class OathTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void yesFollowsTheBoxAndALaterStartSkipsTheOathThenExitAsksAndEnds() throws Exception {
		new File("prayer.props").delete();
		java.awt.event.MouseEvent.getMouseModifiersText(0); // see OathDriver.drive
		PrayerTimesPC.main(new String[0]);
		SwearDialog oath = (SwearDialog) TestSupport.waitForWindow(w -> w instanceof SwearDialog);
		assertTrue(oath.isModal());
		assertFalse(oath.yesButton.isEnabled());
		TestSupport.click(oath.yesButton); // a click on the disabled Yes passes nothing
		TestSupport.onEdt(() -> { });
		assertTrue(oath.isShowing());
		assertEquals(null, PrayerPropsStore.loadProps().getProperty("sworn"));
		TestSupport.onEdt(() -> oath.swearCheckBox.doClick());
		assertTrue(oath.yesButton.isEnabled());
		TestSupport.onEdt(() -> oath.swearCheckBox.doClick());
		assertFalse(oath.yesButton.isEnabled());
		TestSupport.onEdt(() -> oath.swearCheckBox.doClick());
		TestSupport.click(oath.yesButton);
		TestSupport.waitFor(() -> MainWindow.instance != null && MainWindow.instance.isShowing());
		TestSupport.onEdt(() -> { });
		assertEquals(1, Arrays.stream(Frame.getFrames()).filter(f -> f instanceof MainWindow).count());

		File dir = tmp.newFolder();
		Files.copy(new File("prayer.props").toPath(), new File(dir, "prayer.props").toPath());
		assertEquals(0, OathDriver.run(dir, "later"));
	}

	@Test
	public void closingTheOathEndsTheProgram() throws Exception {
		File dir = tmp.newFolder();
		assertEquals(0, OathDriver.run(dir, "close"));
		File props = new File(dir, "prayer.props");
		assertFalse(props.exists() && Files.readString(props.toPath()).contains("sworn"));
	}

	@Test
	public void buyNowOpensTheStoreAndEndsTheProgram() throws Exception {
		File dir = tmp.newFolder();
		assertEquals(0, OathDriver.run(dir, "buy"));
		assertEquals(Arrays.asList("http://www.prayer-vendor.example/mobile/store.php?ref=ppcbuy"),
				Files.readAllLines(new File(dir, "browser.log").toPath()));
	}
}
