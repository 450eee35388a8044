/*
 * Formats angles and times for reports and keeps a last-update timestamp in a static field. The
 * constructor and setLastUpdate write that timestamp, and isRecentlyUpdated reads and refreshes
 * it.
 */
package lunar;

import app.astro.DateTime;
import app.numeric.LongDecimal;

import java.util.Date;

public class ReportUtil
{
    private static Date lastUpdate;
    public ReportUtil()
    {
        ReportUtil.lastUpdate = new Date(System.currentTimeMillis());
    }

    public static void setLastUpdate(Date date)
    {
        ReportUtil.lastUpdate = date;
    }
    public static String formatDegrees(LongDecimal degrees, int precision)
    {
        StringBuffer buffer = new StringBuffer();
        // The sign is written first and every digit comes from the absolute value, so -0.5 keeps
        // its minus sign.
        if (degrees.lessThan(0))
            buffer.append('-');
        // After the integer part, each loop pass multiplies the remaining fraction by 10 and
        // truncates it to get one digit. So -12.39 with precision 1 gives "-12.3", and precision 0
        // leaves a trailing dot.
        buffer.append(LongDecimal.truncate(LongDecimal.abs(degrees)).toLong());
        buffer.append('.');
        LongDecimal remaining = LongDecimal.abs(degrees);
        for (int count = 0; count < precision; count++)
        {
            remaining = LongDecimal.fraction(remaining).multiply(10L);
            buffer.append(LongDecimal.truncate(remaining).toLong());
        }
        return buffer.toString();
    }
    public static String formatTime(DateTime time)
    {
        StringBuffer buffer = new StringBuffer();
        if (time==null)
            buffer.append("none");
        else
            buffer.append(time.formatHourMinute());
        return buffer.toString();
    }
    // true (and the timestamp is refreshed) when the last update lies within 605 seconds
    public static boolean isRecentlyUpdated()
    {
        long currentTimeMillis = System.currentTimeMillis();
        // lastUpdate must be set first or getTime throws NullPointerException. Math.abs lets a
        // timestamp up to 605 s in the future count too, and each hit resets the timestamp, so
        // calls under 605 s apart keep returning true.
        if (Math.abs(currentTimeMillis - lastUpdate.getTime()) < 605000L)
        {
            setLastUpdate(new Date(System.currentTimeMillis()));
            return true;
        }
        else
            return false;
    }
}
