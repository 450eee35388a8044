/*
 * Geographic position in decimal degrees, built from minute totals, degree-and-minute pairs or
 * LongDecimal values. It formats itself as degree-minute text with hemisphere names. It measures
 * to another position in two ways: a flat approximation in metres, or a great-circle computation
 * returning an IntLongPair of whole-degree bearing and metres.
 */
package app.astro;

import static app.numeric.LongDecimal.*;

import app.numeric.LongDecimal;

public class GeoCoordinate {

    private LongDecimal latitude;
    private LongDecimal longitude;

    /**
     * Each argument is a total in minutes of arc, so 3030 becomes 50.5 degrees.
     */
    public GeoCoordinate(int latitude, int longitude) {
        this.latitude = new LongDecimal(latitude).divide(60);
        this.longitude = new LongDecimal(longitude).divide(60);
    }

    /**
     * Minutes take the sign of the degrees, so (-33, 30) gives -33.5, not -32.5. With zero degrees
     * the minutes are added as given, so a negative position under one degree needs negative
     * minutes.
     */
    public GeoCoordinate(int latDegrees, int latMinutes, int longDegrees, int longMinutes) {
        this.latitude = new LongDecimal(latDegrees).add(new LongDecimal(latMinutes).divide(latDegrees < 0 ? -60 : 60));
        this.longitude = new LongDecimal(longDegrees).add(new LongDecimal(longMinutes).divide(longDegrees < 0 ? -60 : 60));
    }

    public GeoCoordinate(LongDecimal latitude, LongDecimal longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Converts back to a whole-minute total through truncate, so 50.5 degrees gives 3030.
     */
    public int getLatitudeMinutes() {
        return (int) truncate(latitude.multiply(60)).toLong();
    }

    public int getLongitudeMinutes() {
        return (int) truncate(longitude.multiply(60)).toLong();
    }

    public LongDecimal getLatitude() {
        return latitude;
    }

    public LongDecimal getLongitude() {
        return longitude;
    }

    /**
     * Degrees come from the signed minute total divided by 60 and made positive, and minutes from
     * its absolute value modulo 60. So -2010 gives "33° 30' South", while zero counts as North.
     */
    public String formatLatitude() {
        return new StringBuffer().append(Math.abs(getLatitudeMinutes() / 60)).append("\u00b0 ").
                append(Math.abs(getLatitudeMinutes()) % 60).
                append("' ").append(getLatitudeMinutes() < 0 ? "South" : "North").toString();
    }

    /**
     * Same scheme as formatLatitude; a zero or positive minute total is labelled East.
     */
    public String formatLongitude() {
        return new StringBuffer().append(Math.abs(getLongitudeMinutes() / 60)).append("\u00b0 ").
                append(Math.abs(getLongitudeMinutes()) % 60).
                append("' ").append(getLongitudeMinutes() < 0 ? "West" : "East").toString();
    }

    public String toString() {
        return new StringBuffer().append(formatLatitude()).append("\n").append(formatLongitude()).toString();
    }

    /**
     * Planar approximation: the latitude difference is scaled by METERS_PER_DEGREE and by the
     * cosine of this point's latitude, the longitude difference by METERS_PER_DEGREE alone, and
     * the result is the length of the two.
     */
    public LongDecimal flatDistanceTo(GeoCoordinate other)
    {
        // approximate metres per degree
        final int METERS_PER_DEGREE = 111111;
        LongDecimal latRad = toRadians(this.latitude);
        LongDecimal diffLat = abs(latitude.subtract(other.latitude).multiply(METERS_PER_DEGREE).multiply(cos(latRad)));
        LongDecimal diffLong = abs(longitude.subtract(other.longitude).multiply(METERS_PER_DEGREE));

        return sqrt(diffLat.multiply(diffLat).add(diffLong.multiply(diffLong)));
    }

    public IntLongPair bearingAndDistanceTo(GeoCoordinate other) {
        final int earthRadius = 6371000;

        LongDecimal deg2rad = LongDecimal.PI.divide(180);

        LongDecimal latX = toRadians(this.latitude);
        // Both longitudes are negated before conversion; the sign test on their difference below
        // depends on this.
        LongDecimal lonX = toRadians(this.longitude.negate());
        LongDecimal latY = toRadians(other.latitude);
        LongDecimal lonY = toRadians(other.longitude.negate());

        // haversine formula for the central angle
        LongDecimal b = sin(latX.subtract(latY).divide(2));
        LongDecimal a = sin(lonX.subtract(lonY).divide(2));
        LongDecimal d = asin(sqrt(b.multiply(b).add(cos(latX).multiply(cos(latY)).multiply(a.multiply(a)))));
        d = d.multiply(2);

        // Bearing stays zero when d is not positive, as for identical points, so the division by
        // sin(d) is reached only with d above zero.
        LongDecimal bearing = LongDecimal.ZERO;
        if (d.greaterThan(LongDecimal.ZERO)) {
            // The sign of sin(lonY - lonX) picks the half-circle: either the acos result is used
            // directly or it is subtracted from TWO_PI.
            if (sin(lonY.subtract(lonX)).lessThan(0)) {
                bearing = acos((sin(latY).subtract(sin(latX).multiply(cos(d)))).divide(sin(d).multiply(cos(latX))));
            } else {
                bearing = LongDecimal.TWO_PI.subtract(acos((sin(latY).subtract(sin(latX).multiply(cos(d)))).divide(sin(d).multiply(cos(latX)))));
            }
        }

        // Bearing is divided by PI/180 and cut to int degrees; distance is the central angle times
        // earthRadius, so 0.001 radians gives 6371 metres.
        return new IntLongPair((int) bearing.divide(deg2rad).toLong(), d.multiply(earthRadius).toLong());
    }
}
