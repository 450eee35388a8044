package com.quadalix;

import java.util.Locale;
import java.util.ResourceBundle;

/** Application constants. */
public class AppConstants {
    /**
     * Loaded when the class initializes, so a missing bundle or key makes the class fail to
     * initialize.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
    /** Application's localized title */
    public static final String appTitle = bundle.getString("Prayer_Times_PC_Pro");
    public static final String version = "1.22";
    /** The maximum number of stored cities */
    public static final int maxCities = 50;
    /** Debug flag */
    public static final boolean debugMode = false;
}
