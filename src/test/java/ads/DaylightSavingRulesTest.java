/*
 * Checks the daylight-saving table against dates worked out separately with java.time for the
 * current year. Each country name must give a prayer method number and a rule whose start and end
 * Calendars fall on the expected days. Calendar months count from zero, so the helpers turn
 * Calendars into LocalDates before comparing. The last test builds rules directly to check a span
 * that crosses the year end.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;

import org.junit.Test;

/** The daylight-saving rules behind Change City and Daylight Savings: each country its own rule and method, real dates. */
public class DaylightSavingRulesTest {

	/**
	 * Read once from the clock when the class loads, so every expected date is in the year the
	 * tests run.
	 */
	static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	static LocalDate day(Calendar c) {
		// Calendar.MONTH counts from zero, hence the +1; the hour is dropped, so only the day is
		// compared.
		return LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	static LocalDate last(DayOfWeek d, int month) {
		// The last given weekday of the month in YEAR; for example, SUNDAY and 3 give the last
		// Sunday of March.
		return LocalDate.of(YEAR, month, 1).with(TemporalAdjusters.lastInMonth(d));
	}

	@Test
	public void eachCountryReachesItsOwnRuleAndMethod() {
		assertEquals(1, DaylightSavingRules.getPrayerMethod("United Kingdom"));
		assertEquals(2, DaylightSavingRules.getPrayerMethod("Egypt"));
		assertEquals(3, DaylightSavingRules.getPrayerMethod("Pakistan"));
		assertEquals(4, DaylightSavingRules.getPrayerMethod("Saudi Arabia"));
		assertEquals(5, DaylightSavingRules.getPrayerMethod("United States"));

		DaylightSavingRule uk = DaylightSavingRules.forCountry("United Kingdom");
		assertEquals(last(DayOfWeek.SUNDAY, 3), day(uk.startDate));
		// The UK change starts at hour 1 of that Sunday, read in the Calendar's own time zone.
		assertEquals(1, uk.startDate.get(Calendar.HOUR_OF_DAY));
		assertEquals(last(DayOfWeek.SUNDAY, 10), day(uk.endDate));

		DaylightSavingRule us = DaylightSavingRules.forCountry("United States");
		// US span: the second Sunday of March to the first Sunday of November.
		assertEquals(LocalDate.of(YEAR, 3, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY)), day(us.startDate));
		assertEquals(LocalDate.of(YEAR, 11, 1).with(TemporalAdjusters.firstInMonth(DayOfWeek.SUNDAY)), day(us.endDate));
	}

	@Test
	public void dayOfMonthRuleUsesItsDays() {
		DaylightSavingRule syria = DaylightSavingRules.forCountry("Syria");
		// Syria's rule uses fixed days of the month, not weekdays.
		assertEquals(LocalDate.of(YEAR, 3, 30), day(syria.startDate));
		assertEquals(LocalDate.of(YEAR, 9, 21), day(syria.endDate));
	}

	@Test
	public void aRuleOverTheYearEndHoldsInItsEndMonthBeforeItsEnd() {
		// From the last of December (the 31st, or its last Sunday) to this month's 28th (or last
		// Sunday): the 1st of this month lies inside.
		Calendar first = Calendar.getInstance();
		// The month counts from zero here, as the constructors below take it, where 11 is
		// December.
		int month = first.get(Calendar.MONTH);
		// Noon on the 1st comes before the 28th and before any last Sunday, which is never earlier
		// than the 22nd.
		first.set(YEAR, month, 1, 12, 0);
		assertTrue(new DaylightSavingRule(0, 31, 11, 0, 28, month).contains(first.getTime()));
		assertTrue(new DaylightSavingRule(0, 1, 4, 11, 0, 1, 4, month).contains(first.getTime()));
	}
}
