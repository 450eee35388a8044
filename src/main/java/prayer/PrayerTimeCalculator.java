package prayer;

import app.astro.AstroCalculator;
import app.astro.DateTime;
import app.astro.Ephemeris;
import app.astro.GeoCoordinate;
import app.numeric.LongDecimal;

import com.quadalix.HijriCalendarTables;
import com.quadalix.MainWindow;

/**
 * One day's prayer times for one place, with the day's Hijri date, the qibla and the sun's
 * direction. MainWindow makes one for today (the home, qibla and events displays) and one for
 * each row of the monthly table.
 * <p>
 * The sun's position comes from app.astro (AstroCalculator and the sidereal time of DateTime), and
 * the distance to the Kaaba from GeoCoordinate. Each time is found by stepping the local time until
 * the sun's hour angle is the one at which it stands at the wanted altitude, taking the sun's
 * declination at that moment.
 */
public class PrayerTimeCalculator {

	/**
	 * MainWindow turns sunAzimuthRad's radians into degrees with it.
	 */
	public static final double PI_VALUE = Math.PI;

	/**
	 * Altitude of the sun's centre when its upper limb is on the horizon: 34' of refraction and 16'
	 * of semidiameter below it.
	 */
	private static final double HORIZON = Math.toRadians(-50.0 / 60.0);

	private static final double KAABA_LATITUDE = 21.4225;
	private static final double KAABA_LONGITUDE = 39.8262;

	private static final double METRES_PER_MILE = 1609.344;

	/**
	 * The one Gregorian and Hijri conversion, shared with the converter dialog's class.
	 */
	private static final HijriCalendarTables HIJRI_TABLES = new HijriCalendarTables();

	/**
	 * Fajr, Sunrise, Dhuhor, Asr, Maghrib and Isha in the form of MainWindow.currentTimeText, for
	 * example "5:07am" and "12:30pm", because the athan fires when the clock text equals one of
	 * them. The owner's per-prayer minute offsets are included; sunrise has none.
	 */
	public String[] times = new String[6];

	/**
	 * The same six times as local decimal hours (5:07 is 5.1167), without the per-prayer offsets,
	 * which MainWindow adds itself. Each is rounded to the whole minute, always in 0 to 24.
	 */
	public double[] hours = new double[6];

	/**
	 * Today's Hijri date such as "05/09/1446 A.H", with the owner's hijriCorrection days applied.
	 * Filled only for today's calculation (the constructor's today flag); null for table rows.
	 */
	public String hijriDate = null;

	/**
	 * The twelve Hijri month names, index 0 is Muharram.
	 */
	public String[] hijriMonthNames = HIJRI_TABLES.monthNames;

	/**
	 * Month of hijriDate, 0-based, so it indexes hijriMonthNames.
	 */
	public int hijriMonthIndex = 0;

	/**
	 * Returned by toGregorian, a Gregorian date; month is 1-based.
	 */
	public static class GregorianDate {
		public int day;
		public int month;
		public int year;
	}

	private MainWindow owner;
	private double latitude;
	private double longitude;
	/**
	 * The zone in hours east of Greenwich, plus one hour while daylight saving is on.
	 */
	private double clockZone;
	/**
	 * Modified Julian date (days from 17 November 1858) of 0h UT on the calculated day.
	 */
	private double dayStart;

