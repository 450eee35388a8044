// Stand-in for the systray4j tray library's menu item, because this machine lacks that library
// (no registry serves it) and a native system tray. Written from what app.tray uses; it keeps its
// label and command so that a test can read and select it.
package snoozesoft.systray4j;

/** A tray menu entry with a label and the action command its events carry. */
public class SysTrayMenuItem {
	private final String label;
	private final String actionCommand;

	public SysTrayMenuItem(String label, String actionCommand) {
		this.label = label;
		this.actionCommand = actionCommand;
	}

	public void addSysTrayMenuListener(SysTrayMenuListener listener) {
	}

	public String getLabel() {
		return label;
	}

	public String getActionCommand() {
		return actionCommand;
	}


}
