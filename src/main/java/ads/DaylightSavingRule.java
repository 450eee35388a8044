/*
 * Models a yearly daylight-saving window as two Calendar instants and tests whether a Date falls
 * inside it. Each two-point constructor starts from the current year on the system clock. It moves
 * the start back or the end forward a year when the end month is not after the start month, fixes
 * the start and end days, and then fills the public day, month and year-delta fields from the
 * finished calendars. The static date helpers serve the weekday-based constructor, and contains
 * reads only active, startDate and endDate.
 */
package ads;

import java.util.Calendar;
import java.util.Date;

public class DaylightSavingRule {
    // ----------- Public Data //
    public int startDay = 0, startMonth = 0, startYearDelta = 0,
               endDay = 0, endMonth = 0, endYearDelta = 0;
    
    public Calendar startDate, endDate;
    
    /**
     * Set true only by the two-point constructors; with the no-argument constructor it stays
     * false, and contains then returns false without reading the null calendars.
     */
    public boolean active = false;
    
    // ------------- Constructors //
    
    public DaylightSavingRule() {
    }
    
    // startDayOfMonth and endDayOfMonth are the days of month on which the range starts and ends.
    public DaylightSavingRule(int startHour, int startDayOfMonth,
                       int smon, int endHour,
                       int endDayOfMonth, int emon) {
        Calendar s = Calendar.getInstance();
        Calendar e = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        int sy = now.get(Calendar.YEAR);
        int ey = now.get(Calendar.YEAR);
        
        // A range that wraps past the year end starts last year or ends next year
        if (emon <= smon) {
            // Since emon <= smon in this branch, the test reduces to the current month being at or
            // before emon. With smon 8 and emon 3, in January (0) the start moves to last
            // September, and in May (4) the end moves to next April.
            if (now.get(Calendar.MONTH) <= emon &&
                    now.get(Calendar.MONTH) <= smon) {
                sy --;
            } else {
                ey ++;
            }
        }
        
        s.set(Calendar.YEAR, sy);
        // Months here are Calendar's zero-based values (2 is March), while startMonth and endMonth
        // below are stored one-based.
        s.set(Calendar.MONTH, smon);
        s.set(Calendar.DATE, startDayOfMonth);
        s.set(Calendar.HOUR_OF_DAY, startHour);
        s.set(Calendar.MINUTE, 0);
        s.set(Calendar.SECOND, 0);
        s.set(Calendar.MILLISECOND, 0);
        
        e.set(Calendar.YEAR, ey);
        e.set(Calendar.MONTH, emon);
        e.set(Calendar.DATE, endDayOfMonth);
        e.set(Calendar.HOUR_OF_DAY, endHour);
        e.set(Calendar.MINUTE, 0);
        e.set(Calendar.SECOND, 0);
        e.set(Calendar.MILLISECOND, 0);
        
        active = true;
        
        startDate = s;
        startDay = s.get(Calendar.DATE);
        startMonth = s.get(Calendar.MONTH) + 1;
        
        // Records how far the start year sits from the current year: -1 for a range that began
        // last year, 1 for next year, otherwise 0.
        if (sy < now.get(Calendar.YEAR)) {
            startYearDelta = -1;
        } else if (sy > now.get(Calendar.YEAR)) {
            startYearDelta = 1;
        } else {
            startYearDelta = 0;
        }
        
        endDate = e;
        endDay = e.get(Calendar.DATE);
        endMonth = e.get(Calendar.MONTH) + 1;
        
        if (ey < now.get(Calendar.YEAR)) {
            endYearDelta = -1;
        } else if (ey > now.get(Calendar.YEAR)) {
            endYearDelta = 1;
        } else {
            endYearDelta = 0;
        }
    }
    
