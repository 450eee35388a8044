/*
 * Computes moon phase times and moon and sun positions from Julian dates. toJulianDate turns a
 * local java.util.Date into a Julian date. findPhases steps mean new moons forward one synodic
 * month at a time, starting 45 days before the date, until two of them bracket it. It then
 * corrects each quarter of that lunation with truePhase. computeMoonPosition solves Kepler's
 * equation for the sun and applies moon perturbation terms. It returns the phase angle and writes
 * illumination, age, distances and diameters into DoubleBox outputs. Every method except
 * findPhasesWithOffsets is static, and no fields change.
 */
package app.astro2;

import java.util.Date;

public class LunarCalc {
    private final static double epochJD = 2444238.5;
    private final static double eclipticLongitudeEpoch = 278.83354;
    private final static double eclipticLongitudePerigee = 282.596403;
    private final static double e = 0.016718;
    private final static double sunSemiMajorAxis = 1.495985E08;
    private final static double sunAngularSize = 0.533128;
    private final static double moonMeanLongitudeEpoch = 64.975464;
    private final static double moonMeanPerigeeEpoch = 349.383063;
    private final static double moonNodeLongitudeEpoch = 151.950429;
    private final static double moonInclination = 5.145396;
    private final static double moonEccentricity = 0.0549;
    private final static double moonAngularSize = 0.5181;
    private final static double moonSemiMajorAxis = 384401.0;
    private final static double moonParallax = 0.9507;
    /**
     * Days per lunation, used to step the search, place mean phases and scale the moon's age.
     */
    private final static double synodicMonth = 29.53058868;
    private final static double lunationBase = 2.423436E06;
    private final static double earthRadius = 6378.16;
    /**
     * Convergence tolerance in radians for solveKepler's residual.
     */
    private final static double epsilon = 1e-06;

    /**
     * Uses floor, so negative angles also land in [0, 360): -30 gives -30 - 360*(-1) = 330.
     */
    private static double normalizeDegrees(double d) {
	return d - 360.0*Math.floor(d/360);
    }

    private static double toRadians(double deg) {
	return deg*Math.PI/180;
    }
    
    private static double toDegrees(double rad) {
	return rad*180/Math.PI;
    }

    private static double sinDeg(double deg) {
	return Math.sin(toRadians(deg));
    }

    private static double cosDeg(double deg) {
	return Math.cos(toRadians(deg));
    }
    
    /**
     * Works from the Date's local calendar fields (year minus 1900, zero-based month). It counts
     * months from March so leap days fall at a year's end. Example 2000-01-01: m = 10 in year
     * 1999, 19*146097/4 = 693960, 99*1461/4 = 36159, (1530+2)/5 = 306; 1 + 693960 + 36159 + 306 +
     * 1721119 = 2451545.
     */
    private static long toJulianDayNumber(Date date) {
	long currentYear = date.getYear()+1900;
	long currentMonth = date.getMonth()+1;

	// count months from March so that February is last
	long m;
	if (currentMonth > 2) {
	    m = currentMonth - 3;
	} else {
	    m = currentMonth + 9;
	    currentYear -= 1;
	}

	long julianCenturies = currentYear / 100;
	
	return date.getDate() +
	    julianCenturies * 146097 / 4 +
	    (currentYear - 100 * julianCenturies) * 1461 / 4 +
	    (m * 153 + 2) / 5 +
	    1721119;
    }

    /**
     * The day number refers to noon, so 0.5 is subtracted to reach midnight. The timezone offset
     * (UTC minus local, in minutes) is added to the clock minutes to turn local time into UTC
     * before dividing by 86400 seconds.
     */
    public static double toJulianDate(Date date) {
	int mIn = date.getTimezoneOffset();
	return toJulianDayNumber(date) - 0.5 +
	    (date.getSeconds() + 60 * (date.getMinutes() + mIn + 60 * date.getHours())) / 86400.0;
    }

