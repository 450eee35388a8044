/*
 * Maps a country name to settings by testing fixed name prefixes in order, so the first prefix the
 * name starts with decides the result. getPrayerMethod returns a method number, or 1 when nothing
 * matches. forCountry returns a DaylightSavingRule built from hard-coded month, weekday and
 * occurrence values, or an inactive rule whose contains returns false for unlisted names. The
 * instance constructor only runs load, and the static methods need no instance.
 */
package ads;

public class DaylightSavingRules {
    // Constructor
    
    public DaylightSavingRules() {
        // An exception from load is printed and swallowed, so it does not stop construction.
        try {
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // ----------------------- Methods //
    
    private void load() throws Exception {
    }
    
    // Static Methods
    
    public static int getPrayerMethod(String sc) {
        // sc must not be null. Matching is case-sensitive and by prefix, so any name that begins
        // with a listed entry also matches.
        if (sc.startsWith("United States") ||
                sc.startsWith("Canada")) {
            return 5;
        }
        
        if (sc.startsWith("Saudi Arabia") ||
                sc.startsWith("United Arab Emirates") ||
                sc.startsWith("Yemen") ||
                sc.startsWith("Bahrain") ||
                sc.startsWith("Qatar") ||
                sc.startsWith("Oman") ||
                sc.startsWith("Syria") ||
                sc.startsWith("Jordan")) {
            return 4;
        }
        
        if (sc.startsWith("Egypt") ||
                sc.startsWith("Sudan") ||
                sc.startsWith("Nigeria") ||
                sc.startsWith("Algeria") ||
                sc.startsWith("Libya")) {
            return 2;
        }
        
        if (sc.startsWith("Pakistan") ||
                sc.startsWith("India") ||
                sc.startsWith("Afghanistan") ||
                sc.startsWith("Bangladesh")) {
            return 3;
        }
        
        return 1;
    }
    
    // Picks the date range rule for a country name
    public static DaylightSavingRule forCountry(String sc) {
        // The eight-argument calls read as start hour, weekday (1 is Sunday), occurrence (4 is
        // last) and zero-based month, then the same four for the end. Here that gives 00:00 on the
        // last Thursday of April to 00:00 on the last Thursday of September.
        if (sc.startsWith("Egypt")) {
            return new DaylightSavingRule(0, 5, 4, 3,
                    0, 5, 4, 8);
        }
        
        if (sc.startsWith("Namibia")) {
            // End month 3 comes before start month 8, so the window wraps the year end, from the
            // first Sunday of September to the first Sunday of April.
            return new DaylightSavingRule(0, 1, 1, 8,
                    0, 1, 1, 3);
        }
        
        if (sc.startsWith("Tunisia")) {
            return new DaylightSavingRule(0, 1, 4, 2,
                    0, 1, 4, 9);
        }
        
        if (sc.startsWith("Jordan")) {
            return new DaylightSavingRule(0, 5, 4, 2,
                    0, 6, 4, 8);
        }
        
        if (sc.startsWith("Lebanon")) {
            return new DaylightSavingRule(0, 1, 4, 2,
                    0, 1, 4, 9);
        }
        
        if (sc.startsWith("Mongolia")) {
            return new DaylightSavingRule(0, 6, 4, 2,
                    0, 6, 4, 8);
        }
        
        if (sc.startsWith("Palestine")) {
            // The no-argument rule is inactive, so contains reports false for every date.
            return new DaylightSavingRule();
        }
        
        if (sc.startsWith("Syria")) {
            // The six-argument form is start hour, day of month and zero-based month, then the
            // same three for the end. Here that is day 30 of March to day 21 of September.
            return new DaylightSavingRule(0, 30, 2,
                    0, 21, 8);
        }
        
        if (sc.startsWith("Russia")) {
            return new DaylightSavingRule(0, 1, 4, 2,
                    0, 1, 4, 9);
        }
        
        if (sc.startsWith("United States") ||
                sc.startsWith("Canada") ||
                sc.startsWith("Mexico") ||
                sc.startsWith("Bahamas") ||
                sc.startsWith("Turks And Caicos Islands")) {
            // Starts at 02:00 on the second Sunday of March and ends at 00:00 on the first Sunday
            // of November.
            return new DaylightSavingRule(2, 1, 2, 2,
                    0, 1, 1, 10);
        }
        
        if (sc.startsWith("Australia")) {
            // Built as the first Sunday of April to the last Sunday of October. The two
            // assignments after it rewrite only the reported startDay and startMonth, so
            // startDate, which contains uses, keeps the computed day.
            DaylightSavingRule hr = new DaylightSavingRule(0, 1, 1, 3,
                    0, 1, 4, 9);
            
            hr.startDay = 1;
            hr.startMonth = 4;
            
            return hr;
        }
        
        if (sc.startsWith("Guatemala")) {
            return new DaylightSavingRule(0, 1, 4, 3,
                    0, 1, 1, 9);
        }
        
        if (sc.startsWith("Australia")) {
            return new DaylightSavingRule(0, 1, 1, 9,
                    0, 1, 4, 2);
        }
        
        if (sc.startsWith("Honduras")) {
            return new DaylightSavingRule(0, 7, 4,
                    0, 1, 7);
        }
        
        if (sc.startsWith("New Zealand")) {
            return new DaylightSavingRule(0, 1, 4, 8,
                    0, 1, 1, 3);
        }
        
        if (sc.startsWith("Brazil")) {
            // End month 1 (February) comes before start month 9 (October), so this range wraps,
            // from the first Sunday of October to the third Sunday of February.
            return new DaylightSavingRule(0, 1, 1, 9,
                    0, 1, 3, 1);
        }
        
        if (sc.startsWith("Chile")) {
            // Weekday 7 is Saturday, so the range runs from the second Saturday of October to the
            // second Saturday of March.
            return new DaylightSavingRule(0, 7, 2, 9,
                    0, 7, 2, 2);
        }
        
        if (sc.startsWith("Falkland Islands")) {
            return new DaylightSavingRule(0, 1, 1, 8,
                    0, 1, 2, 3);
        }
        
        if (sc.startsWith("Paraguay")) {
            return new DaylightSavingRule(0, 1, 3, 9,
                    0, 1, 2, 2);
        }
        
        if (sc.startsWith("Morocco")) {
            return new DaylightSavingRule(23, 1, 4, 2,
                    23, 1, 4, 9);
        }
        
        if (sc.startsWith("Greenland") ||
                sc.startsWith("Ukraine") ||
                sc.startsWith("France") ||
                sc.startsWith("Spain") ||
                sc.startsWith("Sweden") ||
                sc.startsWith("Norway") ||
                sc.startsWith("Germany") ||
                sc.startsWith("Finland") ||
                sc.startsWith("Poland") ||
                sc.startsWith("Italy") ||
                sc.startsWith("United Kingdom") ||
                sc.startsWith("Romania") ||
                sc.startsWith("Belarus") ||
                sc.startsWith("Greece") ||
                sc.startsWith("Bulgaria") ||
                sc.startsWith("Hungary") ||
                sc.startsWith("Portugal") ||
                sc.startsWith("Serbia") ||
                sc.startsWith("Austria") ||
                sc.startsWith("Czech Republic") ||
                sc.startsWith("Republic of Ireland") ||
                sc.startsWith("Lithuania") ||
                sc.startsWith("Latvia") ||
                sc.startsWith("Svalbard") ||
                sc.startsWith("Croatia") ||
                sc.startsWith("Bosnia and Herzegovina") ||
                sc.startsWith("Slovakia") ||
                sc.startsWith("Estonia") ||
                sc.startsWith("Denmark") ||
                sc.startsWith("Netherlands") ||
                sc.startsWith("Switzerland") ||
                sc.startsWith("Moldova") ||
                sc.startsWith("Albania") ||
                sc.startsWith("Macedonia") ||
                sc.startsWith("Turkey") ||
                sc.startsWith("Slovenia") ||
                sc.startsWith("Montenegro") ||
                sc.startsWith("Cyprus") ||
                sc.startsWith("Luxembourg") ||
                sc.startsWith("Faroe Islands") ||
                sc.startsWith("Andorra") ||
                sc.startsWith("Malta") ||
                sc.startsWith("Liechtenstein") ||
                sc.startsWith("Jersey") ||
                sc.startsWith("Guernsey") ||
                sc.startsWith("San Marino") ||
                sc.startsWith("Monaco") ||
                sc.startsWith("Vatican City")) {
            // From 01:00 on the last Sunday of March to 01:00 on the last Sunday of October. The
            // hours are set in the JVM's default time zone, the zone Calendar.getInstance uses.
            return new DaylightSavingRule(1, 1, 4, 2,
                    1, 1, 4, 9);
        }
        
        return new DaylightSavingRule();
    }
}
