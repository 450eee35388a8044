package app.astro;

import static app.numeric.LongDecimal.*;

import app.numeric.LongDecimal;

/**
 * Series evaluations returning EclipticCoords for the sun and moon at time t.
 */
public class AstroCalculator {

  private static final LongDecimal COEFFICIENT_01 = new LongDecimal(515445L, -1);

  private static final LongDecimal COEFFICIENT_02 = new LongDecimal(36525L);

  private static final LongDecimal COEFFICIENT_03 = new LongDecimal(99997361L, -6);
  private static final LongDecimal COEFFICIENT_04 = new LongDecimal(993133L, -6);
  private static final LongDecimal COEFFICIENT_05 = new LongDecimal(7859453L, -7);
  private static final LongDecimal COEFFICIENT_06 = new LongDecimal(6893L);
  private static final LongDecimal COEFFICIENT_07 = new LongDecimal(72L);
  /**
   * COEFFICIENT_08 is 2 and doubles angles throughout both series.
   */
  private static final LongDecimal COEFFICIENT_08 = new LongDecimal(2L);
  private static final LongDecimal COEFFICIENT_09 = new LongDecimal(61912L, -1);
  private static final LongDecimal COEFFICIENT_10 = new LongDecimal(1296000L);
  private static final LongDecimal COEFFICIENT_11 = new LongDecimal(0L);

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
  private static final LongDecimal COEFFICIENT_35 = new LongDecimal(2062648062L, -4);
  private static final LongDecimal COEFFICIENT_36 = new LongDecimal(25L);
  private static final LongDecimal COEFFICIENT_37 = new LongDecimal(11L);
  private static final LongDecimal COEFFICIENT_38 = new LongDecimal(23L);
  private static final LongDecimal COEFFICIENT_39 = new LongDecimal(21L);
  private static final LongDecimal COEFFICIENT_40 = new LongDecimal(44L);
  private static final LongDecimal COEFFICIENT_41 = new LongDecimal(31L);
  private static final LongDecimal COEFFICIENT_42 = new LongDecimal(526L);
  private static final LongDecimal COEFFICIENT_43 = new LongDecimal(18520L);


  public static EclipticCoords computeSunPosition(LongDecimal t) {

    // T is t shifted by COEFFICIENT_01 and divided by 36525: t = COEFFICIENT_01 + 36525 gives T =
    // 1.
    final LongDecimal T = t.subtract(COEFFICIENT_01).divide(COEFFICIENT_02);

    // Each angle is TWO_PI times a fraction of a linear function of T.
    LongDecimal meanAnomaly = TWO_PI.multiply(fraction(COEFFICIENT_04.add(COEFFICIENT_03.multiply(T))));
    // Periodic terms are divided by COEFFICIENT_10 before joining the fraction, so their weights
    // are in COEFFICIENT_10 units.
    LongDecimal coordinates = COEFFICIENT_05.add(meanAnomaly.divide(TWO_PI)).
        add(COEFFICIENT_06.multiply(sin(meanAnomaly)).add(COEFFICIENT_07.multiply(sin(COEFFICIENT_08.multiply(meanAnomaly)))).add(COEFFICIENT_09.multiply(T)).divide(COEFFICIENT_10));

    coordinates = TWO_PI.multiply(fraction(coordinates));

    // Zero goes into the constructor's first parameter, the latitude, and the computed angle into
    // the second, the longitude.
    return new EclipticCoords(COEFFICIENT_11, coordinates);
  }