	/**
	 * Works out the day's six times.
	 *
	 * @param owner the window whose per-prayer offsets (fajrAdjust ... ishaAdjust) and
	 * hijriCorrection apply; may be null, which applies none.
	 * @param latitude degrees, north positive.
	 * @param longitude degrees, east positive.
	 * @param timeZone hours east of Greenwich, without daylight saving.
	 * @param asrMethod 1 (Shafi) or 2 (Hanafi): Asr comes when a shadow is this many times its
	 * object's length plus its noon shadow.
	 * @param prayerMethod the method number; MainWindow has already set both angles from it.
	 * @param fajrAngle degrees the sun is below the horizon at Fajr.
	 * @param ishaAngle degrees the sun is below the horizon at Isha; 0 puts Isha 90 minutes after
	 * Maghrib.
	 * @param unused both callers pass 0.0; nothing depends on it.
	 * @param month 1-12.
	 * @param daylight 1 while daylight saving is on, which adds an hour; 0 otherwise.
	 * @param today true for today's calculation, which also fills hijriDate and hijriMonthIndex;
	 * the monthly table passes false.
	 * @param afterZawal minutes from solar noon to Dhuhor.
	 * @param afterSunset minutes from sunset to Maghrib.
	 */
	public PrayerTimeCalculator(MainWindow owner, double latitude, double longitude,
			double timeZone, int asrMethod, int prayerMethod, double fajrAngle,
			double ishaAngle, double unused, int year, int month, int day, int daylight,
			boolean today, int afterZawal, int afterSunset) {
		this.owner = owner;
		this.latitude = latitude;
		this.longitude = longitude;
		this.clockZone = timeZone + (daylight == 1 ? 1 : 0);
		this.dayStart = modifiedJulianDate(year, month, day);

		double noon = solarNoon();
		double sunrise = timeAtAltitude(HORIZON, 0, true, noon);
		double sunset = timeAtAltitude(HORIZON, 0, false, noon);
		// The sun stays up all day or down all day: rise and set go to the moment it comes
		// nearest to the horizon, midnight or noon.
		if (Double.isNaN(sunrise) || Double.isNaN(sunset)) {
			boolean alwaysUp = altitudeAt(noon) > HORIZON;
			sunrise = alwaysUp ? noon - 12 : noon;
			sunset = alwaysUp ? noon + 12 : noon;
		}
		// Where the sun never gets as low as the Fajr or Isha angle (London in June for 18
		// degrees), the time is taken as angle/60 of the night before sunrise or after sunset.
		double night = 24 - (sunset - sunrise);

		double fajr = timeAtAltitude(Math.toRadians(-fajrAngle), 0, true, noon);
		if (Double.isNaN(fajr))
			fajr = sunrise - fajrAngle / 60 * night;

		double asr = timeAtAltitude(0, asrMethod < 1 ? 1 : asrMethod, false, noon);
		if (Double.isNaN(asr))
			asr = sunset;

		double maghrib = sunset + afterSunset / 60.0;

		double isha;
		if (ishaAngle == 0) {
			isha = maghrib + 1.5;
		} else {
			isha = timeAtAltitude(Math.toRadians(-ishaAngle), 0, false, noon);
			if (Double.isNaN(isha))
				isha = sunset + ishaAngle / 60 * night;
		}

		double[] exact = { fajr, sunrise, noon + afterZawal / 60.0, asr, maghrib, isha };
		int[] offsets = new int[6];
		if (owner != null) {
			offsets[0] = owner.fajrAdjust;
			offsets[2] = owner.dhuhorAdjust;
			offsets[3] = owner.asrAdjust;
			offsets[4] = owner.maghribAdjust;
			offsets[5] = owner.ishaAdjust;
		}
		for (int i = 0; i < 6; i++) {
			int minutes = Math.floorMod(Math.round(exact[i] * 60), 1440);
			this.hours[i] = minutes / 60.0;
			this.times[i] = clockText(minutes + offsets[i]);
		}

		if (today) {
			HijriCalendarTables.HijriDate hijri = HIJRI_TABLES.toHijri(year, month, day, 0, 0, 0,
					hijriCorrection());
			this.hijriMonthIndex = hijri.month - 1;
			this.hijriDate = twoDigits(hijri.day) + "/" + twoDigits(hijri.month) + "/" + hijri.year + " A.H";
		}
	}

