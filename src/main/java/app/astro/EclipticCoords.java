/*
 * Holds an ecliptic latitude and longitude and converts them to equatorial coordinates.
 * toEquatorial builds the direction vector from cosines and sines of both angles and rotates it
 * about the x axis with precomputed COS_OBLIQUITY and SIN_OBLIQUITY. It then reads right ascension
 * and declination back with atan2 and returns them as an Ephemeris.
 */
package app.astro;

import app.numeric.LongDecimal;

public class EclipticCoords {

    private LongDecimal latitude;
    private LongDecimal longitude;

    private static final LongDecimal OBLIQUITY = new LongDecimal(409092, -6);
    private static final LongDecimal ZERO = new LongDecimal(0L);
    private static final LongDecimal COS_OBLIQUITY = new LongDecimal(9174820620L, -10);
    private static final LongDecimal SIN_OBLIQUITY = new LongDecimal(3977771559L, -10);

    public EclipticCoords(LongDecimal lat, LongDecimal lon) {
        latitude = lat;
        longitude = lon;
    }

    public LongDecimal getLatitude() {
        return latitude;
    }

    public LongDecimal getLongitude() {
        return longitude;
    }

    public Ephemeris toEquatorial() {
        LongDecimal x = LongDecimal.cos(latitude).multiply(LongDecimal.cos(longitude));
        LongDecimal y = LongDecimal.cos(latitude).multiply(LongDecimal.sin(longitude));
        LongDecimal z = LongDecimal.sin(latitude);

        // rotate about the x axis by the obliquity of the ecliptic
        LongDecimal rotatedY = y.multiply(COS_OBLIQUITY).subtract(z.multiply(SIN_OBLIQUITY));
        LongDecimal rotatedZ = y.multiply(SIN_OBLIQUITY).add(z.multiply(COS_OBLIQUITY));

        LongDecimal ascension = LongDecimal.atan2(rotatedY, x);
        // A negative atan2 result is shifted up by TWO_PI, so for example minus half of PI becomes
        // three halves of PI.
        if (ascension.lessThan(ZERO))
            ascension = ascension.add(LongDecimal.TWO_PI);
        // The second atan2 argument is the length of the vector's projection on the equatorial
        // plane, which sqrt keeps non-negative.
        LongDecimal declination = LongDecimal.atan2(rotatedZ, LongDecimal.sqrt(x.multiply(x).add(rotatedY.multiply(rotatedY))));
        return new Ephemeris(ascension, declination);
    }

}
