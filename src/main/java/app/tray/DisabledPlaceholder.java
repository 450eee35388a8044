package app.tray;

import com.quadalix.PrayerTimesWindow;

public class DisabledPlaceholder {
	public DisabledPlaceholder(PrayerTimesWindow frame) throws Exception {
		// Construction always throws, so a caller must catch the exception.
		throw new Exception("exex"); 
	}

}
