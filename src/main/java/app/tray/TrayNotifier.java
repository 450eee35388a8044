/*
 * Tray operations: tooltip, notifications, menu refresh and status queries, implemented by
 * TrayIconManager.
 */
package app.tray;

public interface TrayNotifier {
	void setToolTip(String str);
	void showNotification(String className, String message);
	void refreshTrayState();
	boolean isTrayActive();
	boolean isMinimizedToTray();
}
