package prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.astro.AstroCalculator;
import app.astro.DateTime;
import app.astro.GeoCoordinate;
import app.astro.PrayerTimes;
import app.numeric.LongDecimal;
import com.quadalix.MainWindow;
import com.quadalix.TestSupport;

/** The engine's rules, checked against the project's own solver and ephemeris. */
public class PrayerTimeCalculatorTest {

	static LongDecimal ld(double v) {
		return new LongDecimal(Math.round(v * 1e9), -9);
	}

	static PrayerTimeCalculator calc(MainWindow owner, double lat, double lon, double zone, int asr, double fajr, double isha, int daylight, int zawal, int sunset) {
		return new PrayerTimeCalculator(owner, lat, lon, zone, asr, 1, fajr, isha, 0, 2026, 3, 11, daylight, true, zawal, sunset);
	}

	/** Central London on 11 March 2026. */
	static PrayerTimeCalculator london(MainWindow owner, int asr, double fajr, double isha, int daylight, int zawal, int sunset) {
		return calc(owner, 51.5074, -0.1278, 0, asr, fajr, isha, daylight, zawal, sunset);
	}

	static double hours(DateTime t) {
		String[] hm = t.formatHourMinute().split(":");
		return Integer.parseInt(hm[0]) + Integer.parseInt(hm[1]) / 60.0;
	}

	@Test
	public void riseSetAndEighteenDegreesAgreeWithTheProjectsSolver() {
		// New York: a zone and a longitude away from Greenwich.
		PrayerTimeCalculator c = calc(null, 40.7128, -74.006, -5, 1, 18, 18, 0, 0, 0);
		LongDecimal noon = new DateTime(2026, 3, 11, 12, 0, 0).toModifiedJulianDay();
		GeoCoordinate geo = new GeoCoordinate(ld(40.7128), ld(-74.006));
		PrayerTimes rise = new PrayerTimes(PrayerTimes.SUNRISE_SUNSET, noon, ld(-5), geo), dark = new PrayerTimes(PrayerTimes.ASTRONOMICAL_TWILIGHT, noon, ld(-5), geo);
		double two = 2 / 60.0 + 1e-9;
		assertEquals(hours(rise.getFirstTime()), c.hours[1], two);
		assertEquals(hours(rise.getSecondTime()), c.hours[4], two);
		assertEquals(hours(dark.getFirstTime()), c.hours[0], two);
		assertEquals(hours(dark.getSecondTime()), c.hours[5], two);
	}

	@Test
	public void asrShadowZawalSunsetMethodFourAndDaylight() {
		PrayerTimeCalculator base = london(null, 1, 18, 17, 0, 0, 0);
		// Asr: the shadow is asrMethod times the object plus its noon shadow (the sun's altitude from app.astro).
		GeoCoordinate geo = new GeoCoordinate(ld(51.5074), ld(-0.1278));
		double noonShadow = shadow(geo, base.hours[2]);
		assertEquals(1, shadow(geo, base.hours[3]) - noonShadow, 0.05);
		assertEquals(2, shadow(geo, london(null, 2, 18, 17, 0, 0, 0).hours[3]) - noonShadow, 0.05);

		// Minutes after zawal and sunset; ishaAngle 0 puts Isha 90 minutes after Maghrib; daylight adds an hour.
		PrayerTimeCalculator shifted = london(null, 1, 18, 0, 1, 5, 3);
		assertEquals(base.hours[2] + 1 + 5 / 60.0, shifted.hours[2], 1e-9);
		assertEquals(base.hours[4] + 1 + 3 / 60.0, shifted.hours[4], 1e-9);
		assertEquals(shifted.hours[4] + 1.5, shifted.hours[5], 1e-9);
		assertEquals(base.hours[1] + 1, shifted.hours[1], 1e-9);
		assertEquals("7:01pm", shifted.times[4]);
		assertTrue(london(null, 1, 15, 15, 0, 0, 0).hours[0] > base.hours[0]);
	}

	static double shadow(GeoCoordinate geo, double localHours) {
		LongDecimal jd = new DateTime(2026, 3, 11, 0, 0, 0).toModifiedJulianDay().add(ld(localHours / 24));
		LongDecimal altitude = AstroCalculator.computeSunPosition(jd).toEquatorial().toHorizontal(geo, jd).getYFixed();
		return 1 / Math.tan(Math.toRadians(altitude.mantissa * Math.pow(10, altitude.exponent)));
	}

	@Test
	public void sunFromLondonIsMarkedBelowTheHorizonAndSouthAtNoon() {
		PrayerTimeCalculator c = london(null, 1, 18, 17, 0, 0, 0);
		assertEquals(-1, c.sunAzimuthRad(2026, 3, 11, 0.0), 0);
		assertEquals(Math.PI, c.sunAzimuthRad(2026, 3, 11, c.hours[2]), Math.toRadians(2));
	}

	@Test
	public void multiplyKeepsItsOperandsAndParseKeepsTheScaleOfLongText() {
		// FOUR_PI's initialization multiplies PI, which must keep all its digits.
		LongDecimal x = new LongDecimal(-3141592653589793238L, -18);
		x.multiply(4L);
		assertEquals("-3.141592653589793238 3.141592653589793238", x + " " + LongDecimal.PI);
		assertEquals("3.141592653589793238", LongDecimal.parse("3.14159265358979323846", 10).toString());
	}

	@Test(timeout = 20000)
	public void kaabaDistanceFromJustNorthAndRootOfNaNEnd() {
		// Due north of the Kaaba the bearing's acos gets just over 1 and gives NaN.
		assertEquals(5.35, calc(null, 21.5, 39.8262, 3, 1, 18, 18, 0, 0, 0).distanceToKabah(true), 0.01);
		assertTrue(LongDecimal.sqrt(LongDecimal.ONE.divide(LongDecimal.ZERO)).isNaN());
	}

	@Test
	public void hijriCorrectionMovesEventsTheOtherWay() throws Exception {
		MainWindow w = TestSupport.startProgram();
		PrayerTimeCalculator plain = london(w, 1, 18, 17, 0, 0, 0);
		PrayerTimeCalculator.GregorianDate eid = plain.toGregorian(1447, 10, 1, 0);
		w.hijriCorrection = 1;
		PrayerTimeCalculator c = london(w, 1, 18, 17, 0, 0, 0);
		// Events move the other way: 1 Shawwal 1447 is 20 March 2026, one day earlier with the correction.
		PrayerTimeCalculator.GregorianDate corrected = c.toGregorian(1447, 10, 1, 0);
		assertEquals("2026-3-20 2026-3-19", eid.year + "-" + eid.month + "-" + eid.day + " " + corrected.year + "-" + corrected.month + "-" + corrected.day);
	}
}