  public static EclipticCoords computeMoonPosition(LongDecimal t) {
    // Same time scale as computeSunPosition, so both bodies share one T.
    final LongDecimal T = t.subtract(COEFFICIENT_01).divide(COEFFICIENT_02);

    // meanElongation stays a bare fraction; TWO_PI is applied only when longitude is formed.
    LongDecimal meanElongation = fraction(COEFFICIENT_12.add(COEFFICIENT_13.multiply(T)));
    LongDecimal meanAnomY = TWO_PI.multiply(fraction(COEFFICIENT_14.add(COEFFICIENT_15.multiply(T))));
    LongDecimal sunMeanAnom = TWO_PI.multiply(fraction(COEFFICIENT_04.add(COEFFICIENT_03.multiply(T))));
    LongDecimal meanAnomX = TWO_PI.multiply(fraction(COEFFICIENT_16.add(COEFFICIENT_17.multiply(T))));
    LongDecimal latitudeArgument = TWO_PI.multiply(fraction(COEFFICIENT_18.add(COEFFICIENT_19.multiply(T))));
    // Sums integer-weighted sine terms; the total is later divided by COEFFICIENT_35 for
    // correctedArgument and by COEFFICIENT_10 for longitude.
    LongDecimal coordinates = (COEFFICIENT_23.multiply(sin(meanAnomY)));

    coordinates = coordinates.subtract((COEFFICIENT_22.multiply(sin(meanAnomY.subtract(COEFFICIENT_08.multiply(meanAnomX))))));

    coordinates = coordinates.add(COEFFICIENT_32.multiply(sin(COEFFICIENT_08.multiply(meanAnomX)))).
        add(COEFFICIENT_30.multiply(sin(COEFFICIENT_08.multiply(meanAnomY)))).
        subtract(COEFFICIENT_26.multiply(sin(sunMeanAnom))).
        subtract(COEFFICIENT_20.multiply(sin(COEFFICIENT_08.multiply(latitudeArgument)))).
        subtract(COEFFICIENT_29.multiply(sin(COEFFICIENT_08.multiply(meanAnomY).subtract(COEFFICIENT_08.multiply(meanAnomX))))).
        subtract(COEFFICIENT_31.multiply(sin(meanAnomY.add(sunMeanAnom).subtract(COEFFICIENT_08.multiply(meanAnomX))))).
        add(COEFFICIENT_28.multiply(sin(meanAnomY.add(COEFFICIENT_08.multiply(meanAnomX))))).
        subtract(COEFFICIENT_27.multiply(sin(sunMeanAnom.subtract(COEFFICIENT_08.multiply(meanAnomX))))).
        subtract(COEFFICIENT_33.multiply(sin(meanAnomX))).
        subtract(COEFFICIENT_25.multiply(sin(meanAnomY.add(sunMeanAnom)))).
        add(COEFFICIENT_21.multiply(sin(meanAnomY.subtract(sunMeanAnom)))).
        subtract(COEFFICIENT_24.multiply(sin(COEFFICIENT_08.multiply(latitudeArgument).subtract(COEFFICIENT_08.multiply(meanAnomX))))
        );

    // The COEFFICIENT_20 term subtracted inside coordinates is added back here, so it cancels out
    // of correctedArgument.
    LongDecimal correctedArgument = latitudeArgument.add(coordinates.add(COEFFICIENT_20.multiply(sin(COEFFICIENT_08.multiply(latitudeArgument)))).add(COEFFICIENT_34.multiply(sin(sunMeanAnom))).divide(COEFFICIENT_35));

    // f is latitudeArgument minus twice meanAnomX.
    LongDecimal f = latitudeArgument.subtract(COEFFICIENT_08.multiply(meanAnomX));
    LongDecimal latitude = COEFFICIENT_42.negate().multiply(sin(f)).
        add(COEFFICIENT_40.multiply(sin(meanAnomY.add(f)))).
        subtract(COEFFICIENT_41.multiply(sin(meanAnomY.negate().add(f)))).
        subtract(COEFFICIENT_38.multiply(sin(sunMeanAnom.add(f)))).
        add(COEFFICIENT_37.multiply(sin(sunMeanAnom.negate().add(f)))).
        subtract(COEFFICIENT_36.multiply(sin(COEFFICIENT_08.negate().multiply(meanAnomY).add(latitudeArgument)))).
        add(COEFFICIENT_39.multiply(sin(meanAnomY.negate().add(latitudeArgument))));

    LongDecimal longitude = TWO_PI.multiply(fraction(meanElongation.add(coordinates.divide(COEFFICIENT_10))));

    // The first argument combines correctedArgument and latitude divided by COEFFICIENT_35; the
    // second is longitude, matching the constructor's parameter order.
    return new EclipticCoords(COEFFICIENT_43.multiply(sin(correctedArgument)).add(latitude).divide(COEFFICIENT_35), longitude);
  }
  
}
