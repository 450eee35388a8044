package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** Start and the home tab: the oath at a first start, then the main window with today's times for London; a later start. */
public class StartTest {

	@Test
	public void firstStartAsksTheOathThenShowsTodaysTimes() throws Exception {
		MainWindow w = TestSupport.startProgram();
		assertEquals("London, United Kingdom", TestSupport.onEdt(() -> w.cityLink.getText()));
		Calendar c = Calendar.getInstance();
		prayer.PrayerTimeCalculator today = new prayer.PrayerTimeCalculator(w, 51.5167, -0.7, 0, 1, 1, 18, 17, 0,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), w.holidayRule.contains(c.getTime()) ? 1 : 0, true, 1, 1);
		assertEquals(today.times[0], TestSupport.onEdt(() -> w.fajrTime.getText()));
		assertEquals(today.times[4], TestSupport.onEdt(() -> w.maghribTime.getText()));
		assertEquals(today.hijriDate, TestSupport.onEdt(() -> w.hijriDateLabel.getText()));
		assertTrue(TestSupport.onEdt(() -> w.clockwiseLabel.getText()).startsWith("118."));

		// A later start reads London back from prayer.props: summer time in July, none in December.
		MainWindow later = TestSupport.onEdt(() -> { new PrayerTimesPC(); return MainWindow.instance; });
		for (int month : new int[] { 7, 12 }) {
			Object[] row = TestSupport.onEdt(() -> later.buildMonthTable(month))[14];
			assertEquals(new prayer.PrayerTimeCalculator(w, 51.5167, -0.7, 0, 1, 1, 18, 17, 0, c.get(Calendar.YEAR), month, 15, month == 7 ? 1 : 0, false, 1, 1).times[1], row[2]);
		}
	}
}
