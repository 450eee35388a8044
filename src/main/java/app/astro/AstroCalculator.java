/*
 * Computes low-precision ecliptic positions of the sun and the moon for a day count t, using
 * LongDecimal arithmetic throughout. Both methods turn t into T, centuries of 36525 days since
 * J2000_EPOCH. They reduce each angle to one turn with fraction and scale it by TWO_PI, then add
 * sine-series corrections weighted in arcseconds. The results come back as EclipticCoords with
 * latitude first and longitude second, which EclipticCoords.toEquatorial can turn into an
 * Ephemeris.
 */
package app.astro;

import static app.numeric.LongDecimal.*;

import app.numeric.LongDecimal;

public class AstroCalculator {

  private static final LongDecimal J2000_EPOCH = new LongDecimal(515445L, -1);

  private static final LongDecimal DAYS_PER_CENTURY = new LongDecimal(36525L);

  /**
   * COEFFICIENT_03 to COEFFICIENT_09 serve computeSunPosition, and COEFFICIENT_03 and
   * COEFFICIENT_04 also give the sun's mean anomaly inside computeMoonPosition. COEFFICIENT_08,
   * built from 2L, is the factor that doubles angles in both methods.
   */
  private static final LongDecimal COEFFICIENT_03 = new LongDecimal(99997361L, -6);
  private static final LongDecimal COEFFICIENT_04 = new LongDecimal(993133L, -6);
  private static final LongDecimal COEFFICIENT_05 = new LongDecimal(7859453L, -7);
  private static final LongDecimal COEFFICIENT_06 = new LongDecimal(6893L);
  private static final LongDecimal COEFFICIENT_07 = new LongDecimal(72L);
  private static final LongDecimal COEFFICIENT_08 = new LongDecimal(2L);
  private static final LongDecimal COEFFICIENT_09 = new LongDecimal(61912L, -1);
  private static final LongDecimal ARCSECONDS_PER_REVOLUTION = new LongDecimal(1296000L);
  /**
   * Latitude returned for the sun.
   */
  private static final LongDecimal COEFFICIENT_11 = new LongDecimal(0L);

  /**
   * COEFFICIENT_12 to COEFFICIENT_19 are constant-term and per-T-rate pairs for the moon's four
   * own angles. COEFFICIENT_20 to COEFFICIENT_33 weight the longitude terms, COEFFICIENT_34 enters
   * correctedArgument, COEFFICIENT_36 to COEFFICIENT_42 weight the latitude terms and
   * COEFFICIENT_43 the final latitude term.
   */
  private static final LongDecimal COEFFICIENT_12 = new LongDecimal(606433L, -6);
  private static final LongDecimal COEFFICIENT_13 = new LongDecimal(1336855225L, -6);
  private static final LongDecimal COEFFICIENT_14 = new LongDecimal(374897L, -6);
  private static final LongDecimal COEFFICIENT_15 = new LongDecimal(132555241L, -5);
  private static final LongDecimal COEFFICIENT_16 = new LongDecimal(827361L, -6);
  private static final LongDecimal COEFFICIENT_17 = new LongDecimal(1236853086L, -6);
  private static final LongDecimal COEFFICIENT_18 = new LongDecimal(259086L, -6);
  private static final LongDecimal COEFFICIENT_19 = new LongDecimal(1342227825L, -6);

  private static final LongDecimal COEFFICIENT_20 = new LongDecimal(412L);
  private static final LongDecimal COEFFICIENT_21 = new LongDecimal(148L);
  private static final LongDecimal COEFFICIENT_22 = new LongDecimal(4586L);
  private static final LongDecimal COEFFICIENT_23 = new LongDecimal(22640L);
  private static final LongDecimal COEFFICIENT_24 = new LongDecimal(55L);
  private static final LongDecimal COEFFICIENT_25 = new LongDecimal(110L);
  private static final LongDecimal COEFFICIENT_26 = new LongDecimal(668L);
  private static final LongDecimal COEFFICIENT_27 = new LongDecimal(165L);
  private static final LongDecimal COEFFICIENT_28 = new LongDecimal(192L);
  private static final LongDecimal COEFFICIENT_29 = new LongDecimal(212L);
  private static final LongDecimal COEFFICIENT_30 = new LongDecimal(769L);
  private static final LongDecimal COEFFICIENT_31 = new LongDecimal(206L);
  private static final LongDecimal COEFFICIENT_32 = new LongDecimal(2370L);
  private static final LongDecimal COEFFICIENT_33 = new LongDecimal(125L);
  private static final LongDecimal COEFFICIENT_34 = new LongDecimal(541L);
  private static final LongDecimal ARCSECONDS_PER_RADIAN = new LongDecimal(2062648062L, -4);
  private static final LongDecimal COEFFICIENT_36 = new LongDecimal(25L);
  private static final LongDecimal COEFFICIENT_37 = new LongDecimal(11L);
  private static final LongDecimal COEFFICIENT_38 = new LongDecimal(23L);
  private static final LongDecimal COEFFICIENT_39 = new LongDecimal(21L);
  private static final LongDecimal COEFFICIENT_40 = new LongDecimal(44L);
  private static final LongDecimal COEFFICIENT_41 = new LongDecimal(31L);
  private static final LongDecimal COEFFICIENT_42 = new LongDecimal(526L);
  private static final LongDecimal COEFFICIENT_43 = new LongDecimal(18520L);


