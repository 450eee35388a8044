/*
 * Checks a remote text file for a newer application version and offers a download page through
 * dialogs. The constructor does all the work: it reads the last check date from the shared
 * preferences, fetches the file when a check is due, and compares the file's first line with the
 * running version. Today's date is recorded in the preferences only after a successful read. A
 * silent check suppresses the "up to date" and connection-error dialogs.
 */
package ads;

import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;

import javax.swing.JOptionPane;

public class UpdateChecker {
	private String updateUrl = "";
	private boolean silent = false;
	/**
	 * 
	 * @param silent if true, the check runs at most once a day and only
	 * shows a message when an update is found
	 */
	public UpdateChecker(boolean silent) {
        this.updateUrl = "http://www.vendor.example/prayertimes/app/update_pro.txt";
		//when silent, only run the update checker once a day
        String lastcheck = PrayerTimesPC.prayerProps.getProperty("lastcheck");
		String currentDate = formatDate();
        // The check runs when no date is stored, when the stored date is not today's, or when the
        // caller asked for a non-silent check, so a silent call on a day already recorded does
        // nothing.
        if (lastcheck == null || !lastcheck.endsWith(currentDate) || !silent) {
        	URL url;
        	BufferedReader br = null;
        	try {
        		this.silent = silent;
        		// get URL content
                url = new URL(updateUrl);

                // open the stream and put it into BufferedReader
                br = new BufferedReader(new InputStreamReader(url.openStream()));

                String inputLine;
                // first line: latest version, second line: description
                inputLine=br.readLine();
                // A missing or blank second line leaves the description empty, so the dialog shows
                // only the version sentence.
                String description = "";
                try {
                	description = br.readLine();
                	if (description != null && description.trim().length () > 0) {
                		description = "Update includes: \n" + description;
                	} else {
                		description = "";
                	}
                } catch (Exception e) {}
                // An exact string match counts as up to date without parsing. Otherwise both
                // values are parsed as decimal numbers, so "1.22" against "1.3" gives 1.22 < 1.3
                // and offers the update. An empty response or a non-numeric line throws and lands
                // in the catch.
                if (PrayerTimesPC.version.compareTo(inputLine.trim()) != 0) {
                    if (Double.parseDouble(PrayerTimesPC.version) < Double.parseDouble(inputLine.trim())) {
                    	 int result = JOptionPane.showOptionDialog(null,
                    			 "There is a new update available: " + inputLine + ". Would you like to download the new update? " + ((description != null) ? description : ""),
                                 "New Update Found!",
                                 JOptionPane.YES_NO_OPTION,
                                 JOptionPane.INFORMATION_MESSAGE,
                                 null,     //do not use a custom Icon
                                 null,  //the titles of buttons
                                 null);
                    	 if (result == JOptionPane.YES_OPTION) {
                    		WebBrowser.init();
                    		WebBrowser.openUrl("http://www.vendor.example/mobile/membership.php");
                    	 }
                    } else {
                    	if (!silent) {
                    		JOptionPane.showMessageDialog(null,
                            		"You have the latest version '1.22' installed. Please try again later.",
                                    "No update found", JOptionPane.INFORMATION_MESSAGE);
                    	
                    	}                    
					}
                } else {
                	if (!silent) {
                		JOptionPane.showMessageDialog(null,
	                            "You have the latest version '1.22' installed. Please try again later.",
	                            "No update found", JOptionPane.INFORMATION_MESSAGE);
                	
                	}
                }
                // Reached only when the read and the comparison succeed, so after a failure a
                // silent check tries again on the same day.
                PrayerTimesPC.prayerProps.setProperty("lastcheck", currentDate);
                PrayerPropsStore.saveProps();
        	} catch (Exception e) {
        		if (!silent) {
        			JOptionPane.showMessageDialog(null, 
	                		"Could not connect to the internet. Please make sure the internet is on and that you're not behind a firewall. It could also be that the service is temporarily unavailable.", 
	                		"Error connection to server", JOptionPane.ERROR_MESSAGE);
        		}
        	} finally {
        		// closes the reader and its network stream after a failed read too
        		try {
        			if (br != null) br.close();
        		} catch (Exception e) {}
        	}
        }
	}
	/**
	 * Builds a two-digit day, a two-digit month and the year, joined by hyphens. Calendar months
	 * start at 0, so the fifth day with Calendar.MONTH 2 gives "05-03-" followed by the year, in
	 * the same form stored under lastcheck.
	 */
	private final String formatDate() {
		Calendar cal = Calendar.getInstance();
		StringBuffer str = new StringBuffer();
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int year = cal.get(Calendar.YEAR);
        if (day < 10) {
        	str.append("0");
        }
        str.append(day);
        str.append("-");
        if (month < 10) {
        	str.append("0");
        }
        str.append(month);
        str.append("-");
        str.append(year);

        return str.toString();
	}
}
