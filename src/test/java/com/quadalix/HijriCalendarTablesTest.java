/*
 * Checks HijriCalendarTables against fixed dates and then day by day from 2000 to 2059. Each Hijri
 * result must convert back to its Gregorian day, and each month must have the length the
 * arithmetic calendar gives it.
 */
package com.quadalix;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;

/** The arithmetic Hijri calendar both ways. */
public class HijriCalendarTablesTest {
	final HijriCalendarTables t = new HijriCalendarTables();

	String hijri(LocalDate d, int correction) {
		// Time of day is zero and the correction is passed through; the result is formatted as
		// day/month/year.
		HijriCalendarTables.HijriDate h = t.toHijri(d.getYear(), d.getMonthValue(), d.getDayOfMonth(), 0, 0, 0, correction);
		return h.day + "/" + h.month + "/" + h.year;
	}

	LocalDate gregorian(int y, int m, int d) {
		HijriCalendarTables.GregorianDate g = t.toGregorian(y, m, d, 0);
		return LocalDate.of(g.year, g.month, g.day);
	}

	@Test
	public void knownDaysAndTheEpoch() {
		assertEquals("1/9/1445", hijri(LocalDate.of(2024, 3, 11), 0));
		assertEquals(LocalDate.of(2024, 3, 11), gregorian(1445, 9, 1));
		// 1 Muharram 1 is 16 July 622 in the Julian calendar, 19 July in the proleptic Gregorian.
		assertEquals(LocalDate.of(622, 7, 19), gregorian(1, 1, 1));
	}

	@Test
	public void everyDayRoundTripsAndMonthsRunTwentyNineOrThirtyDays() {
		// Seeded with the day before the loop so the first iteration has a predecessor.
		String previous = hijri(LocalDate.of(1999, 12, 31), 0);
		for (LocalDate d = LocalDate.of(2000, 1, 1); d.getYear() < 2060; d = d.plusDays(1)) {
			String[] h = hijri(d, 0).split("/");
			int day = Integer.parseInt(h[0]), month = Integer.parseInt(h[1]), year = Integer.parseInt(h[2]);
			// Round trip: the Hijri date must map back to the same Gregorian day.
			assertEquals(d, gregorian(year, month, day));
			String[] p = previous.split("/");
			// On day 1 the previous day's number is the length of the month just ended.
			int length = Integer.parseInt(p[0]);
			if (day == 1) {
				// Odd months 30 days, even 29; Dhul Hijjah 30 in the leap years 2, 5, 7, ... 29 of each 30.
				int m = Integer.parseInt(p[1]);
				// Leap status is decided by the previous Hijri year mod 30, which is the year that
				// month belongs to.
				boolean leap = java.util.Arrays.asList(2, 5, 7, 10, 13, 16, 18, 21, 24, 26, 29).contains(Integer.parseInt(p[2]) % 30);
				assertEquals(previous, m % 2 == 1 || m == 12 && leap ? 30 : 29, length);
			} else {
				// Within a month the day number rises by exactly one.
				assertEquals(length + 1, day);
			}
			previous = hijri(d, 0);
		}
	}
}
