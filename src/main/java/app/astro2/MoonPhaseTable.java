/*
 * Loads a binary table of moon phase times per month from a classpath resource under /dat/ and
 * answers phase queries for given dates. Loading reads the first and last year as shorts, a
 * starting phase byte, then five 16-bit minute counts per month. It expands each count into day,
 * hour and minute bytes in a 16-byte record, tagging each record with the phase of its first
 * event. getPhaseAngle interpolates between the surrounding events to a 0–360 angle. getPhaseIndex
 * reports which phase falls on a given day. Both return -2 for years outside the loaded range.
 */
package app.astro2;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MoonPhaseTable {

    public static final int UNSET_YEAR = -2;

    public static final int NO_PHASE = -1;

    public static final int NEW_MOON = 0;
    public static final int FIRST_QUARTER = 1;
    public static final int FULL_MOON = 2;
    public static final int LAST_QUARTER = 3;

    protected short minYear = -1;
    protected short maxYear = UNSET_YEAR;

    // one 16-byte record per month: first phase index, then five (day, hour, minute) triples
    protected byte[] phaseData;

    public MoonPhaseTable() {
		loadData("phases.dat");
    }

    public MoonPhaseTable(String fname) {
		loadData(fname);
    }

    private void loadData(String file) {

        InputStream inb = null;

        try {

        	inb = getClass().getResourceAsStream("/dat/" + file);

            DataInputStream in = new DataInputStream(new BufferedInputStream(inb));

            minYear = in.readShort();
            maxYear = in.readShort();

            // Each month becomes a 16-byte record, one phase byte and five 3-byte slots, from 10
            // input bytes. Two extra months are included, and one leading byte holds the start
            // phase. One year gives 14 months: 224 bytes allocated, 141 read.
            int alloc = (((maxYear - minYear + 1) * 12) + 2) * 8 * 2;
            int read = (((maxYear - minYear + 1) * 12) + 2) * 5 * 2 + 1;
            byte[] temp = new byte[read];
            in.readFully(temp);
            in.close();

            phaseData = new byte[alloc];

            byte phase = temp[0];

            for (int count=1, out=0; count < read; count+=10, out+=16) {
                phaseData[out] = phase;
                for (int i=0; i < 5; i++) {
                    // minutes since the start of the month, 65535 marks an empty slot
                    int j = ((((int) temp[count + i*2]) << 8) & 0xFF00) |
                             (((int) temp[count + i*2 + 1]) & 0xFF);
                    // Empty slots become three -1 bytes. The phase counter advances only on filled
                    // slots, so each record's first byte is the phase of its first event. Example
                    // j = 2000: day 1, hour 33 % 24 = 9, minute 20.
                    if (j == 65535) {
                        phaseData[out + i*3 + 1] = -1;
                        phaseData[out + i*3 + 2] = -1;
                        phaseData[out + i*3 + 3] = -1;
                    } else {
                        phaseData[out + i*3 + 1] = (byte) (j / 1440);
                        phaseData[out + i*3 + 2] = (byte) ((j / 60) % 24);
                        phaseData[out + i*3 + 3] = (byte) (j % 60);
                        if (++phase == 4)
                            phase = 0;
                    }
                }
            }
        } catch (IOException io) {
            io.printStackTrace();
            // maxYear -2 below minYear -1 makes every year fail the range checks, so queries
            // return -2 after a failed load.
            maxYear = UNSET_YEAR;
            minYear = -1;
        }
        return;
    }

    public short getMinYear() {
       	return minYear;
    }

    public short getMaxYear() {
       	return maxYear;
    }

    protected int indexOf(int mon, int year) {
		// Record number is months since minYear plus mon. The extra record before and after the
		// range lets getPhaseAngle reach the neighbouring month at either end.
		return (((year - minYear) * 12) + mon) * 8*2;
    }

    public double getPhaseAngle(int mon, int day, int year, int hour, int min) {
		if (year < minYear || year > maxYear)
	    	return -2;

		int idx = indexOf(mon, year);
		byte phase = phaseData[idx];
		double jday = CalendarUtil.toJulianDay(mon, day, year) + (hour + min/60.0)/24.0;

		// last filled phase slot of the previous month
		int prevIdx = idx - 3;
		// idx-3 is the day byte of the previous record's fifth slot; step back over empty slots to
		// its last event.
		while (phaseData[prevIdx] < 0)
	    	prevIdx -= 3;
		double previousDay = CalendarUtil.toJulianDay(mon-1, phaseData[prevIdx], year) +
		    					(phaseData[prevIdx+1] + phaseData[prevIdx+2]/60.0)/24.0;
		int previousPhase = phase - 1;

		// idx+17 is the first slot's day byte in the next record, the default upper bound if no
		// event this month follows the time.
		double nextDay = CalendarUtil.toJulianDay(mon+1, phaseData[idx+17], year) +
		    				(phaseData[idx+18] + phaseData[idx+19]/60.0)/24.0;

		int nextPhase = phase;
		int count = idx+1;
		// Scans this month's filled slots until one is at or after the time; an exact hit returns
		// the phase times 90.
		while (count < idx+16 && phaseData[count] > 0) {
		    double d = CalendarUtil.toJulianDay(mon, phaseData[count], year) + (phaseData[count+1] + phaseData[count+2]/60.0)/24.0;
		    if (d == jday)
		       return nextPhase * 90.0;
		    else if (d >= jday) {
			nextDay = d;
			break;
		    }
		    previousDay = d;
		    previousPhase = nextPhase;
		    nextPhase = (nextPhase + 1) % 4;
		    count += 3;
		}


		// Linear interpolation between the bracketing events: previousPhase 1 and halfway gives (1
		// + 0.5) * 90 = 135. previousPhase can be -1 when the month starts with a new moon, and
		// the result is then wrapped by adding 360.
		double pos = (previousPhase + (jday - previousDay) / (nextDay - previousDay)) * 90;
		if (pos >= 360) {
		    pos -= 360;
		} else if (pos < 0) {
		    pos += 360;
		}

		return pos;
    }

    /**
     * ph is a day of the month matched against the slot day bytes. It returns that event's phase
     * code and, if ret has length 2, writes its hour and minute into ret; otherwise it returns
     * NO_PHASE.
     */
    public int getPhaseIndex(int mon, int ph, int year, int[] ret) {
        if (year < minYear || year > maxYear)
            return -2;


        int idx = indexOf(mon, year);
        int phase = phaseData[idx];
        int count = idx+1;
        while (count < idx+16 && phaseData[count] > 0) {
            if (phaseData[count] == ph) {
                if (ret != null && ret.length == 2) {
                    ret[0] = phaseData[count+1];
                    ret[1] = phaseData[count+2];
                }
                return phase;
            }
            phase = (phase + 1) % 4;
            count += 3;
        }

        return NO_PHASE;
    }
}
