// Stand-in for the systray4j tray library's icon, because this machine lacks that library (no
// registry serves it) and a native system tray. Written from what app.tray uses; nothing is drawn.
package snoozesoft.systray4j;

import java.net.URL;

/** The tray icon; with no tray to draw it in, it keeps neither its image nor its listeners. */
public class SysTrayMenuIcon {

	public SysTrayMenuIcon(URL iconUrl) {
	}

	public void addSysTrayMenuListener(SysTrayMenuListener listener) {
	}
}
