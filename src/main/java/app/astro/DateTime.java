package app.astro;

import app.numeric.LongDecimal;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Specialized date/time object that can convert itself to Julian-day
 * format.  It can also calculate the reduced number of days since
 * the definition of the J2000 Epoch.
 * 
 */
public class DateTime {

  // constants for Julian-day calculations,
  // expressed as (long integer, signed exponent) pairs

  private static final LongDecimal secondsPerDay
    = new LongDecimal(86400L); // seconds in a day

  private static final LongDecimal julianDayEpoch
    = new LongDecimal(515445L, -1L); // 51544.5 days (J2000 epoch)

  private static final LongDecimal daysPerCentury
    = new LongDecimal(36525L); // days in a Julian century

  private static final LongDecimal j2000Offset
    = new LongDecimal(2411054841L, -5L); // 24110.54841 (J2000 offset, seconds)

  private static final LongDecimal centuryOffset
    = new LongDecimal(8640184812866L, (long)-6); // 8640184.812866

  private static final LongDecimal siderealPerSolar
    = new LongDecimal(10027379093L, (long) -10); // 1.0027379093

  private static final LongDecimal quadraticTerm
    = new LongDecimal(93104L, (long) -6); // 0.093104

  private static final LongDecimal cubicTerm
    = new LongDecimal(62L, (long) -7); // 0.0000062
  // end of constants

  //  year, month, day, hour, minute, second
  private int year, month, day, hour, minute, second;
  
  /**
   * Creates DateTime object representing the given date in the
   * default time zone.
   */
  public DateTime(Date d) {
    // Fields are read in the JVM default time zone, so the same Date can give different fields on
    // machines with different zones.
    Calendar cal = Calendar.getInstance();
    cal.setTimeZone(TimeZone.getDefault());
    cal.setTime(d);
    this.year = cal.get(Calendar.YEAR);
    // Calendar months run 0 to 11. The stored month is 1 to 12, which toModifiedJulianDay relies on.
    this.month = (cal.get(Calendar.MONTH) + 1);
    this.day = cal.get(Calendar.DAY_OF_MONTH);
    this.hour = cal.get(Calendar.HOUR_OF_DAY);
    this.minute = cal.get(Calendar.MINUTE);
    this.second = cal.get(Calendar.SECOND);
  }

  /**
   * Creates DateTime object representing the given date and time.
   */
  public DateTime(int year, int month, int day, int hour, int minute, int second) {
    this.year   = year;
    this.month  = month;
    this.day    = day;
    this.hour   = hour;
    this.minute = minute;
    this.second = second;
  }

  /**
   * Retrieves java.lang.String representation of this DateTime
   * in human-readable form.
   * 
   * @return A String in the format year-month-day hour:minute:second.
   */
  public String toString()  {
    // Only minute and second are zero-padded; month, day and hour are not. Hour 7, minute 5,
    // second 9 prints as "7:05:09".
    StringBuffer str = new StringBuffer();
    str.append(year);
    str.append('-');
    str.append(month);
    str.append('-');
    str.append(day);
    str.append(' ');
    str.append(hour);
    str.append(':');
    if(minute < 10)
      str.append('0');
    str.append(minute);
    str.append(':');
    if(second < 10)
      str.append('0');
    str.append(second);
    return str.toString();
  }

  public String formatDate() {
    StringBuffer str = new StringBuffer();
    str.append(year);
    str.append('-');
    str.append(month);
    str.append('-');
    str.append(day);
    return str.toString();  
  }

  public String formatTime() {
    StringBuffer str = new StringBuffer();
    str.append(hour);
    str.append(':');
    if(minute < 10)
      str.append('0');
    str.append(minute);
    str.append(':');
    if(second < 10)
      str.append('0');
    str.append(second);
    return str.toString();  
  }

  public String formatHourMinute() {
    StringBuffer str = new StringBuffer();
    str.append(hour);
    str.append(':');
    if(minute < 10)
      str.append('0');
    str.append(minute);
    return str.toString();  
  }

  /**
   * 12-hour form: hour 0 prints as "12 AM", 12 as "12 PM" and 13 as "1 PM".
   */
  public String formatTime12() {
    StringBuffer str = new StringBuffer();
    if (hour > 12) {    
    	str.append(hour - 12);
    } else {    
    	if (hour > 0) {
    		str.append(hour);
    	} else {
    		str.append("12");
    	}
    }        
    str.append(':');
    if(minute < 10)
      str.append('0');
    str.append(minute);
    str.append(" ");
    if (hour >= 12) {
    	str.append("PM");
    } else {
    	str.append("AM");
    }    
    return str.toString();  
  }

  /**
   * Converts this DateTime to its representation as a 
   * modified Julian day number.
   *
   * @return The modified Julian day number.
   */
  public LongDecimal toModifiedJulianDay() {

    int d = this.day;
    int m = this.month;
    int y = this.year;

    // January and February count as months 13 and 14 of the previous year, so a leap day falls at
    // the end of the counted year.
    if(this.month <= 2)  {
      m += 12;
      y -= 1;
    }

    // Leap-day correction; for y = 1999 it is 4 - 19 + 499 = 484.
    long b = y / 400 - y / 100 + y / 4;
    // Integer division truncates: for m = 13, 306001 * 14 / 10000 = 428. With d = 1 and y = 1999
    // this gives 428 + 1 + 729635 - 679004 + 484 = 51544.
    long n = 306001 * (m + 1) / 10000 + d + 365 * y - 679004 + b;
    
    LongDecimal raday = new LongDecimal(hour);
    raday = raday.add(new LongDecimal(minute).divide(60));
    raday = raday.divide(24);
    
    // Seconds are left out of the day fraction. With n = 51544 and hour 12 the result is 51544.5,
    // the value of julianDayEpoch.
    return new LongDecimal(n).add(raday);
  }

  /**
   * Gives the Greenwich mean sidereal time of a modified Julian
   * date number.
   *
   * @param jd A value in modified Julian days.
   * @return The sidereal time as an angle in radians.
   */
  public static LongDecimal siderealTime(LongDecimal jd) {

    // x is the whole-day part and y the seconds elapsed within that day; a fraction of 0.25 gives
    // 21600.
    LongDecimal x = LongDecimal.floor(jd),
      y = secondsPerDay.multiply(jd.subtract(x));

    // x becomes whole Julian centuries from julianDayEpoch. The quadratic term below uses the
    // unfloored jd instead.
    x = x.subtract(julianDayEpoch).divide(daysPerCentury);
    LongDecimal ut = j2000Offset.add(centuryOffset.multiply(x))
      .add(siderealPerSolar.multiply(y))
      .add(quadraticTerm.subtract(cubicTerm.multiply
                                (jd.subtract(julianDayEpoch)
                                 .divide(daysPerCentury)))
           .multiply(jd.subtract(julianDayEpoch).divide(daysPerCentury))
           .multiply(jd.subtract(julianDayEpoch).divide(daysPerCentury)));

      // The sum is in seconds. It is reduced modulo one day, then scaled by TWO_PI /
      // secondsPerDay, so 43200 seconds becomes TWO_PI / 2.
      ut = LongDecimal.TWO_PI.divide(secondsPerDay)
        .multiply(reduceBy(ut, secondsPerDay));
      return ut; 
  }

  /**
   * Keeps only the fractional multiple of number; 90000 reduced by 86400 gives 3600.
   */
  private static LongDecimal reduceBy(LongDecimal theta, LongDecimal number) {
    LongDecimal t = theta.divide(number);
    t = LongDecimal.fraction(t);
    return number.multiply(t);
  }
}
