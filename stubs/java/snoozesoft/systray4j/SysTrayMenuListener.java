// Stand-in for the systray4j tray library's listener interface, because this machine lacks that
// library (no registry serves it) and a native system tray. Written from what app.tray uses.
package snoozesoft.systray4j;

/** Receives the tray menu's item selections and the tray icon's clicks. */
public interface SysTrayMenuListener {
	void menuItemSelected(SysTrayMenuEvent event);

	void iconLeftClicked(SysTrayMenuEvent event);

	void iconLeftDoubleClicked(SysTrayMenuEvent event);
}