  /**
   * Returns the sun's ecliptic coordinates for day count t. Worked case: at t equal to
   * J2000_EPOCH, T is 0, so meanAnomaly is TWO_PI times fraction(COEFFICIENT_04), the
   * COEFFICIENT_09 term vanishes, and only the two sine corrections adjust COEFFICIENT_05 plus
   * meanAnomaly in turns.
   */
  public static EclipticCoords computeSunPosition(LongDecimal t) {

    // T is t shifted by J2000_EPOCH and divided by 36525: t = J2000_EPOCH + 36525 gives T =
    // 1.
    final LongDecimal T = t.subtract(J2000_EPOCH).divide(DAYS_PER_CENTURY);

    // Each angle is TWO_PI times a fraction of a linear function of T.
    LongDecimal meanAnomaly = TWO_PI.multiply(fraction(COEFFICIENT_04.add(COEFFICIENT_03.multiply(T))));
    // Periodic terms are divided by ARCSECONDS_PER_REVOLUTION before joining the fraction, so their
    // weights are in arcseconds.
    LongDecimal longitude = COEFFICIENT_05.add(meanAnomaly.divide(TWO_PI)).
        add(COEFFICIENT_06.multiply(sin(meanAnomaly)).add(COEFFICIENT_07.multiply(sin(COEFFICIENT_08.multiply(meanAnomaly)))).add(COEFFICIENT_09.multiply(T)).divide(ARCSECONDS_PER_REVOLUTION));

    // Reduces the sum of turns to its fraction before scaling, so the longitude is one turn at
    // most times TWO_PI, as fraction returns it.
    longitude = TWO_PI.multiply(fraction(longitude));

    // Zero goes into the constructor's first parameter, the latitude, and the computed angle into
    // the second, the longitude.
    return new EclipticCoords(COEFFICIENT_11, longitude);
  }

