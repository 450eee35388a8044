/*
 * Plays athans through the program and checks the result in a log written by the test sound
 * device; the log's path comes from the stubsound.log property. The log is deleted before each
 * test, so event counts start at zero. Helpers write a generated WAV tone, set every prayer's
 * alert method in the shared props and reload them, and shift the clock correction so that the
 * clock reads Dhuhor's time, which sets off the alarm. Tests run in name order on one window
 * started once.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Athan (Play/Stop, volume, the alarm at a prayer time, the dua, a custom file) and Test
 * Sound Card, heard through the stand-in sound device's log (target/sound.log).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AthanTest {
	static MainWindow w;
	/**
	 * If the property is unset, new File(null) throws NullPointerException while the class loads.
	 */
	static final File LOG = new File(System.getProperty("stubsound.log"));

	@BeforeClass
	public static void start() throws Exception {
		w = TestSupport.startProgram();
	}

	@Before
	public void clearLog() {
		// Deleting a missing file just returns false; log() treats a missing file as empty.
		LOG.delete();
	}

	/** A 16-bit mono 22050 Hz sine tone at half of full scale. */
	static File toneWav(String name, double seconds) throws Exception {
		// Signed and little-endian.
		AudioFormat f = new AudioFormat(22050, 16, 1, true, false);
		// Two bytes per sample; 0.5 s gives 11025 samples, or 22050 bytes.
		byte[] b = new byte[(int) (22050 * seconds) * 2];
		for (int i = 0; i < b.length / 2; i++) {
			// An amplitude of 16384 is half of the 32768 full scale, which the log reports as
			// peak=0.500; the tone is 440 Hz.
			short s = (short) (16384 * Math.sin(2 * Math.PI * 440 * i / 22050.0));
			// Low byte first, to match the little-endian format.
			b[2 * i] = (byte) s;
			b[2 * i + 1] = (byte) (s >> 8);
		}
		// Absolute, so the path matches what the dialog shows and saves.
		File file = new File(name).getAbsoluteFile();
		// The length is in frames; for mono, one frame is one sample.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(b), f, b.length / 2), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/** Every prayer set to this custom file (or to No Sound when null), as Alarm Settings saves them. */
	static void useForAllPrayers(File custom, boolean dua) throws Exception {
		for (int i = 0; i < 6; i++) {
			// 5 is No Sound and 6 is Custom Athan, the combo indexes Alarm Settings saves.
			PrayerTimesPC.prayerProps.setProperty("alertmethod-" + i, custom == null ? "5" : "6");
			PrayerTimesPC.prayerProps.setProperty("alertmethod-" + i + "-custom", custom == null ? "" : custom.getPath());
		}
		PrayerTimesPC.prayerProps.setProperty("duaAfterAthan", dua ? "1" : "0");
		// loadSettings rereads prayerProps, so the changes above take effect.
		TestSupport.onEdt(() -> w.loadSettings());
	}

	/** Sets the clock correction so that the clock reads Dhuhor's time, as Adjust Clock Time does. */
	static void clockToDhuhor() throws Exception {
		MainWindow w = MainWindow.instance;
		while (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(500);
		TestSupport.onEdt(() -> {
			// Index 2 is Dhuhor, in h:mm with an am/pm suffix.
			String t = MainWindow.todayTimes.times[2];
			// Turns 12-hour time into 24-hour time: "1:05 pm" gives 1 % 12 + 12 = 13, "12:30 pm"
			// gives 0 + 12 = 12, and "12:10 am" gives 0.
			int h = Integer.parseInt(t.substring(0, t.indexOf(':'))) % 12 + (t.endsWith("pm") ? 12 : 0);
			// Minutes since midnight; for "1:05 pm", 13 * 60 + 5 = 785.
			int m = h * 60 + Integer.parseInt(t.substring(t.indexOf(':') + 1, t.indexOf(':') + 3));
			Calendar now = Calendar.getInstance();
			// The offset from real time in minutes; at 10:00 it is 785 - 600 = 185, and it is
			// negative when Dhuhor has passed.
			w.fixMinutes = m - (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
			// Alarms are reset before the clock moves, so that Dhuhor can fire again at the
			// shifted time.
			w.resetAlarms();
			w.updateNow();
			w.refreshPrayerDisplay();
		});
	}

	static String button() throws Exception {
		return TestSupport.onEdt(() -> MainWindow.instance.playButton.getText());
	}

	static List<String> log() throws Exception {
		return LOG.exists() ? Files.readAllLines(LOG.toPath()) : Collections.emptyList();
	}

	/** The log lines of this event, or of "lineN event". */
	static List<String> log(String event) throws Exception {
		// Matches " event" anywhere in a line, so both "close" and "line3 close" lines count.
		return log().stream().filter(l -> l.contains(" " + event)).collect(Collectors.toList());
	}

	static long closeField(String closeLine, String field) {
		// Takes the text after "field=" up to the next space; for a line ending "played=100
		// given=22050", "given" gives 22050.
		String s = closeLine.substring(closeLine.indexOf(field + "=") + field.length() + 1);
		return Long.parseLong(s.split(" ")[0]);
	}

	@Test
	public void playSendsTheCustomWavAtTheSlidersGainAndStopEndsIt() throws Exception {
		// Four seconds of tone, long enough to stop it partway through.
		useForAllPrayers(toneWav("athan-long.wav", 4), true);
		TestSupport.onEdt(() -> w.volumeSlider.setValue(15));
		// A slider change is saved to the props file at once.
		assertEquals("15", PrayerPropsStore.loadProps().getProperty("volumeLevel"));
		TestSupport.click(w.playButton);
		TestSupport.waitFor(() -> log("write").size() > 0);
		assertEquals("Stop", button());
		// The second token of a write line names the output line, used below to find its gain
		// entries.
		String line = log("write").get(0).split(" ")[1];
		assertTrue(log().toString(), log(line + " gain 3.5218 dB").size() > 0); // 20*log10(15/10)
		assertTrue(log("write").get(0).endsWith("peak=0.500"));
		TestSupport.onEdt(() -> w.volumeSlider.setValue(5));
		// Slider 5 against unity at 10: 20*log10(0.5) = -6.0206 dB, applied while playing.
		TestSupport.waitFor(() -> log(line + " gain -6.0206 dB").size() > 0);
		TestSupport.click(w.playButton);
		TestSupport.waitFor(() -> log("close").size() == 1 && "Play".equals(button()));
		String close = log("close").get(0);
		// 22050 * 2 * 2 bytes is two seconds of 16-bit mono.
		assertTrue(close, closeField(close, "played") < 22050 * 2 * 2); // ended before the tone's end
		// Leaves time for a dua to start if a stop were wrongly followed by one.
		Thread.sleep(1500);
		assertEquals(1, log("open").size()); // no dua after a stop
	}

	@Test
	public void theClockReachingAPrayerTimePlaysTheCustomMp3ThenTheDua() throws Exception {
		useForAllPrayers(new File(AthanTest.class.getResource("/athan-tone.mp3").toURI()), true);
		clockToDhuhor();
		// Two closes: the athan, then the dua.
		TestSupport.waitFor(() -> log("close").size() == 2 && "Play".equals(button()));
		List<String> open = log("open");
		assertEquals(log().toString(), 2, open.size());
		assertTrue(open.get(0), open.get(0).contains("22050.0 Hz") && open.get(0).contains("mono"));
		assertTrue(open.get(1), open.get(1).contains("44100.0 Hz")); // /wav/dua.mp3
		String firstWrite = log("write").get(0);
		// The first write goes to the athan's line and is not silent.
		assertTrue(firstWrite, firstWrite.contains(open.get(0).split(" ")[1]) && !firstWrite.endsWith("peak=0.000"));
		TestSupport.onEdt(() -> w.volumeSlider.setValue(7)); // the ended MP3 player takes the volume
	}

	@Test
	public void playWithNoSoundOrAMissingFileTellsTheUser() throws Exception {
		// With No Sound, Play shows a notice instead of opening a line.
		useForAllPrayers(null, true);
		TestSupport.click(w.playButton);
		TestSupport.pressButton(TestSupport.waitForDialog("No Athan selected for current prayer"), "OK");
		// A missing custom file gives an error dialog and leaves the button on Play.
		useForAllPrayers(new File("no-such-athan.mp3").getAbsoluteFile(), true);
		TestSupport.click(w.playButton);
		TestSupport.pressButton(TestSupport.waitForDialog("Error playing Athan"), "OK");
		assertEquals("Play", button());
		assertTrue(log().isEmpty());
		try {
			// A missing built-in resource makes the player's constructor throw with this message.
			new app.audio.AudioFilePlayer(w, "/wav/no-such-athan.wav", 10, false);
			throw new AssertionError("a missing built-in sound was taken");
		} catch (Exception e) {
			assertEquals("File not found", e.getMessage());
		}
	}

	@Test
	public void testSoundCardPassesWithADeviceAndFailsWithout() throws Exception {
		// invokeLater, because the result appears in a modal dialog that the test thread must
		// press.
		SwingUtilities.invokeLater(w.testSoundItem::doClick);
		TestSupport.pressButton(TestSupport.waitForDialog("Test passed"), "OK");
		// No device: Java Sound looks its providers up through the context class loader; hide
		// the stand-in's registration there, as on this machine without it.
		ClassLoader parent = TestSupport.onEdt(() -> Thread.currentThread().getContextClassLoader());
		TestSupport.onEdt(() -> {
			Thread.currentThread().setContextClassLoader(new ClassLoader(parent) {
				public Enumeration<URL> getResources(String n) throws java.io.IOException {
					// Hides only the javax.sound service registrations; every other lookup goes to
					// the parent.
					return n.startsWith("META-INF/services/javax.sound") ? Collections.emptyEnumeration() : super.getResources(n);
				}
			});
		});
		SwingUtilities.invokeLater(w.testSoundItem::doClick);
		TestSupport.pressButton(TestSupport.waitForDialog("Test failed"), "OK");
		// Puts the loader back so that later tests find the device again.
		TestSupport.onEdt(() -> Thread.currentThread().setContextClassLoader(parent));
	}
}
