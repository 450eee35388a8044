package app.astro;

import app.numeric.LongDecimal;

import java.util.Date;

/**
 * Calculates the prayer times for a given date and location.
 *
 * @see GeoCoordinate
 *
 */
public class PrayerTimes {
  /**
   * Index of the calculation for an altitude of -50 arcminutes.
   */
  public static final int SUNRISE_SUNSET = 0;
  /**
   * Index of the calculation for an altitude of +8 arcminutes, which
   * uses the moon's position.
   */
  public static final int MOONRISE_MOONSET = 1;

  /**
   * Index of the calculation for an altitude of -6 degrees.
   */
  public static final int CIVIL_TWILIGHT = 2;

  /**
   * Index of the calculation for an altitude of -12 degrees.
   */
  public static final int NAUTICAL_TWILIGHT = 3;

  /**
   * Index of the calculation for an altitude of -18 degrees.
   */
  public static final int ASTRONOMICAL_TWILIGHT = 4;

  /**
   * Sines of the target altitudes, indexed by SUNRISE_SUNSET through ASTRONOMICAL_TWILIGHT. The order must match those
   * constants because the constructor subtracts adjustments[index] from every sample.
   */
  private static final LongDecimal adjustments[] = {
    LongDecimal.sin(LongDecimal.toRadians(new LongDecimal(-50).divide(60))), // -50 arcminutes
    LongDecimal.sin(LongDecimal.toRadians(new LongDecimal(8).divide(60))),   // +8 arcminutes
    LongDecimal.sin(LongDecimal.toRadians(new LongDecimal(-6))),    // -6 degrees
    LongDecimal.sin(LongDecimal.toRadians(new LongDecimal(-12))),   // -12 degrees
    LongDecimal.sin(LongDecimal.toRadians(new LongDecimal(-18)))    // -18 degrees
  };

  private LongDecimal firstTime, secondTime;
  private boolean hasFirstTime, hasSecondTime, startsPositive;

  /**
   * Creates a <code>PrayerTimes</code> object and performs the
   * calculation for the given moment in time and place on the face of
   * the Earth.
   * 
   * @param index the integer index of the particular prayer time to
   * calculate.
   * 
   * @param d specifies the absolute date for this calculation.
   * 
   * @param timeZone the time zone for the location for which we are
   * calculating prayer times, as the number of minutes that the
   * observer is <em>west</em> of <em>UTC</em>.
   *
   * @param loc the latitude and longitude on the face of the Earth
   * for the location for which we are perform these calculations.
   *
   * @see GeoCoordinate
   */
  public PrayerTimes(final int index, final Date d, final int timeZone, final GeoCoordinate loc) {
    // Minutes west of UTC become hours east, so 300 becomes -5.
    this(index, new DateTime(d).toModifiedJulianDay(),
         new LongDecimal(timeZone).divide(60).negate(),
         loc);
  }

  /**
   * Creates a <code>PrayerTimes</code> object and performs the
   * calculation for the given moment in time and place on the face of
   * the Earth.
   * 
   * @param index the integer index of the particular prayer time to
   * calculate.
   * 
   * @param jd the date expressed as a Julian day number.
   * 
   * @param timeZone the offset of the observer's time zone from
   * <em>UTC</em>, in hours.
   *
   * @param loc the latitude and longitude on the face of the Earth
   * for the location for which we are perform these calculations.
   *
   * @see GeoCoordinate
   */
  public PrayerTimes(final int index, final LongDecimal jd, final LongDecimal timeZone,
                     final GeoCoordinate loc) {

    final LongDecimal loclat = LongDecimal.toRadians(loc.getLatitude()),
      loclng = LongDecimal.toRadians(loc.getLongitude()),
      cos_loclat = LongDecimal.cos(loclat),
      sin_loclat = LongDecimal.sin(loclat);

    LongDecimal dx1;

    // start of the local day, expressed in UT
    final LongDecimal ut = LongDecimal.floor(jd.add(timeZone.divide(24))).subtract(timeZone.divide(24));
    // t0 is the sample at hour 0. A positive value means the body starts above the target
    // altitude.
    LongDecimal t0 = computeTime(index, ut, 0, loclng, cos_loclat, sin_loclat)
      .subtract(adjustments[index]);
    this.startsPositive = t0.greaterThan(new LongDecimal(0L));

    this.hasFirstTime = false;
    this.hasSecondTime = false;

    // Each pass samples hours i-1, i and i+1, then advances i by two. Windows are centred on hours
    // 1, 3, ..., 23 and so cover all 24 hours.
    for (int i = 1; i < 25; ) {
      final LongDecimal t1 = computeTime(index, ut, i, loclng, cos_loclat, sin_loclat)
        .subtract(adjustments[index]),
        tnext = computeTime(index, ut, ++i, loclng, cos_loclat, sin_loclat)
        .subtract(adjustments[index]);

      // fit a parabola through the three samples and look for its roots
      int nRoots = 0;
      // Parabola f(x) = za + zc·x + zb·x² with x = -1, 0 and 1 at the three samples. zx and zy are
      // its vertex and the value there.
      LongDecimal za = t1;
      final LongDecimal zb = tnext.add(t0).divide(2).subtract(t1);
      final LongDecimal zc = tnext.subtract(t0).divide(2);
      final LongDecimal zx = zc.divide(zb.multiply(-2));
      final LongDecimal zy = zb.multiply(zx).add(zc).multiply(zx).add(za);
      final LongDecimal zdis = zc.multiply(zc).subtract(zb.multiply(za).multiply(4));
      LongDecimal zroot1 = new LongDecimal(0L), zroot2 = new LongDecimal(0L);
      // Only roots with |x| <= 1 lie inside the window. Because zroot1 <= zroot2, when exactly one
      // is inside and zroot1 is below -1, zroot2 is the one used.
      if(!zdis.lessThan(new LongDecimal(0L))) {
        dx1 = LongDecimal.sqrt(zdis).divide(LongDecimal.abs(zb)).divide(2);
        zroot1 = zx.subtract(dx1);
        zroot2 = zx.add(dx1);
        if(!LongDecimal.abs(zroot1).greaterThan(new LongDecimal(1)))
          ++nRoots;
        if(!LongDecimal.abs(zroot2).greaterThan(new LongDecimal(1)))
          ++nRoots;
        if(zroot1.lessThan(new LongDecimal(-1)))
          zroot1 = zroot2;
      }

      // A single crossing that rises from a negative t0 is the first time; any other single
      // crossing is the second.
      if(nRoots == 1) {
        if(t0.lessThan(new LongDecimal(0L))) {
          // The result is in hours after ut: the root offset plus the window's centre hour, i - 1.
          this.firstTime = zroot1.add(new LongDecimal(i - 1));
          this.hasFirstTime = true;
        }
        else {
          this.secondTime = zroot1.add(new LongDecimal(i - 1));
          this.hasSecondTime = true;
        }
      }

      // With two crossings, a vertex at or above zero means the curve rises through zroot1.
      // firstTime therefore always holds an upward crossing and secondTime a downward one, not
      // necessarily in clock order.
      if(nRoots == 2) {
        if(!zy.lessThan(new LongDecimal(0L))) {
          this.firstTime = zroot1.add(new LongDecimal(i - 1));
          this.secondTime = zroot2.add(new LongDecimal(i - 1));
        }
        else {
          this.firstTime = zroot2.add(new LongDecimal(i - 1));
          this.secondTime = zroot1.add(new LongDecimal(i - 1));
        }
        this.hasFirstTime = true;
        this.hasSecondTime = true;
      }
      // The last sample becomes the first sample of the next window. A later window can overwrite
      // a time set earlier until both are found.
      t0 = tnext;
      ++i;

      if(i == 25)
        break;
      if(this.hasFirstTime && this.hasSecondTime)
        break;
    }
  }