  /**
   * Returns the moon's ecliptic coordinates at day count t. It forms five angles from T and sums
   * integer-weighted sine series for longitude and latitude. It converts those arcsecond sums with
   * ARCSECONDS_PER_REVOLUTION when adding to a fraction of a turn, or with ARCSECONDS_PER_RADIAN
   * when adding to an angle in radians.
   */
  public static EclipticCoords computeMoonPosition(LongDecimal t) {
    final LongDecimal T = t.subtract(J2000_EPOCH).divide(DAYS_PER_CENTURY);

    // meanLongitude stays a bare fraction; TWO_PI is applied only when longitude is formed.
    LongDecimal meanLongitude = fraction(COEFFICIENT_12.add(COEFFICIENT_13.multiply(T)));
    LongDecimal meanAnomaly = TWO_PI.multiply(fraction(COEFFICIENT_14.add(COEFFICIENT_15.multiply(T))));
    // Same expression as meanAnomaly in computeSunPosition; the two methods share COEFFICIENT_03
    // and COEFFICIENT_04, so changing either one moves both bodies.
    LongDecimal sunMeanAnom = TWO_PI.multiply(fraction(COEFFICIENT_04.add(COEFFICIENT_03.multiply(T))));
    LongDecimal meanElongation = TWO_PI.multiply(fraction(COEFFICIENT_16.add(COEFFICIENT_17.multiply(T))));
    LongDecimal latitudeArgument = TWO_PI.multiply(fraction(COEFFICIENT_18.add(COEFFICIENT_19.multiply(T))));
    // Sums integer-weighted sine terms; the total is later divided by ARCSECONDS_PER_RADIAN for
    // correctedArgument and by ARCSECONDS_PER_REVOLUTION for longitude.
    LongDecimal longitudeTerms = (COEFFICIENT_23.multiply(sin(meanAnomaly)));

    // Each term is a weight times the sine of an integer combination of the angles. At T = 0, for
    // example, meanAnomaly is TWO_PI times fraction(COEFFICIENT_14) and this term uses that angle
    // minus twice meanElongation.
    longitudeTerms = longitudeTerms.subtract((COEFFICIENT_22.multiply(sin(meanAnomaly.subtract(COEFFICIENT_08.multiply(meanElongation))))));

    longitudeTerms = longitudeTerms.add(COEFFICIENT_32.multiply(sin(COEFFICIENT_08.multiply(meanElongation)))).
        add(COEFFICIENT_30.multiply(sin(COEFFICIENT_08.multiply(meanAnomaly)))).
        subtract(COEFFICIENT_26.multiply(sin(sunMeanAnom))).
        subtract(COEFFICIENT_20.multiply(sin(COEFFICIENT_08.multiply(latitudeArgument)))).
        subtract(COEFFICIENT_29.multiply(sin(COEFFICIENT_08.multiply(meanAnomaly).subtract(COEFFICIENT_08.multiply(meanElongation))))).
        subtract(COEFFICIENT_31.multiply(sin(meanAnomaly.add(sunMeanAnom).subtract(COEFFICIENT_08.multiply(meanElongation))))).
        add(COEFFICIENT_28.multiply(sin(meanAnomaly.add(COEFFICIENT_08.multiply(meanElongation))))).
        subtract(COEFFICIENT_27.multiply(sin(sunMeanAnom.subtract(COEFFICIENT_08.multiply(meanElongation))))).
        subtract(COEFFICIENT_33.multiply(sin(meanElongation))).
        subtract(COEFFICIENT_25.multiply(sin(meanAnomaly.add(sunMeanAnom)))).
        add(COEFFICIENT_21.multiply(sin(meanAnomaly.subtract(sunMeanAnom)))).
        subtract(COEFFICIENT_24.multiply(sin(COEFFICIENT_08.multiply(latitudeArgument).subtract(COEFFICIENT_08.multiply(meanElongation))))
        );

    // The COEFFICIENT_20 term subtracted inside longitudeTerms is added back here, so it cancels out
    // of correctedArgument.
    LongDecimal correctedArgument = latitudeArgument.add(longitudeTerms.add(COEFFICIENT_20.multiply(sin(COEFFICIENT_08.multiply(latitudeArgument)))).add(COEFFICIENT_34.multiply(sin(sunMeanAnom))).divide(ARCSECONDS_PER_RADIAN));

    // f is latitudeArgument minus twice meanElongation.
    LongDecimal f = latitudeArgument.subtract(COEFFICIENT_08.multiply(meanElongation));
    // Latitude sum in arcseconds over sine arguments built from f, meanAnomaly, sunMeanAnom and
    // latitudeArgument; the return statement adds it to the COEFFICIENT_43 term and divides by
    // ARCSECONDS_PER_RADIAN.
    LongDecimal latitude = COEFFICIENT_42.negate().multiply(sin(f)).
        add(COEFFICIENT_40.multiply(sin(meanAnomaly.add(f)))).
        subtract(COEFFICIENT_41.multiply(sin(meanAnomaly.negate().add(f)))).
        subtract(COEFFICIENT_38.multiply(sin(sunMeanAnom.add(f)))).
        add(COEFFICIENT_37.multiply(sin(sunMeanAnom.negate().add(f)))).
        subtract(COEFFICIENT_36.multiply(sin(COEFFICIENT_08.negate().multiply(meanAnomaly).add(latitudeArgument)))).
        add(COEFFICIENT_39.multiply(sin(meanAnomaly.negate().add(latitudeArgument))));

    // The perturbation sum becomes turns through ARCSECONDS_PER_REVOLUTION and is added to
    // meanLongitude before fraction, so the whole longitude is reduced to one turn before scaling
    // by TWO_PI.
    LongDecimal longitude = TWO_PI.multiply(fraction(meanLongitude.add(longitudeTerms.divide(ARCSECONDS_PER_REVOLUTION))));

    // The first argument combines correctedArgument and latitude divided by ARCSECONDS_PER_RADIAN; the
    // second is longitude, matching the constructor's parameter order.
    return new EclipticCoords(COEFFICIENT_43.multiply(sin(correctedArgument)).add(latitude).divide(ARCSECONDS_PER_RADIAN), longitude);
  }
  
}
