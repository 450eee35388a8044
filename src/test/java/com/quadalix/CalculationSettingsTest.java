/*
 * Changes the calculation settings through their dialogs, then compares the six shown times with
 * PrayerTimeCalculator results computed directly for London. It also checks that they survive
 * CitySettingsTest's restart(), whose window accessor w() it shares. Controls are found by type in
 * content order, so field and combo indexes follow each dialog's layout. Tests run in name order
 * on one program, so later tests run with the method and Asr choice the first test leaves saved.
 */
package com.quadalix;

import static com.quadalix.CitySettingsTest.minutes;
import static com.quadalix.CitySettingsTest.restart;
import static com.quadalix.CitySettingsTest.stored;
import static com.quadalix.CitySettingsTest.w;
import static com.quadalix.TestSupport.*;
import static org.junit.Assert.*;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import prayer.PrayerTimeCalculator;

/** Prayer calculation method, per-prayer offsets, Hijri correction; each kept over a restart. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CalculationSettingsTest {

	@BeforeClass
	public static void start() throws Exception {
		startProgram();
	}

	/** Today's times for the default city, London, computed without the window. */
	static PrayerTimeCalculator london(LocalDate day, int asr, int method, double fajr, double isha, int zawal, int sunset) {
		// The DST flag is 1 when the window's holiday rule contains the present moment, even when
		// the day asked for is another.
		int dst = w().holidayRule.contains(Calendar.getInstance().getTime()) ? 1 : 0;
		// The coordinates are passed exactly as written; the last two arguments are the two delay
		// values.
		return new PrayerTimeCalculator(null, 51.5167, -0.7, 0, asr, method, fajr, isha, 0, day.getYear(), day.getMonthValue(), day.getDayOfMonth(), dst, true, zawal, sunset);
	}

	static String[] shown() throws Exception {
		MainWindow m = w();
		// In the same Fajr-to-Isha order as the calculator's times array.
		return onEdt(() -> new String[] { m.fajrTime.getText(), m.sunriseTime.getText(), m.dhuhorTime.getText(), m.asrTime.getText(), m.maghribTime.getText(), m.ishaTime.getText() });
	}

	static void set(List<JTextField> fields, String... texts) throws Exception {
		// A null entry leaves that field unchanged; texts may be shorter than fields.
		onEdt(() -> { for (int i = 0; i < texts.length; i++) if (texts[i] != null) fields.get(i).setText(texts[i]); });
	}

	@Test
	public void customMethodWithItsChecksAsrAndDelays() throws Exception {
		SwingUtilities.invokeLater(w().prayerCalcItem::doClick);
		JDialog d = waitForDialog("Settings - Change Prayer Calculation Method");
		onEdt(() -> radio(d, "Custom Method").doClick());
		List<JTextField> angles = findAll(d.getContentPane(), JTextField.class);
		set(angles, "22", "17.5");
		// 22 is refused as a Fajr angle, while 17.5 for Isha passes.
		assertTrue(warning(d, "Save").startsWith("Invalid Fajr angle"));
		set(angles, "19.5", "x");
		assertTrue(warning(d, "Save").startsWith("Invalid Isha angle"));
		set(angles, null, "17.5");
		List<JComboBox> delays = findAll(d.getContentPane(), JComboBox.class);
		// The delay combos take their items as strings.
		onEdt(() -> { radio(d, "Hanafi").doClick(); delays.get(0).setSelectedItem("5"); delays.get(1).setSelectedItem("3"); });
		save(d);

		// Built from the same choices the dialog got: Asr 2 for Hanafi, method 6 for Custom,
		// angles 19.5 and 17.5, and delays 5 and 3.
		String[] expected = london(LocalDate.now(), 2, 6, 19.5, 17.5, 5, 3).times;
		assertArrayEquals(expected, shown());
		assertEquals("Custom Method", onEdt(() -> w().methodLabel.getText()));
		restart();
		assertArrayEquals(expected, shown());

		// Clicking the method label opens the same dialog, filled with the saved angles.
		click(w().methodLabel);
		JDialog d2 = waitForDialog("Settings - Change Prayer Calculation Method");
		assertEquals("19.5", findAll(d2.getContentPane(), JTextField.class).get(0).getText());
		onEdt(() -> { radio(d2, "Umm Al-Qura").doClick(); radio(d2, "Standard (Shafi, Maliki, Hanbali)").doClick(); });
		save(d2);
		// Umm Al-Qura gives method 4 with angles 19 and 0; the delays stay at 5 and 3 because they
		// were not touched.
		assertArrayEquals(london(LocalDate.now(), 1, 4, 19, 0, 5, 3).times, shown());
	}

	@Test
	public void prayerOffsetsAreCheckedAndShown() throws Exception {
		String[] before = shown();
		SwingUtilities.invokeLater(w().prayerTimesItem::doClick);
		JDialog d = waitForDialog("Settings - Prayer Times Adjustments");
		List<JTextField> fields = findAll(d.getContentPane(), JTextField.class); // Fajr, Dhuhor, Asr, Maghrib, Isha
		set(fields, "121");
		// 121 is one past the allowed range.
		assertTrue(warning(d, "Save").startsWith("Value must be a number between -120 and 120"));
		set(fields, "ten");
		assertTrue(warning(d, "Save").startsWith("Value must be a number"));
		set(fields, "-10", "15", null, null, " ");
		save(d);
		assertEquals("0", stored("ishaAdjust"));

		String[] after = shown();
		// Adjusted times carry a sign prefix, which substring(1) drops; Fajr at 330 minutes
		// becomes 320.
		assertEquals(minutes(before[0]) - 10, minutes(after[0].substring(1)));
		assertTrue(after[0].startsWith("-") && after[2].startsWith("+"));
		assertEquals(minutes(before[2]) + 15, minutes(after[2].substring(1)));
		// Isha is unchanged because its offset is 0.
		assertEquals(before[5], after[5]);
		restart();
		assertArrayEquals(after, shown());

		// Clicking the Isha time opens the adjustments dialog with the saved values.
		click(w().ishaTime);
		JDialog d2 = waitForDialog("Settings - Prayer Times Adjustments");
		assertEquals("-10", findAll(d2.getContentPane(), JTextField.class).get(0).getText());
		onEdt(d2::dispose);
	}

	@Test
	public void hijriCorrectionButtonsReadInOrderAndShiftTheDate() throws Exception {
		SwingUtilities.invokeLater(w().hijriCorrectionItem::doClick);
		JDialog d = waitForDialog("Settings - Hijri Correction");
		// Sorted by y, so the list reads from top to bottom on screen.
		List<String> labels = findAll(d.getContentPane(), JRadioButton.class).stream().sorted(Comparator.comparingInt(JRadioButton::getY))
				.map(JRadioButton::getText).collect(Collectors.toList());
		assertEquals(List.of("-3 days", "-2 days", "-1 day", "No Correction", "+1 day", "+2 days", "+3 days"), labels);
		onEdt(() -> radio(d, "+1 day").doClick());
		save(d);

		// A +1 day correction makes the label equal tomorrow's uncorrected Hijri date; only
		// hijriDate is used from this result.
		String tomorrow = london(LocalDate.now().plusDays(1), 1, 1, 18, 17, 1, 1).hijriDate;
		assertEquals(tomorrow, onEdt(() -> w().hijriDateLabel.getText()));
		assertEquals(tomorrow, onEdt(() -> restart().hijriDateLabel.getText()));

		click(w().hijriDateLabel);
		JDialog d2 = waitForDialog("Settings - Hijri Correction");
		// The dialog reopens with the saved correction selected.
		assertTrue(radio(d2, "+1 day").isSelected());
		onEdt(d2::dispose);
	}
}
