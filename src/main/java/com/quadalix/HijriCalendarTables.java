package com.quadalix;

/**
 * Gregorian and Hijri date conversion on the arithmetic (tabular, civil) Islamic calendar: months
 * of 30 and 29 days in turn, and 11 leap years in each cycle of 30, in which the twelfth month has
 * 30 days instead of 29. Both directions go through the Julian day number, so a Gregorian date
 * converted to Hijri and back returns the same day.
 * <p>
 * MainWindow keeps one instance for the converter dialog, and prayer.PrayerTimeCalculator uses the
 * same conversion for the date under the clock and the Islamic events.
 */
public class HijriCalendarTables {

	/**
	 * Julian day number of 1 Muharram 1 A.H., Friday 16 July 622 in the Julian calendar.
	 */
	private static final int HIJRI_EPOCH = 1948440;

	/**
	 * Hijri month names, index 0 is Muharram. The converter lists them in its month combo, and the
	 * home tab shows one above the Hijri date.
	 */
	public String[] monthNames = {
		"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
		"Jumada al-Ula", "Jumada al-Akhira", "Rajab", "Shaban",
		"Ramadan", "Shawwal", "Dhul Qadah", "Dhul Hijjah" };

	/**
	 * Returned by toHijri, a Hijri date; month is 1-based.
	 */
	public static class HijriDate {
		public int year;
		public int month;
		public int day;
	}

	/**
	 * Returned by toGregorian, a Gregorian date; month is 1-based.
	 */
	public static class GregorianDate {
		public int year;
		public int month;
		public int day;
	}

	/**
	 * Converts a Gregorian date (month 1-12) to its Hijri date. The date changes at midnight, so
	 * hour, minute and second do not move it. dayCorrection days are added to the result, so 1 gives
	 * the Hijri date of the following day. A day past the end of its month counts on into the next
	 * month, so 31 February is 3 March (2 March in a leap year).
	 */
	public HijriDate toHijri(int year, int month, int day, int hour, int minute, int second,
			int dayCorrection) {
		int jdn = gregorianToDayNumber(year, month, day) + dayCorrection;

		// The estimate comes from the mean year of 10631/30 days and can be one year off either
		// way, so it is checked against the start of the year and of the next.
		int hYear = (int) Math.floor((30.0 * (jdn - HIJRI_EPOCH) + 10646.0) / 10631.0);
		while (jdn < hijriToDayNumber(hYear, 1, 1))
			hYear--;
		while (jdn >= hijriToDayNumber(hYear + 1, 1, 1))
			hYear++;

		int hMonth = 1;
		while (hMonth < 12 && jdn >= hijriToDayNumber(hYear, hMonth + 1, 1))
			hMonth++;

		HijriDate result = new HijriDate();
		result.year = hYear;
		result.month = hMonth;
		result.day = jdn - hijriToDayNumber(hYear, hMonth, 1) + 1;
		return result;
	}

	/**
	 * Converts a Hijri date (month 1-12) to its Gregorian date, with dayCorrection days added. A day
	 * 30 in a month of 29 days is the first of the next month.
	 */
	public GregorianDate toGregorian(int hYear, int hMonth, int hDay, int dayCorrection) {
		int jdn = hijriToDayNumber(hYear, hMonth, hDay) + dayCorrection;

		// Day number to Gregorian date, counting in 400-year, century, 4-year and year steps from
		// 1 March 4801 B.C.
		int a = jdn + 32044;
		int b = (4 * a + 3) / 146097;
		int c = a - 146097 * b / 4;
		int d = (4 * c + 3) / 1461;
		int e = c - 1461 * d / 4;
		int m = (5 * e + 2) / 153;

		GregorianDate result = new GregorianDate();
		result.day = e - (153 * m + 2) / 5 + 1;
		result.month = m + 3 - 12 * (m / 10);
		result.year = 100 * b + d - 4800 + m / 10;
		return result;
	}

	/**
	 * Julian day number of a Gregorian date. Years count from 1 March, so that a leap day falls
	 * at the end of the counted year. 1 January 2000 gives 2451545.
	 */
	private static int gregorianToDayNumber(int year, int month, int day) {
		int a = (14 - month) / 12;
		int y = year + 4800 - a;
		int m = month + 12 * a - 3;
		return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	}

	/**
	 * Julian day number of a Hijri date. Odd months have 30 days and even months 29, so the months
	 * before month m hold 29 (m - 1) + m / 2 days. Year y is a leap year when (11 y + 14) mod 30 is
	 * below 11, which puts (11 y + 3) / 30 leap days in the years before it.
	 */
	private static int hijriToDayNumber(int hYear, int hMonth, int hDay) {
		return HIJRI_EPOCH - 1
			+ 354 * (hYear - 1) + Math.floorDiv(11 * hYear + 3, 30)
			+ 29 * (hMonth - 1) + hMonth / 2
			+ hDay;
	}
}
