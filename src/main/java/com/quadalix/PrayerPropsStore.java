package com.quadalix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Reads and writes prayer.props relative to the working directory; I/O errors are swallowed, never
 * thrown.
 */
public class PrayerPropsStore {
    static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());

    private static String propsFileName = "prayer.props";
    /** Stores the application properties into the properties file. */
    public static void saveProps() {
        try {
            File propsFile = new File(propsFileName);
            // The return value is ignored; FileOutputStream creates the file anyway and truncates
            // an existing one.
            propsFile.createNewFile();
            // Stores the shared PrayerTimesPC.prayerProps; the localized string becomes the file's
            // header comment. The file is closed after a failed write too.
            try (FileOutputStream fos = new FileOutputStream(propsFile)) {
                PrayerTimesPC.prayerProps.store(fos,
                    bundle.getString("PrayerTimesPC"));
            }

        } catch (Exception ex) {
            // ignore
        }
    }
    /** Load all the stored properties from the properties file into the
     *  properties object.
     *
     *  @return loaded properties.
     */
    public static Properties loadProps() {
        // create an instance to avoid NullPointerExceptions later
        Properties props = new Properties();

        // A missing file yields an empty Properties, never null; a read error keeps whatever was
        // loaded before it.
        try {
            File propsFile = new File(propsFileName);
            // The file is closed after a failed read too.
            try (FileInputStream fis = new FileInputStream(propsFile)) {
                props.load(fis);
            }

        } catch (Exception ex) {
            // ignore
        } catch (Throwable t) {
            // ignore
        }

        return props;
    }
    /** Lists the stored city names
     *
     *  @return An array of the names of the cities
     */
    public static String [] loadCityNames() {
        // Slot keys run from 0?city to 49?city, since maxCities is 50; slot 3 reads key 3?city.
        String [] cnames = new String[AppConstants.maxCities];
        int i = 0;
        String tmpStr = null;

        // Unset or empty slots are skipped, so names are packed and slot numbers are lost: slots 0
        // and 4 set give a two-element array.
        for(int c = 0; c < AppConstants.maxCities; c++) {
            tmpStr =
                PrayerTimesPC.prayerProps.getProperty(c + "?city");
            // skip unset or empty city slots
            if(tmpStr != null && tmpStr.length() != 0) {
                cnames[i++] =
                    PrayerTimesPC.prayerProps.getProperty(c + "?city");
            }
        }
        // Trimmed to the count found; with no stored city this is an empty array, not null.
        String [] trimmed = new String[i];
        for(int j = 0; j < trimmed.length; j++) {
            trimmed[j] = cnames[j];
        }

        return trimmed;
    }
}
