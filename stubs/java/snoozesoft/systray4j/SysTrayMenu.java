// Stand-in for the systray4j tray library's menu, because this machine lacks that library (no
// registry serves it) and a native system tray. Written from what app.tray uses; it keeps the
// menu's items (separators included, each at its own index) and the tooltip so a test can read them.
package snoozesoft.systray4j;

import java.util.ArrayList;
import java.util.List;

/** The tray icon's popup menu and tooltip; nothing is shown on screen. */
public class SysTrayMenu {
	private final List<SysTrayMenuItem> items = new ArrayList<>();
	private String toolTip;

	public SysTrayMenu(SysTrayMenuIcon icon, String toolTip) {
		this.toolTip = toolTip;
	}

	public synchronized void addItem(SysTrayMenuItem item) {
		items.add(item);
	}

	/** Inserts at index; the items from there on move down one place. */
	public synchronized void addItem(SysTrayMenuItem item, int index) {
		items.add(index, item);
	}

	public synchronized void addSeparator() {
		items.add(new SysTrayMenuItem(null, null));
	}

	public synchronized void removeItemAt(int index) {
		items.remove(index);
	}

	public synchronized void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	public synchronized String getToolTip() {
		return toolTip;
	}

	public synchronized SysTrayMenuItem getItemAt(int index) {
		return items.get(index);
	}
}