    /**
     * Inverse of toJulianDayNumber on a March-based year. m3 of 10 or 11 means January or
     * February, which belong to the next calendar year, so y4 is incremented.
     */
    private static void decomposeJulianDay(double jd, IntHolder y, IntHolder m, IntHolder d) {
	double J = Math.floor(jd + 0.5);
	double z = J - 1721119;
	double g = Math.floor((4 * z - 1) / 146097);
	double t = Math.floor((4 * z - (1 + 146097 * g)) / 4);
	double a = g;
	double y3 = Math.floor((4 * t + 3) / 1461);
	double t1 = Math.floor((4 * t + 3 - (1461 * y3) + 4) / 4);
	double m3 = Math.floor((5 * t1 - 3) / 153);
	double d3 = Math.floor((5 * t1 - (3 + 153 * m3) + 5) / 5);
	double y4 = 100 * a + y3;
	double M;
	double D;
	if(m3 < 10) {
	    M = m3 + 3;
	} else {
	    M = m3 - 9;
	    y4 += 1;
	}
	D = d3;
	y.value = (int)y4;
	m.value = (int)M;
	d.value = (int)D;
	return;
    }    

    // mean time of the phase specPh of the lunation nearest jd; the lunation number goes to jdTemp
    private static double meanPhaseJd(double jd, double specPh, DoubleBox jdTemp) {
	IntHolder y = new IntHolder();
	IntHolder m = new IntHolder();

	decomposeJulianDay(jd, y, m, new IntHolder());
	// Year plus month fraction times 12.3685 lunations per year gives lunations since 1900;
	// January 2000 gives 1236.85, floored to 1236.
	double yearNfrac = y.value + (1.0/12.0)*(m.value - 1);
	double eons = (yearNfrac - 1900) * 12.3685;
	double T = (jd - 2415020.0) / 36525.0;
	double T2 = T*T;
	double T3 = T2*T;
	double lunation;
	// The integer lunation plus the phase fraction goes out through jdTemp so truePhase can refine
	// the same lunation later.
	jdTemp.value = lunation = Math.floor(eons) + specPh;

	return 2415020.75933 + synodicMonth * lunation + 0.0001178 * T2 -
	    1.55e-07 * T3 + 0.00033 * sinDeg(166.56 + 132.87 * T - 0.009173 * T2);
	}

    private static double truePhase(double k, double phase) {
    double jdTemp;
	boolean knownPhase = false;
	k += phase;
	// T counts centuries as 1236.85 lunations; m, mprim and f are angles in degrees that grow
	// linearly with k and feed the periodic correction sums.
	double T = k / 1236.85;
	double T2 = T * T;
	double T3 = T2 * T;

	jdTemp = 2415020.75933 + synodicMonth * k + 0.0001178 * T2 -
		    1.55e-07 * T3 + 0.00033 * sinDeg(166.56 + 132.87 * T - 0.009173 * T2);
	double m = (359.2242 + 29.10535608 * k - 3.33e-05 * T2 -
		    3.47e-06 * T3);
	double mprim = (306.0253 + 385.81691806 * k + 0.0107306 * T2 +
		    1.236e-05 * T3);
	double f = (21.2964 + 390.67050646 * k - 0.0016528 * T2 -
		    2.39e-06 * T3);
	// Phase is matched within 0.01: values near 0 or 0.5 get the new/full terms, near 0.25 or 0.75
	// the quarter terms, and anything else throws InternalError.
	if (phase < 0.01 || Math.abs(phase - 0.5) < 0.01) {
	    // new or full moon
	    jdTemp += (0.1734 - 0.000393 * T) * sinDeg(m)
		    + 0.0021 * sinDeg(2.0 * m)
		    - 0.4068 * sinDeg(mprim)
		    + 0.0161 * sinDeg(2.0 * mprim)
		    - 0.0004 * sinDeg(3.0 * mprim)
		    + 0.0104 * sinDeg(2.0 * f)
		    - 0.0051 * sinDeg(m + mprim)
		    - 0.0074 * sinDeg(m - mprim)
		    + 0.0004 * sinDeg(2.0 * f + m)
		    - 0.0004 * sinDeg(2.0 * f - m)
		    - 0.0006 * sinDeg(2.0 * f + mprim)
		    + 0.001 * sinDeg(2.0 * f - mprim)
		    + 0.0005 * sinDeg(m + 2.0 * mprim);
	    knownPhase = true;
	} else if (Math.abs(phase - 0.25) < 0.01 || Math.abs(phase - 0.75) < 0.01) {
	    // first or last quarter
	    jdTemp += ((0.1721 - 0.0004 * T) * sinDeg(m)
		    + 0.0021 * sinDeg(2.0 * m)
		    - 0.628 * sinDeg(mprim)
		    + 0.0089 * sinDeg(2.0 * mprim)
		    - 0.0004 * sinDeg(3.0 * mprim)
		    + 0.0079 * sinDeg(2.0 * f)
		    - 0.0119 * sinDeg(m + mprim)
		    - 0.0047 * sinDeg(m - mprim)
		    + 0.0003 * sinDeg(2.0 * f + m)
		    - 0.0004 * sinDeg(2.0 * f - m)
		    - 0.0006 * sinDeg(2.0 * f + mprim)
		    + 0.0021 * sinDeg(2.0 * f - mprim)
		    + 0.0003 * sinDeg(m + 2.0 * mprim)
		    + 0.0004 * sinDeg(m - 2.0 * mprim)
		    - 0.0003 * sinDeg(2.0 * m + mprim));
	    // The quarter correction has opposite sign for first quarter (phase < 0.5) and last
	    // quarter.
	    if (phase < 0.5) {
		jdTemp += (0.0028 - 0.0004 * cosDeg(m) + 0.0003 * cosDeg(mprim));
	    } else {
		jdTemp += (-0.0028 + 0.0004 * cosDeg(m) - 0.0003 * cosDeg(mprim));
	    }
	    knownPhase = true;
	}
	if (!knownPhase) {
	    throw new InternalError("Acme.Phase.truephase() called "
				+ "with invalid phase selector");
	}

	return jdTemp;
    }

