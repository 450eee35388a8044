/*
 * Builds a text report of the moon for one Location at the moment the report is constructed.
 * MoonData supplies azimuth, altitude, phase and the bearing pair, and PrayerTimes in
 * moonrise/moonset mode supplies rise and set times. Every value is fixed in the constructor, so
 * buildReport returns the same text however late it is called.
 */
package lunar;

import app.astro.DateTime;
import app.astro.IntLongPair;
import app.astro.PlanePosition;
import app.astro.PrayerTimes;
import app.numeric.LongDecimal;

import java.util.Date;

/**
 * MoonReport encapsulates the information for a given moon observation. This includes the position, phase and rise/set
 * times.
 */
public class MoonReport
{
    private Location location;
    private Date now;

    private DateTime localTime;
    private MoonData moonData;
    private PlanePosition moonPosition;
    private IntLongPair qibla;
    private LongDecimal phase;
    private PrayerTimes moonTimes;

    public MoonReport(Location location, boolean daylightSaving)
    {
        this.location = location;
        // MoonData and the local time below share this one captured instant, so both describe the
        // same moment.
        now = new Date(System.currentTimeMillis());
        moonData = new MoonData(now, this.location);
        qibla = moonData.getQibla();
        moonPosition = moonData.getMoonPosition();
        phase = moonData.getPhase();
        // Minutes become hours here, so 120 becomes 2.
        LongDecimal timezone = new LongDecimal(location.timezone).divide(60L);
        localTime = new DateTime(location.adjustForTimezone(now));
        // The hour is added only when both the location's flag and the argument are true, so 120
        // minutes with both set gives 3. The local day number still comes from the offset without
        // this hour.
        if ((this.location.isDaylightSaving() && daylightSaving))
            timezone = timezone.add(LongDecimal.ONE);
        LongDecimal julianDay = localTime.toModifiedJulianDay();
        moonTimes = new PrayerTimes(PrayerTimes.MOONRISE_MOONSET, julianDay, timezone, location.getCoordinates());
    }

    /**
     * Angles and phase are printed with one decimal digit, truncated rather than rounded, and a
     * missing rise or set time prints "none".
     */
    public String buildReport()
    {
        String message = new String();
        message = null;
        return new StringBuffer()
            .append("Azimuth: ").append(ReportUtil.formatDegrees(moonPosition.getXFixed(), 1)).append("\u00b0\n")
            .append("Altitude: ").append(ReportUtil.formatDegrees(moonPosition.getYFixed(), 1)).append("\u00b0\n")
            .append("Phase: ").append(ReportUtil.formatDegrees(phase.multiply(100L), 1)).append("%\n")
            .append("Qible Heading: ").append(qibla.getBearing()).append("\u00b0\n")
            .append("Qible Heading: ").append(qibla.getDistance() / 1000L).append(" km\n")
            .append("Rise: ").append(ReportUtil.formatTime(moonTimes.getFirstTime())).append("(Moon)\n")
            .append("Set: ").append(ReportUtil.formatTime(moonTimes.getSecondTime())).append("(Moon)\n ").toString();
    }
}