	/**
	 * Gives the Gregorian date of a Hijri date (month 1-12), as the Islamic events
	 * need it. The owner's hijriCorrection applies as it does to hijriDate, so that a correction of
	 * +1 moves each event one day earlier; dayCorrection days are added on top (callers pass 0).
	 */
	public GregorianDate toGregorian(int hYear, int hMonth, int hDay, int dayCorrection) {
		HijriCalendarTables.GregorianDate gregorian = HIJRI_TABLES.toGregorian(hYear, hMonth, hDay,
				dayCorrection - hijriCorrection());
		GregorianDate result = new GregorianDate();
		result.day = gregorian.day;
		result.month = gregorian.month;
		result.year = gregorian.year;
		return result;
	}

	/**
	 * The qibla: the initial great-circle bearing to the Kaaba in degrees
	 * clockwise from true north, 0 to 360. London gives about 119.
	 */
	public double qiblaBearing() {
		double lat1 = Math.toRadians(this.latitude);
		double lat2 = Math.toRadians(KAABA_LATITUDE);
		double dLon = Math.toRadians(KAABA_LONGITUDE - this.longitude);
		double bearing = Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2),
				Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)));
		return (bearing + 360.0) % 360.0;
	}

	/**
	 * The sun's azimuth in radians clockwise from north (0 to 2 pi) at the given local clock time,
	 * in this calculation's zone and daylight saving, or -1 while the sun's upper limb is below the
	 * horizon.
	 *
	 * @param month 1-12.
	 * @param hours local clock time in decimal hours, 14:30 is 14.5.
	 */
	public double sunAzimuthRad(int year, int month, int day, double hours) {
		double[] sun = sunAt(modifiedJulianDate(year, month, day) + (hours - this.clockZone) / 24);
		double lat = Math.toRadians(this.latitude);
		double hourAngle = sun[2] + Math.toRadians(this.longitude) - sun[0];
		double declination = sun[1];

		double sinAltitude = Math.sin(lat) * Math.sin(declination)
			+ Math.cos(lat) * Math.cos(declination) * Math.cos(hourAngle);
		if (sinAltitude < Math.sin(HORIZON))
			return -1;

		double azimuth = Math.atan2(-Math.cos(declination) * Math.sin(hourAngle),
				Math.sin(declination) * Math.cos(lat) - Math.cos(declination) * Math.sin(lat) * Math.cos(hourAngle));
		return azimuth < 0 ? azimuth + 2 * Math.PI : azimuth;
	}

	/**
	 * Great-circle distance to the Kaaba on a sphere of radius 6371 km, in miles. London gives about
	 * 2,980 miles.
	 */
	public double distanceToKabah(boolean miles) {
		GeoCoordinate here = new GeoCoordinate(toLongDecimal(this.latitude), toLongDecimal(this.longitude));
		GeoCoordinate kaaba = new GeoCoordinate(toLongDecimal(KAABA_LATITUDE), toLongDecimal(KAABA_LONGITUDE));
		long metres = here.bearingAndDistanceTo(kaaba).getDistance();
		return metres / METRES_PER_MILE;
	}

	private int hijriCorrection() {
		return this.owner == null ? 0 : this.owner.hijriCorrection;
	}

	/**
	 * Local clock time (decimal hours from the day's midnight) at which the sun crosses the
	 * meridian.
	 */
	private double solarNoon() {
		double t = 12 + this.clockZone - this.longitude / 15;
		for (int i = 0; i < 5; i++) {
			// The sun's hour angle grows by 2 pi in about 24 hours.
			double step = hourAngleAt(t) * 12 / Math.PI;
			t -= step;
			if (Math.abs(step) < 1e-4)
				break;
		}
		return t;
	}

	/**
	 * Local clock time at which the sun's centre is at the given altitude (radians), before noon
	 * when morning is set and after it otherwise. A shadowFactor above 0 asks for Asr instead: the
	 * altitude at which a shadow is shadowFactor times its object plus the noon shadow, using the
	 * declination at each step. Returns NaN when the sun does not reach that altitude on this side
	 * of noon.
	 */
	private double timeAtAltitude(double altitude, int shadowFactor, boolean morning, double noon) {
		double lat = Math.toRadians(this.latitude);
		double t = noon;
		for (int i = 0; i < 6; i++) {
			double[] sun = sunAt(this.dayStart + (t - this.clockZone) / 24);
			double declination = sun[1];
			double target = altitude;
			if (shadowFactor > 0)
				target = Math.atan(1 / (shadowFactor + Math.tan(Math.abs(lat - declination))));

			double cosHourAngle = (Math.sin(target) - Math.sin(lat) * Math.sin(declination))
				/ (Math.cos(lat) * Math.cos(declination));
			if (cosHourAngle < -1 || cosHourAngle > 1)
				return Double.NaN;
			double wanted = Math.acos(cosHourAngle) * (morning ? -1 : 1);

			// Both hour angles lie within half a day of the meridian, so the difference needs no
			// wrapping, and the result stays on the asked side of noon.
			double step = (wanted - normalize(sun[2] + Math.toRadians(this.longitude) - sun[0])) * 12 / Math.PI;
			t += step;
			if (Math.abs(step) < 1e-4)
				break;
		}
		return t;
	}

	private double altitudeAt(double t) {
		double[] sun = sunAt(this.dayStart + (t - this.clockZone) / 24);
		double lat = Math.toRadians(this.latitude);
		double hourAngle = sun[2] + Math.toRadians(this.longitude) - sun[0];
		return Math.asin(Math.sin(lat) * Math.sin(sun[1]) + Math.cos(lat) * Math.cos(sun[1]) * Math.cos(hourAngle));
	}

	/**
	 * The sun's hour angle at local clock time t, -pi to pi, negative before it crosses the
	 * meridian.
	 */
	private double hourAngleAt(double t) {
		double[] sun = sunAt(this.dayStart + (t - this.clockZone) / 24);
		return normalize(sun[2] + Math.toRadians(this.longitude) - sun[0]);
	}

	/**
	 * The sun at a moment given as a modified Julian date: right ascension, declination and
	 * Greenwich sidereal time, all in radians.
	 */
	private static double[] sunAt(double mjd) {
		LongDecimal t = new LongDecimal(Math.round(mjd * 1e9), -9);
		Ephemeris sun = AstroCalculator.computeSunPosition(t).toEquatorial();
		return new double[] { toDouble(sun.getRightAscension()), toDouble(sun.getDeclination()),
			toDouble(DateTime.siderealTime(t)) };
	}

	private static double modifiedJulianDate(int year, int month, int day) {
		return toDouble(new DateTime(year, month, day, 0, 0, 0).toModifiedJulianDay());
	}

	/**
	 * An angle brought into -pi to pi.
	 */
	private static double normalize(double angle) {
		double a = angle % (2 * Math.PI);
		if (a > Math.PI)
			a -= 2 * Math.PI;
		if (a <= -Math.PI)
			a += 2 * Math.PI;
		return a;
	}

	private static double toDouble(LongDecimal value) {
		return value.mantissa * Math.pow(10, value.exponent);
	}

	private static LongDecimal toLongDecimal(double value) {
		return new LongDecimal(Math.round(value * 1e9), -9);
	}

	/**
	 * Minutes from midnight as MainWindow.updateNow writes the clock: 0 is "12:00am", 725 is
	 * "12:05pm", 790 is "1:10pm". Offsets that pass midnight wrap around.
	 */
	private static String clockText(int minutes) {
		minutes = Math.floorMod(minutes, 1440);
		int hour = minutes / 60;
		String amPm = "am";
		if (hour > 12) {
			hour -= 12;
			amPm = "pm";
		} else if (hour == 0) {
			hour = 12;
		} else if (hour == 12) {
			amPm = "pm";
		}
		return hour + ":" + twoDigits(minutes % 60) + amPm;
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
