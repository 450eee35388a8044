// Stand-in for the systray4j tray library's icon, because this machine lacks that library (no
// registry serves it) and a native system tray. Written from what app.tray uses; nothing is drawn.
package snoozesoft.systray4j;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The tray icon: the image it was made from and the listeners of its clicks. */
public class SysTrayMenuIcon {
	private final URL iconUrl;
	private final List<SysTrayMenuListener> listeners = new ArrayList<>();

	public SysTrayMenuIcon(URL iconUrl) {
		// A tray icon needs an image; a missing resource is an error, as it would be for a real icon.
		if (iconUrl == null) throw new IllegalArgumentException("tray icon image not found");
		this.iconUrl = iconUrl;
	}

	public void addSysTrayMenuListener(SysTrayMenuListener listener) {
		if (listener != null) listeners.add(listener);
	}
}