    // A week number of 4 picks the last such weekday of the month.
    public DaylightSavingRule(int startHour, int swek, int snum, int smon,
                       int endHour, int ewek, int enumb, int emon) {
        Calendar s = Calendar.getInstance();
        Calendar e = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        int sy = now.get(Calendar.YEAR);
        int ey = now.get(Calendar.YEAR);
        
        if (emon <= smon) {
            if (now.get(Calendar.MONTH) <= emon &&
                    now.get(Calendar.MONTH) <= smon) {
                sy --;
            } else {
                ey ++;
            }
        }
        
        s.set(Calendar.YEAR, sy);
        s.set(Calendar.MONTH, smon);
        
        // Occurrence 4 means the last matching weekday, so the code starts from the month's last
        // day and steps back to swek. If the 31st is a Tuesday (3) and swek is Sunday (1), the
        // date becomes 31 - (3 - 1) = 29.
        if (snum == 4) {
            s.set(Calendar.DATE,
                    daysInMonth(sy, smon + 1));
            
            if (s.get(Calendar.DAY_OF_WEEK) >= swek) {
                s.set(Calendar.DATE,
                        daysInMonth(sy, smon + 1) - (
                        s.get(Calendar.DAY_OF_WEEK) - swek));
            } else {
                // The last day's weekday comes before swek, so the step goes back into the prior
                // week. If day 30 is a Sunday (1) and swek is Friday (6), the date is 30 - 1 - (7
                // - 6) = 28.
                s.set(Calendar.DATE,
                        daysInMonth(sy, smon + 1) - s.get(Calendar.DAY_OF_WEEK) - (7 - swek));
            }
        } else {
            // For any occurrence other than 4, d first becomes the first day with weekday swek and
            // then moves forward whole weeks. If the 1st is a Thursday (5) and swek is Sunday (1),
            // d = 1 + (8 - 5) + 0 = 4, and occurrence 2 gives 11.
            int d = 1;
            int c = firstWeekdayOfMonth(sy, smon + 1);
            
            if (c < swek) {
                d += (swek - c);
            } else if (c > swek) {
                d += (8 - c) + (swek - 1);
            }
            
            if (snum >= 2) {
                d += 7 * (snum - 1);
            }
            
            s.set(Calendar.DATE, d);
        }
        
        s.set(Calendar.HOUR_OF_DAY, startHour);
        s.set(Calendar.MINUTE, 0);
        s.set(Calendar.SECOND, 0);
        s.set(Calendar.MILLISECOND, 0);
        
        e.set(Calendar.YEAR, ey);
        e.set(Calendar.MONTH, emon);
        
        if (enumb == 4) {
            e.set(Calendar.DATE,
                    daysInMonth(ey, emon + 1));
            
            if (e.get(Calendar.DAY_OF_WEEK) >= ewek) {
                e.set(Calendar.DATE,
                        daysInMonth(ey, emon + 1) - (
                        e.get(Calendar.DAY_OF_WEEK) - ewek));
            } else {
                e.set(Calendar.DATE,
                        daysInMonth(ey, emon + 1) - e.get(Calendar.DAY_OF_WEEK) - (7 - ewek));
            }
        } else {
            int d = 1;
            int c = firstWeekdayOfMonth(ey, emon + 1);
            
            if (c < ewek) {
                d += (ewek - c);
            } else if (c > ewek) {
                d += (8 - c) + (ewek - 1);
            }
            
            if (enumb >= 2) {
                d += 7 * (enumb - 1);
            }
            
            e.set(Calendar.DATE, d);
        }
        
        e.set(Calendar.HOUR_OF_DAY, endHour);
        e.set(Calendar.MINUTE, 0);
        e.set(Calendar.SECOND, 0);
        e.set(Calendar.MILLISECOND, 0);
        
        active = true;
        
        startDate = s;
        startDay = s.get(Calendar.DATE);
        startMonth = s.get(Calendar.MONTH) + 1;
        
        if (sy < now.get(Calendar.YEAR)) {
            startYearDelta = -1;
        } else if (sy > now.get(Calendar.YEAR)) {
            startYearDelta = 1;
        } else {
            startYearDelta = 0;
        }
        
        endDate = e;
        endDay = e.get(Calendar.DATE);
        endMonth = e.get(Calendar.MONTH) + 1;
        
        if (ey < now.get(Calendar.YEAR)) {
            endYearDelta = -1;
        } else if (ey > now.get(Calendar.YEAR)) {
            endYearDelta = 1;
        } else {
            endYearDelta = 0;
        }
    }
    
    // ----------------- Methods //
    
    public static boolean isLeapYear(int year) {
        // This is the Gregorian rule written as a negation: a year is leap when divisible by 4 and
        // not by 100, or when divisible by 400. So 2000 is leap and 1900 is not.
        return ((((year % 4) != 0 ||
                (year % 100) == 0) &&
                (year % 400) != 0) == false);
    }
    
    // Weekday of the first day of the month, 1 = Sunday as in Calendar.DAY_OF_WEEK
    public static int firstWeekdayOfMonth(int year, int mon) {
        int day = 1;
        
        // mon is one-based here. January and February count as months 13 and 14 of the previous
        // year, so a leap day falls at the end of the counted year.
        if (mon < 3) {
            mon += 12;
            year --;
        }
        
        // For January 2000 this uses month 13 of 1999: the sum is 2519, and 2519 % 7 = 6, plus 1
        // gives 7, which is Saturday.
        return (day + 1 + (2 * mon) + ((3 * (mon + 1)) / 5) +
                year + (year / 4) - (year / 100) + (year / 400)) % 7 + 1;
    }
    
    /**
     * month is one-based; any value other than 2, 4, 6, 9 or 11, including out-of-range ones,
     * returns 31.
     */
    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 4 :
            case 6 :
            case 9 :
            case 11 :
                return 30;
            
            case 2 :
                if (isLeapYear(year)) {
                    return 29;
                } else {
                    return 28;
                }
        }
        
        return 31;
    }
    
    public boolean contains(Date date) {
        if (active == false) {
            return false;
        }
        
        // Both ends are inclusive and compared in epoch milliseconds, so a date exactly at endDate
        // still counts as inside.
        if (date.getTime() >= startDate.getTime().getTime() &&
                date.getTime() <= endDate.getTime().getTime()) {
            return true;
        }
        
        return false;
    }
}
