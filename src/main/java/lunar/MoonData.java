/*
 * Computes the sun and moon horizontal positions, the moon's phase fraction and a
 * bearing-and-distance pair toward a fixed coordinate, all once in the constructor for one instant
 * and Location, and exposes them through getters. The date is shifted by the location's timezone
 * first, and the single day number derived from it feeds both ecliptic positions and both
 * horizontal conversions.
 */
package lunar;

import app.astro.AstroCalculator;
import app.astro.DateTime;
import app.astro.EclipticCoords;
import app.astro.GeoCoordinate;
import app.astro.IntLongPair;
import app.astro.PlanePosition;
import app.numeric.LongDecimal;

import java.util.Date;

public class MoonData
{
    private DateTime adjustedDate;
    private PlanePosition sunPosition;
    private PlanePosition moonPosition;
    private LongDecimal phase;
    private IntLongPair qibla;

    public MoonData(Date date, Location location)
    {
        Date adjusted = location.adjustForTimezone(date);
        adjustedDate = new DateTime(adjusted);
        GeoCoordinate geo = location.getCoordinates();
        LongDecimal julianDay = adjustedDate.toModifiedJulianDay();
        EclipticCoords sun = AstroCalculator.computeSunPosition(julianDay);
        sunPosition = sun.toEquatorial().toHorizontal(geo, julianDay);
        EclipticCoords moon = AstroCalculator.computeMoonPosition(julianDay);
        moonPosition = moon.toEquatorial().toHorizontal(geo, julianDay);

        // The phase below is (cos(PI - difference) + 1) / 2, which stays between 0 and 1: a
        // difference of 0 gives (-1 + 1) / 2 = 0 and a difference of PI gives (1 + 1) / 2 = 1.
        LongDecimal difference = sun.getLongitude().subtract(moon.getLongitude());

        // phase
        phase = LongDecimal.cos(LongDecimal.PI.subtract(difference)
            ).add(new LongDecimal(1L)
            ).divide(new LongDecimal(2L));

        // qibla
        GeoCoordinate mecca = new Location(
            "Mecca", 1285, 2389, 120, true
        ).getCoordinates();

        // MoonReport reads the bearing of this pair as degrees and divides the distance by 1000 to
        // print kilometres.
        qibla = geo.bearingAndDistanceTo(mecca);
    }
    public DateTime getAdjustedDate()
    {
        return adjustedDate;
    }
    public PlanePosition getSunPosition()
    {
        return sunPosition;
    }
    public PlanePosition getMoonPosition()
    {
        return moonPosition;
    }
    /**
     * The phase fraction is between 0 and 1, and MoonReport multiplies it by 100 to print a
     * percentage.
     */
    public LongDecimal getPhase()
    {
        return phase;
    }
    public IntLongPair getQibla()
    {
        return qibla;
    }
}
