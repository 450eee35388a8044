/*
 * Turns a month, day and year into an integer day number and gets month lengths from differences
 * of those numbers.
 */
package app.astro2;

public class CalendarUtil {
    public static int toJulianDay(int m, int d, int y) {
	int jy = y;

	// bring the month into 1..12, carrying into the year
	while (m < 1) {
		m += 12;
		jy--;
	}
	while (m > 12) {
		m -= 12;
		jy++;
	}

	return 367 * jy - (7 * (jy + ((m + 9) / 12)) / 4) -
		(3 * ((jy + ((m - 9) / 7)) / 100 + 1) / 4) + (275 * m / 9) + d + 1721029;
    }

    public static int daysInMonth(int month, int year) {
	if (month==9 || month==4 || month==6 || month==11) {
	    return 30;
	} else if (month==2) {
	    // February's length is March 1 minus February 1, so leap years follow from the day-number
	    // formula.
	    return toJulianDay(2+1, 1, year)-toJulianDay(2, 1, year);
	} else {
	    return 31;
	}
    }
}