    /**
     * ji needs at least five slots. It receives the new moon, first quarter, full moon and last
     * quarter of the lunation whose mean new moon is at or before date, and ji[4] gets the
     * following new moon. The bracket test uses mean times, while the outputs are corrected times.
     */
    public static void findPhases(double date, double[] ji) {
	DoubleBox jdCurrA = new DoubleBox();
	DoubleBox jdCurrB = new DoubleBox();
	double adate = date - 45;
	double jdPrev = meanPhaseJd(adate, 0, jdCurrA);
	while (true) {
		adate += synodicMonth;
		double jdNxt = meanPhaseJd(adate, 0, jdCurrB);
	    if (jdPrev <= date && jdNxt > date) {
			ji[0] = truePhase(jdCurrA.value, 0);
			ji[1] = truePhase(jdCurrA.value, 0.25);
			ji[2] = truePhase(jdCurrA.value, 0.5);
			ji[3] = truePhase(jdCurrA.value, 0.75);
			ji[4] = truePhase(jdCurrB.value, 0);
			return;
	    }
	    jdPrev = jdNxt;
	    // Shift the lunation number along with jdPrev so jdCurrA always belongs to the earlier
	    // mean new moon.
	    jdCurrA.value = jdCurrB.value;
	}
    }

    /**
     * Uses the same bracketing search as findPhases, then advances one quarter at a time while the
     * next phase is at or before jd. jPh[0] and jPh[1] end as consecutive phase times, and pIdx
     * holds their fractions (0, 0.25, 0.5, 0.75). After the last quarter, jPh[1] wraps to the next
     * lunation's new moon with index 0.
     */
    void findPhasesWithOffsets(double jd, double[] jPh, double[] pIdx) {
	DoubleBox jdCurrA = new DoubleBox();
	DoubleBox jdCurrB = new DoubleBox();
	double adate = jd - 45;
	double jdPrev = meanPhaseJd(adate, 0, jdCurrA);
	while (true) {
	    adate += synodicMonth;
	    double jdNxt = meanPhaseJd(adate, 0, jdCurrB);
	    if (jdPrev <= jd && jdNxt > jd) {
		jPh[0] = truePhase(jdCurrA.value, 0.0); pIdx[0] = 0.0;
		jPh[1] = truePhase(jdCurrA.value, 0.25); pIdx[1] = 0.25;
		if (jPh[1] <= jd) {
		    jPh[0] = jPh[1]; pIdx[0] = pIdx[1];
		    jPh[1] = truePhase(jdCurrA.value, 0.5); pIdx[1] = 0.5;
		    if (jPh[1] <= jd) {
			jPh[0] = jPh[1]; pIdx[0] = pIdx[1];
			jPh[1] = truePhase(jdCurrA.value, 0.75); pIdx[1] = 0.75;
			if (jPh[1] <= jd) {
			    jPh[0] = jPh[1]; pIdx[0] = pIdx[1];
			    jPh[1] = truePhase(jdCurrB.value, 0.0); pIdx[1] = 0.0;
			}
		    }
		}
		return;
	    }
	    jdPrev = jdNxt;
	    jdCurrA.value = jdCurrB.value;
	}
    }

