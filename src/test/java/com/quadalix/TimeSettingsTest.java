/*
 * Drives the clock correction, daylight saving, timezone and always-on-top settings through their
 * dialogs and menu items, then checks the window's labels, the stored properties and the state
 * after restart(). The methods run in name order on one program started once per class, so each
 * test begins from what the earlier ones saved; the -45 clock correction, for one, stays in place
 * for the later tests.
 */
package com.quadalix;

import static com.quadalix.CitySettingsTest.minutes;
import static com.quadalix.CitySettingsTest.restart;
import static com.quadalix.CitySettingsTest.stored;
import static com.quadalix.CitySettingsTest.w;
import static com.quadalix.TestSupport.*;
import static org.junit.Assert.*;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Clock correction, daylight saving, timezone, always on top; each kept over a restart. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TimeSettingsTest {

	@BeforeClass
	public static void start() throws Exception {
		startProgram();
	}

	static String fajr() throws Exception {
		return onEdt(() -> w().fajrTime.getText());
	}

	static String clock(int offset) {
		LocalTime t = LocalTime.now().plusMinutes(offset);
		// Gives the 12-hour form with no leading zero on the hour: 00:05 gives 12:05am, because
		// hour % 12 is 0 and is shown as 12, and 13:07 gives 1:07pm.
		return (t.getHour() % 12 == 0 ? 12 : t.getHour() % 12) + String.format(":%02d", t.getMinute()) + (t.getHour() < 12 ? "am" : "pm");
	}

	static void assertClock(int offset) throws Exception {
		// The minute before is also accepted, because the label may have been drawn just before a
		// minute boundary that passed before this check.
		List<String> near = Arrays.asList(clock(offset - 1), clock(offset));
		String shown = onEdt(() -> w().timeLabel.getText());
		assertTrue(shown + " not in " + near, near.contains(shown));
	}

	static JComboBox<?> combo(JDialog d) {
		return find(d.getContentPane(), JComboBox.class, c -> true);
	}

	@Test
	public void clockCorrectionPreviewsCancelsAndSaves() throws Exception {
		SwingUtilities.invokeLater(w().adjustClockItem::doClick);
		JDialog d = waitForDialog("Settings - Adjust Clock Time");
		// Choosing an item previews the shift on the time label at once, before anything is saved.
		onEdt(() -> combo(d).setSelectedItem("+30"));
		assertClock(30);
		pressButton(d, "Cancel");
		waitFor(() -> !d.isShowing());
		assertEquals(0, w().fixMinutes);
		assertClock(0);

		click(w().timeLabel);
		JDialog d2 = waitForDialog("Settings - Adjust Clock Time");
		onEdt(() -> combo(d2).setSelectedItem("-45"));
		save(d2);
		assertEquals("-45", stored("fixMins"));
		assertClock(-45);
		restart();
		assertEquals(-45, w().fixMinutes);
		assertClock(-45);

		// 23:15 with +45 is midnight, 12:00am.
		TimeZone zone = TimeZone.getDefault();
		// These are the minutes to add to UTC so the clock reads 23:15, where the UTC minute of
		// the day is millis / 60000 % 1440; at 10:00 UTC (600), late is (1395 - 600 + 1440) % 1440
		// = 795.
		int late = (int) ((23 * 60 + 15 - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440);
		// An offset over 12 hours is taken the other way to keep it in range: 795 becomes 795 -
		// 1440 = -645 minutes, so 10:00 UTC shows 23:15 of the day before.
		TimeZone.setDefault(new SimpleTimeZone((late > 720 ? late - 1440 : late) * 60000, "late"));
		click(w().timeLabel);
		JDialog d3 = waitForDialog("Settings - Adjust Clock Time");
		// The +45 preview replaces the saved -45, so the label should roll over to midnight.
		onEdt(() -> combo(d3).setSelectedItem("+45"));
		String midnight = onEdt(() -> w().timeLabel.getText());
		pressButton(d3, "Cancel");
		waitFor(() -> !d3.isShowing());
		// The default zone is restored before the assert, so a failure does not leave the made-up
		// zone in place for later tests.
		TimeZone.setDefault(zone);
		// 12:01am is also accepted in case a minute passed after the zone was set.
		assertTrue(midnight, midnight.matches("12:0[01]am"));
	}

	@Test
	public void daylightManualDatesThenOffThenAutomatic() throws Exception {
		String standard = fajr();
		int month = w().currentMonth;
		SwingUtilities.invokeLater(w().daylightItem::doClick);
		JDialog d = waitForDialog("Setting - Daylight Saving");
		onEdt(() -> radio(d, "Manual Setting").doClick());
		List<JComboBox> boxes = findAll(d.getContentPane(), JComboBox.class); // start day, end day, start month, end month
		onEdt(() -> {
			// The start month is this month and the end month is the next one (index month % 12,
			// so December wraps to January), each on day 1, so today falls inside the saving
			// period.
			boxes.get(2).setSelectedIndex(month - 1);
			boxes.get(3).setSelectedIndex(month % 12);
			boxes.get(0).setSelectedItem("1");
			boxes.get(1).setSelectedItem("1");
		});
		save(d);
		assertEquals(minutes(standard) + 60, minutes(fajr()));
		String label = w().locationLabel;
		// The end month is stored 1-based under the location label as a prefix, so a current month
		// of 12 stores 1.
		assertEquals(String.valueOf(month % 12 + 1), stored(label + "end_month"));
		String summer = fajr();
		restart();
		assertEquals(summer, fajr());

		SwingUtilities.invokeLater(w().daylightItem::doClick);
		JDialog d2 = waitForDialog("Setting - Daylight Saving");
		assertTrue(radio(d2, "Manual Setting").isSelected());
		onEdt(() -> radio(d2, "Switch Off Daylight Saving").doClick());
		save(d2);
		assertEquals(standard, fajr());
		assertEquals("2", stored(label + "daylight"));

		SwingUtilities.invokeLater(w().daylightItem::doClick);
		JDialog d3 = waitForDialog("Setting - Daylight Saving");
		onEdt(() -> radio(d3, "Automatic Detection").doClick());
		save(d3);
		assertEquals("1", stored(label + "daylight"));
		assertEquals(1, restart().daylightSaving);
	}

	@Test
	public void timezoneOverrideIsListedOnceAndKept() throws Exception {
		String before = fajr();
		// substring(4) drops the GMT prefix: "GMT +5.5" gives "+5.5", which parses to 5.5.
		double zone = Double.parseDouble(onEdt(() -> w().gmtLabel.getText()).substring(4));
		SwingUtilities.invokeLater(w().timezoneItem::doClick);
		JDialog d = waitForDialog("Settings - Timezone Setting");
		assertEquals(61, combo(d).getItemCount());
		assertEquals(zone, Double.parseDouble(String.valueOf(combo(d).getSelectedItem())), 0);
		onEdt(() -> combo(d).setSelectedItem("+5.5"));
		save(d);
		assertEquals("GMT +5.5", onEdt(() -> w().gmtLabel.getText()));
		// Fajr moves by the zone difference in whole minutes; from zone 0 that is (5.5 - 0) * 60 =
		// 330.
		assertEquals(minutes(before) + (int) ((5.5 - zone) * 60), minutes(fajr()));
		assertEquals("GMT +5.5", onEdt(() -> restart().gmtLabel.getText()));

		click(w().gmtLabel);
		JDialog d2 = waitForDialog("Settings - Timezone Setting");
		assertEquals("+5.5", combo(d2).getSelectedItem());
		onEdt(d2::dispose);
	}

	@Test
	public void alwaysOnTopIsToggledAndStored() throws Exception {
		onEdt(() -> w().alwaysOnTopItem.doClick());
		assertTrue(w().isAlwaysOnTop());
		assertEquals("1", stored("alwaysOnTop"));
		MainWindow r = restart();
		assertTrue(r.isAlwaysOnTop() && r.alwaysOnTopItem.isSelected());
		onEdt(() -> r.alwaysOnTopItem.doClick());
		assertFalse(r.isAlwaysOnTop() || r.alwaysOnTopItem.isSelected());
		assertEquals("0", stored("alwaysOnTop"));
	}
}
