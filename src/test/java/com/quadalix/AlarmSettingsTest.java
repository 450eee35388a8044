package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ads.ImagePanel;

/** Alarm Settings: sound per prayer, a custom file, the dua box; saved; the icons follow; the file plays. */
public class AlarmSettingsTest {

	static JDialog openFrom(Runnable how) throws Exception {
		SwingUtilities.invokeLater(how);
		return TestSupport.waitForDialog("Settings - Alarm Settings");
	}

	/** The dialog's control of this type at this place (its layout is fixed). */
	static <T extends java.awt.Component> T at(JDialog d, Class<T> type, int x, int y) {
		return TestSupport.find(d.getContentPane(), type, c -> c.getX() == x && c.getY() == y);
	}

	/** Picks a file in the chooser that the dialog opened, or cancels it when file is null. */
	static void choose(File file) throws Exception {
		JDialog c = (JDialog) TestSupport.waitForWindow(w -> w instanceof JDialog && TestSupport.find((JDialog) w, JFileChooser.class, x -> true) != null);
		JFileChooser fc = TestSupport.find(c, JFileChooser.class, x -> true);
		SwingUtilities.invokeLater(() -> {
			if (file == null) fc.cancelSelection();
			else {
				fc.setSelectedFile(file);
				fc.approveSelection();
			}
		});
		TestSupport.waitFor(() -> !c.isShowing());
	}

	static Object icon(ImagePanel p) throws Exception {
		Field f = ImagePanel.class.getDeclaredField("image");
		f.setAccessible(true);
		return f.get(p);
	}

	static Object image(String name) {
		return Toolkit.getDefaultToolkit().getImage(ImagePanel.class.getResource("/images/" + name + ".png"));
	}

	@Test
	public void choicesAreSavedTheIconsFollowAndTheCustomFilePlays() throws Exception {
		MainWindow w = TestSupport.startProgram();
		File wav = AthanTest.toneWav("alarm-tone.wav", 0.5);
		JDialog d = openFrom(w.alarmSettingsItem::doClick);
		JComboBox<?> fajr = at(d, JComboBox.class, 92, 46), sunrise = at(d, JComboBox.class, 92, 117);
		TestSupport.onEdt(() -> {
			fajr.setSelectedIndex(5); // No Sound
			sunrise.setSelectedIndex(1); // Egypt athan
			at(d, JCheckBox.class, 26, 10).doClick(); // dua off
		});
		TestSupport.click(at(d, JButton.class, 233, 215)); // Dhuhor's Custom Athan
		choose(wav);
		assertEquals(wav.getPath(), TestSupport.onEdt(() -> at(d, JTextField.class, 92, 215).getText()));
		TestSupport.click(at(d, JButton.class, 208, 248)); // Save
		TestSupport.waitFor(() -> !d.isDisplayable()); // saved, reloaded, disposed

		Properties p = PrayerPropsStore.loadProps();
		assertEquals("5 1 6 " + wav.getPath() + " 0", p.getProperty("alertmethod-0") + " " + p.getProperty("alertmethod-1") + " "
				+ p.getProperty("alertmethod-2") + " " + p.getProperty("alertmethod-2-custom") + " " + p.getProperty("duaAfterAthan"));
		assertFalse(MainWindow.duaAfterAthan);
		assertSame(image("soundoff"), icon(w.fajrSoundIcon)); // Fajr
		assertSame(image("soundon"), icon(w.sunriseSoundIcon)); // Sunrise
		assertSame(image("soundon"), icon(w.dhuhorSoundIcon)); // Dhuhor

		// A sound icon opens the dialog again with what was saved; picking Custom Athan and
		// cancelling the chooser puts the combo back.
		JDialog again = openFrom(() -> TestSupport.click(w.dhuhorSoundIcon));
		JComboBox<?> fajr2 = at(again, JComboBox.class, 92, 46);
		assertEquals(6, (int) TestSupport.onEdt(() -> at(again, JComboBox.class, 92, 186).getSelectedIndex()));
		assertEquals(wav.getPath(), TestSupport.onEdt(() -> at(again, JTextField.class, 92, 215).getText()));
		assertFalse(TestSupport.onEdt(() -> at(again, JCheckBox.class, 26, 10).isSelected()));
		SwingUtilities.invokeLater(() -> fajr2.setSelectedIndex(6));
		choose(null);
		assertEquals(5, (int) TestSupport.onEdt(() -> fajr2.getSelectedIndex()));
		TestSupport.onEdt(() -> again.dispose());

		// At Dhuhor the chosen file plays, and with the dua off nothing follows it.
		AthanTest.LOG.delete();
		AthanTest.clockToDhuhor();
		TestSupport.waitFor(() -> AthanTest.log("close").size() == 1 && "Play".equals(AthanTest.button()));
		Thread.sleep(1000);
		assertEquals(1, AthanTest.log("open").size());
		String close = AthanTest.log("close").get(0);
		assertEquals(close, 22050, AthanTest.closeField(close, "given"));
		assertEquals(AthanTest.log().toString(), "peak=0.500", AthanTest.log("write").get(0).split(" ")[4]);
	}
}
