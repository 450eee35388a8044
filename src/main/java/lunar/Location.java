/*
 * Holds a named place with integer latitude and longitude, a timezone offset in minutes and a
 * daylight-saving flag, and turns them into a GeoCoordinate or a timezone-shifted Date.
 */
package lunar;

import app.astro.GeoCoordinate;

import java.util.Date;

public class Location
{
    public String name;
    public short latitude;
    public short longitude;
    public short timezone;
    public boolean daylightSaving;
    public boolean isDaylightSaving()
    {
        return daylightSaving;
    }
    public Location()
    {
    }
    /**
     * The int arguments are narrowed to short, so values beyond 32767 wrap; 40000 is stored as
     * -25536.
     */
    public Location(String name, int latitude, int longitude, int timezone, boolean daylightSaving)
    {
        this.name = name;
        this.latitude = (short)latitude;
        this.longitude = (short)longitude;
        this.timezone = (short)timezone;
        this.daylightSaving = daylightSaving;
    }
    public GeoCoordinate getCoordinates()
    {
        return new GeoCoordinate(latitude, longitude);
    }
    public Date adjustForTimezone(Date date)
    {
        // timezone is in minutes; 120 subtracts 120 * 60000 = 7,200,000 ms.
        return new Date(date.getTime() - timezone*60000L);
    }
    /**
     * The name and daylight-saving flag are left out of this text.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" ----> location with lat [").append(latitude);
        buffer.append("] long [").append(longitude);
        buffer.append("] timezone [").append(timezone).append("]");
        return buffer.toString();
    }
}
