/*
 * Supplies the program's English user-interface text as a fixed key-to-string table that Java's
 * ResourceBundle lookup reads. The table covers menu labels, dialog titles and messages, prayer
 * names, month and weekday names, calculation methods and city-editing errors. A caller gets a
 * bundle for base name resources.StringResource and asks for a value by key. The bundle then calls
 * getContents once and builds its own lookup map from the pairs. The text is kept apart from the
 * screens that show it, so a translation can be supplied for another locale without changing those
 * screens.
 */
package resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to supply key/value pairs through
 * getContents, and the base class does the rest. It answers getString and getObject by key, lists
 * keys, and falls back to a parent bundle. When ResourceBundle.getBundle searches for a locale, a
 * more specific bundle such as a language-suffixed subclass would be tried first. This unsuffixed
 * class is the last fallback, so any key missing here and in every more specific bundle makes
 * getString throw MissingResourceException.
 */
public class StringResource extends ListResourceBundle{
    /**
     * Each row is a two-element pair: the lookup key first, then the displayed text. Keys are
     * case-sensitive and need not match their text, so Cannot_add and Cannot_Add are separate
     * entries, and Prayer_Times yields "Prayer Times Adjustments". Row order does not affect
     * lookup because the pairs are copied into a map. Leading and trailing spaces are part of a
     * value: " miles" and "...limit of saved cities is " read as if other text is joined on. The
     * "<html>" values carry markup and &nbsp; entities, which Swing renders as HTML, and the ©
     * character needs the source compiled with a matching encoding.
     */
    private static final Object[][] contents = new String[][]{
    {"for_Windows_Mac_OS_X", "for Windows, Mac OS X, Solaris and Linux"}
    ,{"Copyrights_2007", " Copyrights © 2007 acmesoft.example All rights reserved."}
    ,{"Close", "Close"}
    ,{"About_Prayer_Times_PC", "About Prayer Times PC"}
    ,{"_html_I_swear_by", "<html>\"I swear by Allah (SWT) that this software is the original copy either bought by myself legally or given to me by a Acme Soft team member and have not obtained it by any means of piracy/cracks/serials/hacks/file transfer from any one or any unauthorized website. This software is only for my computer(s) and I will not distribute the software to anyone.\"</html>"}
    ,{"Iwant_to_buy_now", "I want to buy now"}
    ,{"Yes_I_Swear", "Yes, I Swear"}
    ,{"Prayer_Times_PC_Pro", "Prayer Times PC Pro"}
    ,{"Moon_Phase_Plugin", "Moon Phase Plugin, available in Pro Only!"}
    ,{"The_Moon_Phase_plugin", "The Moon Phase plugin allows you to see the current phase of the moon. This is available for Prayer Times PC Pro only"}
    ,{"Click_here_if_current", "Click here if current time displayed is not correct"}
    ,{"Isha", "Isha"}
    ,{"_html_b_The_ISHA", "<html><b>The ISHA Prayer</b><br>&nbsp;<b>Timing:</b> From the disappearance of twilight until midnight<br>&nbsp;<b>Fard:</b> 4 Raka'as, followed by 3 Witr (or an odd number of Raka'as)</html>"}
    ,{"_html_u_Isha_u_html_", "<html><u>Isha</u></html>"}
    ,{"Maghrib", "Maghrib"}
    ,{"_html_b_The_MAGHRIB", "<html><b>The MAGHRIB Prayer</b><br>&nbsp;<b>Timing:</b> From the time of sunset till the disappearance of twilight<br>&nbsp;<b>Fard:</b> 3 Raka'as</html>"}
    ,{"_html_u_Maghrib_u", "<html><u>Maghrib</u></html>"}
    ,{"Asr", "Asr"}
    ,{"_html_b_The_ASR", "<html><b>The ASR Prayer</b><br>&nbsp;<b>Timing:</b> Asr begins when the shadow of an object is equivalent to its height until (just before) the sunset.<br>However in the Hanafi school of thought, the shadow of the object should be twice its height for Asr to begin<br>&nbsp;<b>Fard:</b> 4 Raka'as</html>"}
    ,{"_html_u_Asr_u_html_", "<html><u>Asr</u></html>"}
    ,{"Dhuhor", "Dhuhor"}
    ,{"_html_b_The_DHUHOR", "<html><b>The DHUHOR Prayer</b><br>&nbsp;<b>Timing:</b> Between the declining of the Sun (i.e. after the Sun has crossed the highest point and enters Zawal - the Declination) and Asr Prayer.<br><b>Fard:</b> 4 Raka'as</html>"}
    ,{"_html_u_Dhuhor_u_html", "<html><u>Dhuhor</u></html>"}
    ,{"Sunrise", "Sunrise"}
    ,{"_html_b_Sunrise_Israq", "<html><b>Sunrise (Israq)</b><br>&nbsp;<b>Timing:</b> Optional Prayer called Salat Al-Ishraq, prayed immediately after sunrise.<br>&nbsp;<b>Nafl:</b> 2 Raka'as</html>"}
    ,{"_html_u_Sunrise_u", "<html><u>Sunrise</u></html>"}
    ,{"Fajr", "Fajr"}
    ,{"_html_b_The_FAJR", "<html><b>The FAJR Prayer</b><br>&nbsp;<b>Timing:</b> Between beginning of Dawn and Sunrise<br>&nbsp;<b>Fard:</b> 2 Raka'as</html>"}
    ,{"_html_u_Fajr_u_html_", "<html><u>Fajr</u></html>"}
    ,{"Pro_Feature", "Pro Feature"}
    ,{"This_is_a_Pro_feature", "This is a Pro feature only. Please support us by buying Prayer Times PC Pro from http://www.acmesoft.example/"}
    ,{"http_www_QuadaLix", "http://www.acmesoft.example/alldownloads.php"}
    ,{"Test_failed", "Test failed"}
    ,{"Test_failed_Your", "Test failed! Your computer either does not have a sound card or is not accessible by this program"}
    ,{"Test_passed", "Test passed"}
    ,{"Alhamdulillah_Your", "Alhamdulillah! Your sound card looks good, it should be able to play Athan."}
    ,{"Exit_Prayer_Times_PC", "Exit Prayer Times PC"}
    ,{"Are_you_sure_you_want", "Are you sure you want to exit the program?"}
    ,{"Play", "Play"}
    ,{"Playing_Dua", "Playing Dua"}
    ,{"Stop", "Stop"}
    ,{"Error_playing_Athan", "Error playing Athan"}
    ,{"Error_while_playing", "Error while playing the selected sound file, please ensure that the sound file exists"}
    ,{"Prayer_Alert", "Prayer Alert"}
    ,{"Now_playing_athan_for", "Now playing athan for "}
    ,{"No_Athan_selected_for", "No Athan selected for current prayer"}
    ,{"The_current_prayer", "The current prayer does not have an Athan set for it. You can change this under Alarm Settings and try playing the athan again."}
    ,{"This_feature_is", "This feature is available in Pro Only."}
    ,{"to", " to "}
    ,{"AH", " A.H"}
    ,{"to_29_", " to 29/"}
    ,{"hrs", " hrs"}
    ,{"Time_Left_", "Time Left:"}
    ,{"Next_Prayer_", "Next Prayer: "}
    ,{"Sunrise_Shoroq_", "Sunrise (Shoroq)"}
    ,{"Farj", "Farj"}
    ,{"The_Sun_is_not", "The Sun is not visible"}
    ,{"_clockwise", "° clockwise"}
    ,{"Available_in_Pro_Only", "Available in Pro Only"}
    ,{"miles", " miles"}
    ,{"miles_to_Kabah", " miles to Kabah"}
    ,{"Print_this_months", "Print this months timetable"}
    ,{"Select_Month_", "Select Month: "}
    ,{"Salat_Translation", "Salat Translation"}
    ,{"Islamic_Events", "Islamic Events"}
    ,{"Qibla_Compass", "Qibla Compass"}
    ,{"Monthly_Timings", "Monthly Timings"}
    ,{"Home", "Home"}
    ,{"Eid_al_Adha_", "Eid-al-Adha:"}
    ,{"Arafat_day_", "Arafat day:"}
    ,{"1st_day_of_Hajj_", "1st day of Hajj:"}
    ,{"Eid_al_Fitr_", "Eid-al-Fitr:"}
    ,{"Lailat_ul_Qadr_", "Lailat-ul-Qadr:"}
    ,{"1st_day_of_Ramadan_", "1st day of Ramadan:"}
    ,{"Ashoora_day_", "Ashoora day:"}
    ,{"Daylight_Savings", "Daylight Savings"}
    ,{"Test_Sound_Card", "Test Sound Card"}
    ,{"Always_On_Top", "Always On Top"}
    ,{"Distance_to_Kabah_", "Distance to Kabah:"}
    ,{"Qibla_from_the_Moon_", "Qibla from the Moon:"}
    ,{"Qibla_from_the_Sun_", "Qibla from the Sun:"}
    ,{"Direction_from_North_", "Direction from North:"}
    ,{"Current_Selected", "Current Selected Athan"}
    ,{"No_Athan", "No Athan"}
    ,{"Click_to_change_alert", "Click to change alert setting"}
    ,{"Set_Volume", "Set Volume"}
    ,{"Play_Stop_Athan", "Play/Stop Athan"}
    ,{"Exit", "Exit"}
    ,{"Check_for_update", "Check for update"}
    ,{"Prayer_Times", "Prayer Times Adjustments"}
    ,{"Timezone_Settings", "Timezone Settings"}
    ,{"Adjust_Clock_Time", "Adjust Clock Time"}
    ,{"Prayer_Calculation", "Prayer Calculation Method"}
    ,{"Gregorian_Hijri", "Gregorian-Hijri Converter"}
    ,{"Change_City", "Change City"}
    ,{"Hijri_Date_Correction", "Hijri Date Correction"}
    ,{"Alarm_Settings", "Alarm Settings"}
    ,{"1118_4_miles_to_kabah", "1118.4 miles to kabah"}
    ,{"118_clockwise", "118° clockwise"}
    ,{"Arial", "Arial"}
    ,{"Direction_", "Direction:"}
    ,{"Click_here_to_view", "Click here to view the Qibla Compass"}
    ,{"Click_here_to_correct", "Click here to correct hijri date"}
    ,{"Muharram", "Muharram"}
    ,{"Tools", "Tools"}
    ,{"Settings", "Settings"}
    ,{"Click_here_to_adjust", "Click here to adjust prayer time"}
    ,{"Umm_Al_Qura", "Umm Al-Qura"}
    ,{"Click_here_to_change", "Click here to change city"}
    ,{"GMT_0", "GMT 0"}
    ,{"Hide", "Hide"}
    ,{"Print_Timetable", "Print Timetable"}
    ,{"File", "File"}
    ,{"More_Downloads", "More Downloads"}
    ,{"Help", "Help"}
    ,{"Date", "Date"}
    ,{"Custom_Athan_Pro_Only", "Custom Athan (Pro Only)"}
    ,{"No_Sound", "No Sound"}
    ,{"Yusuf_Islam_athan_Pro", "Yusuf Islam athan (Pro Only)"}
    ,{"Makkah_athan_Pro_Only", "Makkah athan (Pro Only)"}
    ,{"Madina_athan_Pro_Only", "Madina athan (Pro Only)"}
    ,{"Egypt_athan", "Egypt athan"}
    ,{"Madina_Fajr_athan", "Madina Fajr athan"}
    ,{"Custom_Athan", "Custom Athan"}
    ,{"Yusuf_Islam_athan", "Yusuf Islam athan"}
    ,{"Makkah_athan", "Makkah athan"}
    ,{"Madina_athan", "Madina athan"}
    ,{"Custom_Method", "Custom Method"}
    ,{"North_America", "North America"}
    ,{"University_Of_Islamic", "University Of Islamic Sciences, Karachi"}
    ,{"Egyptian_General", "Egyptian General Authority of Survey"}
    ,{"Muslim_World_League", "Muslim World League"}
    ,{"December", "December"}
    ,{"November", "November"}
    ,{"October", "October"}
    ,{"September", "September"}
    ,{"August", "August"}
    ,{"July", "July"}
    ,{"June", "June"}
    ,{"May", "May"}
    ,{"April", "April"},
    {"March", "March"},
    {"February", "February"},
    {"January", "January"},
    {"Dec", "Dec"},
    {"Nov", "Nov"},
    {"Oct", "Oct"},
    {"Sep", "Sep"},
    {"Aug", "Aug"},
    {"Jul", "Jul"},
    {"Jun", "Jun"},
    {"Apr", "Apr"},
    {"Mar", "Mar"},
    {"Feb", "Feb"},
    {"Jan", "Jan"},
    {"Sat", "Sat"},
    {"Fri", "Fri"},
    {"Thu", "Thu"},
    {"Wed", "Wed"},
    {"Tue", "Tue"},
    {"Mon", "Mon"},
    {"Sun", "Sun"}
    ,{"Other", "Other"}
    ,{"Oceania", "Oceania"}
    ,{"South_America", "South America"}
    ,{"Europe", "Europe"}
    ,{"Asia", "Asia"}
    ,{"Antarctica", "Antarctica"}
    ,{"Africa", "Africa"}
    ,{"Print", "Print"}
    ,{"Du_a_after_Salam_3", "Du'a after Salam 3"}
    ,{"Du_a_after_Salam_2", "Du'a after Salam 2"}
    ,{"Du_a_after_Salam_1", "Du'a after Salam 1"}
    ,{"Du_a_Qunut", "Du'a Qunut"}
    ,{"Salam", "Salam"}
    ,{"Dua_after_Durud", "Dua after Durud"}
    ,{"Durud", "Durud"}
    ,{"Tashahud", "Tashahud"}
    ,{"Jalsah_2", "Jalsah 2"}
    ,{"Jalsah_1", "Jalsah 1"}
    ,{"Sajdah", "Sajdah"}
    ,{"Du_a_Qawah", "Du'a Qawah"}
    ,{"Qawmah", "Qawmah"}
    ,{"Ruku_", "Ruku'"}
    ,{"After_Fatiha_3", "After Fatiha 3"}
    ,{"After_Fatiha_2", "After Fatiha 2"}
    ,{"After_Fatiha_1", "After Fatiha 1"}
    ,{"Fatiha", "Fatiha"}
    ,{"Ta_awwudh", "Ta'awwudh"}
    ,{"Du_a_Istaftah_2", "Du'a Istaftah 2"}
    ,{"Du_a_Istaftah_1", "Du'a Istaftah 1"}
    ,{"Takbir_Tahrimah", "Takbir Tahrimah"}
    ,{"Fajr_Athan", "Fajr Athan"}
    ,{"Normal_Athan", "Normal Athan"}
    ,{"PrayerTimesPC", "PrayerTimesPC"}
    ,{"_from_TRUE_North", "° from TRUE North"}
    ,{"Qibla", "Qibla "}
    ,{"Moon_is_not_visible", "Moon is not visible"}
    ,{"North", "North"}
    ,{"fixMins", "fixMins"}
    ,{"Cancel", "Cancel"}
    ,{"Local_Time_", "Local Time:"}
    ,{"Adjust_time", "Adjust time difference in clock"}
    ,{"to_match_with_your", " to match with your local time"}
    ,{"use_the_dropdown", "use the dropdown below to add or subtract minutes"}
    ,{"If_the_clock_time", "If the clock time displayed in Prayer Times for PCs is not correct"}
    ,{"Save", "Save"}
    ,{"Add_Subtract_Minutes_", "Add/Subtract Minutes:"}
    ,{"Settings_Adjust_Clock", "Settings - Adjust Clock Time"}
    ,{"Correct_Hijri_date_e", "Correct Hijri date (e.g. add +1 day)"}
    ,{"_1_day", "+1 day"}
    ,{"_3_days", "+3 days"}
    ,{"_2_days", "-2 days"}
    ,{"Minus_1_day", "-1 day"}
    ,{"Plus_2_days", "+2 days"}
    ,{"Minus_3_days", "-3 days"}
    ,{"No_Correction", "No Correction"}
    ,{"Settings_Hijri", "Settings - Hijri Correction"}
    ,{"Invalid_Value", "Invalid Value"}
    ,{"Value_must_be_a", "Value must be a number between -120 and 120"}
    ,{"This_is_a_Pro_feature1", "This is a Pro feature only. Please buy Prayer Times PC Pro from http://www.acmesoft.example/"}
    ,{"Dhuhor_", "Dhuhor:"}
    ,{"Maghrib_", "Maghrib:"}
    ,{"Isha_", "Isha:"}
    ,{"Fajr_", "Fajr:"}
    ,{"Asr_", "Asr:"}
    ,{"Add_or_subtract", "Add or subtract minutes to prayer times"}
    ,{"Settings_Prayer_Times", "Settings - Prayer Times Adjustments"}
    ,{"Invalid_Isha_angle", "Invalid Isha angle, should be between 0 and 21"}
    ,{"Invalid_Fajr_angle", "Invalid Fajr angle, should be between 0 and 21"}
    ,{"Custom_Methods_are", "Custom Methods are available in Pro Only. Please support us by buying Prayer Times PC Pro from http://www.acmesoft.example/"}
    ,{"_images_vertdots_png", "/images/vertdots.png"}
    ,{"Asr_Calculation", "Asr Calculation Method"}
    ,{"minute_s_after_Sunset", "minute(s) after Sunset"}
    ,{"Maghrib_Prayer", "Maghrib Prayer"}
    ,{"minute_s_after_Zawal", "minute(s) after Zawal"}
    ,{"Dhuhor_Prayer", "Dhuhor Prayer"}
    ,{"Hanafi", "Hanafi"}
    ,{"Standard_Shafi_Maliki", "Standard (Shafi, Maliki, Hanbali)"}
    ,{"Isha_angle_e_g_17_5_", "Isha angle (e.g. 17.5):"}
    ,{"Fajr_Angle_e_g_19_5_", "Fajr Angle (e.g. 19.5):"}
    ,{"University_of_Islamic", "University of Islamic Sciences, Karachi"}
    ,{"Egyption_General", "Egyption General Authority of Survey"}
    ,{"Settings_Change", "Settings - Change Prayer Calculation Method"}
    ,{"Prayer_Calculation1", " Prayer Calculation Method"}
    ,{"Sunrise_athan_", "Sunrise athan:"}
    ,{"OR", "OR"}
    ,{"Play_dua_after_Athan", "Play dua after Athan"}
    ,{"Isha_athan_", "Isha athan:"}
    ,{"Fajr_athan_", "Fajr athan:"}
    ,{"Maghrib_athan_", "Maghrib athan:"}
    ,{"Asr_athan_", "Asr athan:"}
    ,{"Dhuhor_athan_", "Dhuhor athan:"}
    ,{"Settings_Alarm", "Settings - Alarm Settings"}
    ,{"Month", "Month"}
    ,{"_html_b_Note_b", "<html><b>Note:</b> Conversion may have +/- 1 day error</html>"}
    ,{"Done", "Done"}
    ,{"drop_down_boxes", " drop down boxes"}
    ,{"To_convert_between", "To convert between dates, simply select the desired date from the"}
    ,{"Conversion_of_Hijri_A", "Conversion of Hijri A.H. (Islamic) and A. D. Gregorian dates"}
    ,{"Year", "Year"}
    ,{"Gregorian", "Gregorian"}
    ,{"Hijri", "Hijri"}
    ,{"Day", "Day"}
    ,{"Gregorian_Hijri_Dates", "Gregorian-Hijri Dates Converter"}
    ,{"Manual_Setting", "Manual Setting"}
    ,{"Switch_Off_Daylight", "Switch Off Daylight Saving"}
    ,{"Starting_Date_", "Starting Date:"}
    ,{"Ending_Date_", "Ending Date:"}
    ,{"Automatic_Detection", "Automatic Detection"}
    ,{"Setting_Daylight", "Setting - Daylight Saving"}
    ,{"No_Soun", "No Sound"}
    ,{"duaAfterAthan", "duaAfterAthan"}
    ,{"alertmethod_5", "alertmethod-5"}
    ,{"alertmethod_4", "alertmethod-4"}
    ,{"alertmethod_3", "alertmethod-3"}
    ,{"alertmethod_2", "alertmethod-2"}
    ,{"alertmethod_1", "alertmethod-1"}
    ,{"alertmethod_0", "alertmethod-0"}
    ,{"Sunrise_alert_", "Sunrise alert:"}
    ,{"Isha_alert_", "Isha alert:"}
    ,{"Fajr_alert_", "Fajr alert:"}
    ,{"Maghrib_alert_", "Maghrib alert:"}
    ,{"Asr_alert_", "Asr alert:"}
    ,{"Dhuhor_alert_", "Dhuhor alert:"}
    ,{"Timezone_", "Timezone:"}
    ,{"Settings_Timezone", "Settings - Timezone Setting"}
    ,{"Cannot_add", "Cannot add"}
    ,{"City_is_already_in", "City is already in list"}
    ,{"Longitude_can_only", "Longitude can only contain decimal numbers or integers, please correct the value"}
    ,{"Longitude_cannot_be", "Longitude cannot be null, please enter a value"}
    ,{"Latitude_can_only", "Latitude can only contain decimal numbers or integers, please correct the value"}
    ,{"Latitude_cannot_be", "Latitude cannot be null, please enter a value"}
    ,{"Country_name_cannot", "Country name cannot be null, please enter a name"}
    ,{"City_name_cannot_be", "City name cannot be null, please enter a name"}
    ,{"Need_a_custom_city", "Need a custom city? Get details from here"}
    ,{"Need_more_cities_Buy", "Need more cities? Buy Prayer Times PC Pro!"}
    ,{"_html_u_Need_a_custom", "<html><u>Need a custom city? Get details from here</u></html>"}
    ,{"_html_u_Need_more", "<html><u>Need more cities? Buy Prayer Times PC Pro!</u></html>"}
    ,{"Cannot_Add", "Cannot Add"}
    ,{"You_cannot_add_more", "You cannot add more cities, the limit of saved cities is "}
    ,{"Cannot_delete", "Cannot delete"}
    ,{"Cannot_delete_city", "Cannot delete city, there should be at least one city saved."}
    ,{"Confirm_please", "Confirm please"}
    ,{"Are_you_sure_you_want1", "Are you sure you want to delete selected city?"}
    ,{"Add_Custom_City", "Add Custom City"}
    ,{"Select_New_City", "Select New City"}
    ,{"Saved_Cities", "Saved Cities"}
    ,{"Use_Daylight_Savings", "Use Daylight Savings"}
    ,{"day_s_time", "day's time"}
    ,{"Some_countries", "Some countries observe this. Daylight savings adds an hour to the "}
    ,{"Save_City", "Save City"}
    ,{"Timezone_GMT_", "Timezone (GMT):"}
    ,{"Longitude_", "Longitude:"}
    ,{"Latitude_", "Latitude: "}
    ,{"Country_", "Country:"}
    ,{"City_", "City:"}
    ,{"You_can_get_city", "You can get city details from http://www.acmesoft.example/prayertimes/"}
    ,{"Add_City", "Add City"}
    ,{"Select_Country", "Select Country"}
    ,{"Select_City", "Select City"}
    ,{"Delete_City", "Delete City"}
    ,{"Settings_Change_City", "Settings - Change City"}
    ,{"InProOnly", "In Pro Only"}
    };


    /**
     * ListResourceBundle calls this method when it first needs a value and turns the returned
     * pairs into its lookup map. Every key must be a String, and a null key or value in the array
     * makes that loading step throw NullPointerException. The static field is typed Object[][] but
     * holds a String[][]. Because Java arrays are covariant, storing a non-String value into it at
     * runtime throws ArrayStoreException, so this bundle can only hold text even though the
     * signature allows any object. To add an entry, put a new two-string row in the array, and
     * give it the same key in any other bundle that should also supply it.
     */
    public Object[][] getContents(){
        // Returns the shared static array itself rather than building a fresh one, so every
        // instance of this bundle hands back the same rows. ListResourceBundle reads the rows into
        // its own map the first time it needs them. After that point, lookups through that bundle
        // instance go to the map and do not read this array again. Some values are resource paths,
        // a font name or setting-style strings such as "/images/vertdots.png", "Arial" and
        // "alertmethod-0", not prose. Keep those exact when translating or editing, since whatever
        // code looks them up receives the new text in place of the old.
        return contents;
    }
}