    // solves Kepler's equation by Newton iteration; m in degrees, result in radians
    private static double solveKepler(double m, double eph) {
        double eAnom0;
	double mRad = eAnom0 = toRadians(m);
	double r;
	do {
	    // Newton step on E - e sin E - M. It starts from E = M and divides the residual by the
	    // derivative 1 - e cos E until the residual is at most epsilon.
	    r = eAnom0 - eph*Math.sin(eAnom0) - mRad;
	    eAnom0 -= r / (1 - eph*Math.cos(eAnom0));
	} while (Math.abs(r) > epsilon);

	return eAnom0;
    }
    

    /**
     * date is a Julian date. The sun's anomaly comes from Kepler's equation and gives its
     * longitude, distance and angular size. The moon's mean longitude is corrected by evection,
     * the annual equation, the equation of centre and further terms. Its longitude minus the sun's
     * gives the phase angle lm. All six DoubleBox arguments must be non-null because each is
     * written.
     */
    public static double computeMoonPosition(double date, DoubleBox illumin, DoubleBox age,
                       DoubleBox distance, DoubleBox diam, DoubleBox sunDist, DoubleBox sunDiam) {

	double day = date - epochJD;

	// sun
	double ms = normalizeDegrees(normalizeDegrees(0.9856473320990837 * day) + eclipticLongitudeEpoch - eclipticLongitudePerigee);
	double eccAnomaly = solveKepler(ms, e);
	double trueAnomaly = 2.0 * toDegrees(Math.atan(Math.sqrt(1.0340044870138985) * Math.tan(eccAnomaly / 2.0)));
	double sunLongitude = normalizeDegrees(trueAnomaly + eclipticLongitudePerigee);
	double orbitFactor = (1.0 + e * Math.cos(toRadians(trueAnomaly))) / 0.999720508476;
	// Distance shrinks and angular size grows by the same orbitFactor, so the two stay inversely
	// related.
	double sunDistance = sunSemiMajorAxis / orbitFactor;
	double sunAngle = orbitFactor * sunAngularSize;

	// moon
	double ml = normalizeDegrees(13.1763966 * day + moonMeanLongitudeEpoch);
	double mm = normalizeDegrees(ml - 0.1114041 * day - moonMeanPerigeeEpoch);
	double evection = 1.2739 * Math.sin(toRadians(2.0 * (ml - sunLongitude) - mm));
	double annualEq = 0.1858 * Math.sin(toRadians(ms));
	double cMm = mm + evection - annualEq - 0.37 * Math.sin(toRadians(ms));
	double centreEq = 6.2886 * Math.sin(toRadians(cMm));
	double ml1 = ml + evection + centreEq - annualEq + 0.214 * Math.sin(toRadians(2.0 * cMm));
	double lm = ml1 + 0.6583 * Math.sin(toRadians(2.0 * (ml1 - sunLongitude))) - sunLongitude;
	// Illuminated fraction from the phase angle: 0 at lm = 0, 1 at 180, and 0.5 at 90.
	double k = (1.0 - Math.cos(toRadians(lm))) / 2.0;
	double moonDistance = 383242.41154199 / (1.0 + moonEccentricity * Math.cos(toRadians(cMm + centreEq)));
	// Angular diameter scales inversely with distance and equals moonAngularSize when the distance
	// equals moonSemiMajorAxis.
	double moonDiam = moonAngularSize / (moonDistance / moonSemiMajorAxis);

	illumin.value = k;
	// Age is the fraction of a full turn times the synodic month; lm = 180 gives about 14.77 days.
	age.value = synodicMonth * (normalizeDegrees(lm) / 360.0);
	distance.value = moonDistance;
	diam.value = moonDiam;
	sunDist.value = sunDistance;
	sunDiam.value = sunAngle;
	// Returns the phase angle in radians within [0, 2π).
	return toRadians(normalizeDegrees(lm));
    }
}
