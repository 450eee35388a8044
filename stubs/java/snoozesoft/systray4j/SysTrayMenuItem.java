// Stand-in for the systray4j tray library's menu item, because this machine lacks that library
// (no registry serves it) and a native system tray. Written from what app.tray uses; it keeps its
// label, command and listeners so that a test can read and select it.
package snoozesoft.systray4j;

import java.util.ArrayList;
import java.util.List;

/** A tray menu entry with a label and the action command its events carry. */
public class SysTrayMenuItem {
	private final String label;
	private final String actionCommand;
	private final List<SysTrayMenuListener> listeners = new ArrayList<>();

	public SysTrayMenuItem(String label, String actionCommand) {
		this.label = label;
		this.actionCommand = actionCommand;
	}

	public void addSysTrayMenuListener(SysTrayMenuListener listener) {
		if (listener != null) listeners.add(listener);
	}

	public String getLabel() {
		return label;
	}

	public String getActionCommand() {
		return actionCommand;
	}


}