  /**
   * Retrieves the first moment of time for which this prayer
   * calculation applies.
   *
   * @return a <code>DateTime</code> expression of the first time for
   * which this prayer calculation applies on the date specified
   * to the constructor.
   *
   * @see DateTime
   */
  public DateTime getFirstTime() {
    // Returns null when no upward crossing was found during the day.
    return this.hasFirstTime ? fromHours(this.firstTime) : null;
  }

  /**
   * Retrieves the second moment of time (if applicable) for which
   * this prayer calculation applies.
   *
   * @return a <code>DateTime</code> expression of the second time for
   * which this prayer calculation applies (if applicable) on the date
   * specified to the constructor.
   *
   * @see DateTime
   */
  public DateTime getSecondTime() {
    return this.hasSecondTime ? fromHours(this.secondTime) : null;
  }

  /**
   * Retrieves the moment of time in the middle of the span of time for
   * which this prayer calculation applies.
   * 
   * @return a <code>DateTime</code> expression of the time midway
   * between the first and the second time, or <code>null</code> if
   * either of them is missing.
   *
   * @see DateTime
   */
  public DateTime getMidTime() {
    // A firstTime of 6.5 and a secondTime of 18.5 give 12.5, which is 12:30.
    return (this.hasFirstTime && this.hasSecondTime)
      ? fromHours(this.firstTime.add(this.secondTime).divide(2))
      : null;
  }

  private static LongDecimal computeTime(final int index, final LongDecimal ut,
                                         final int i, final LongDecimal loclng,
                                         final LongDecimal cosloclat, final LongDecimal sinloclat) {
    final Ephemeris sunpos;
    final LongDecimal ussdt = ut.add(new LongDecimal(i).divide(24));

    // MOONRISE_MOONSET uses the moon's position instead of the sun's, as its index documentation states.
    if(index == MOONRISE_MOONSET)
      sunpos = AstroCalculator.computeMoonPosition(ussdt).toEquatorial();
    else
      sunpos = AstroCalculator.computeSunPosition(ussdt).toEquatorial();

    final LongDecimal ha = DateTime.siderealTime(ussdt)
      .add(loclng).subtract(sunpos.getRightAscension());
    // The result has the form sin(lat)·sin(δ) + cos(lat)·cos(δ)·cos(ha), with the ephemeris
    // declination as δ. The caller compares it against an entry of adjustments.
    return sinloclat.multiply(LongDecimal.sin(sunpos.getDeclination()))
      .add(cosloclat.multiply(LongDecimal.cos(sunpos.getDeclination()))
           .multiply(LongDecimal.cos(ha)));
  }

  private static DateTime fromHours(final LongDecimal hours) {
    // Rounds to the nearest minute: 6.51 hours is 390.6 minutes, floor(391.1) = 391, giving 6 h 31
    // min. The 0.00001 keeps the minute extraction from landing just below a whole minute. abs
    // drops the sign of negative input.
    final LongDecimal hour_minute = LongDecimal.abs(LongDecimal.floor(hours.multiply(60).add(new LongDecimal(5, (long) -1)))
                                                    .divide(60).add(new LongDecimal(1, (long) -5)));
    final int hour = (int)hour_minute.toLong(),
      minute = (int)hour_minute.subtract(new LongDecimal(hour)).multiply(60).toLong();
    // The date fields are zero, so only the time-of-day formats give meaningful output.
    return new DateTime(0, 0, 0, hour, minute, 0);
  }
}
