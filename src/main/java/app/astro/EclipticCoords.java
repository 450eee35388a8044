package app.astro;

import app.numeric.LongDecimal;

/**
 * Angle pair that AstroCalculator builds for the sun and moon and toEquatorial converts.
 */
public class EclipticCoords {

    private LongDecimal longitude;
    private LongDecimal latitude;

    private static final LongDecimal TERM_ONE = new LongDecimal(409092, -6);
    private static final LongDecimal ZERO = new LongDecimal(0L);
    private static final LongDecimal TERM_TWO = new LongDecimal(9174820620L, -10);
    private static final LongDecimal TERM_THREE = new LongDecimal(3977771559L, -10);

    public EclipticCoords(LongDecimal lon, LongDecimal lat) {
        longitude = lon;
        latitude = lat;
    }

    public LongDecimal getLongitude() {
        return longitude;
    }

    public LongDecimal getLatitude() {
        return latitude;
    }

    public Ephemeris toEquatorial() {
        // Unit vector built from the two angles; the rotation below turns its y and z components.
        LongDecimal x = LongDecimal.cos(longitude).multiply(LongDecimal.cos(latitude));
        LongDecimal y = LongDecimal.cos(longitude).multiply(LongDecimal.sin(latitude));
        LongDecimal z = LongDecimal.sin(longitude);

        // rotate about the x axis by the obliquity of the ecliptic
        LongDecimal rotatedY = y.multiply(TERM_TWO).subtract(z.multiply(TERM_THREE));
        LongDecimal rotatedZ = y.multiply(TERM_THREE).add(z.multiply(TERM_TWO));

        LongDecimal ascension = LongDecimal.atan2(rotatedY, x);
        if (ascension.lessThan(ZERO))
            ascension = ascension.add(LongDecimal.TWO_PI);
        // Declination is the angle of rotatedZ above the plane spanned by x and rotatedY.
        LongDecimal declination = LongDecimal.atan2(rotatedZ, LongDecimal.sqrt(x.multiply(x).add(rotatedY.multiply(rotatedY))));
        return new Ephemeris(ascension, declination);
    }

}
