// Stand-in for the systray4j tray library's event class, because this machine lacks that library
// (no registry serves it) and a native system tray. Written from what app.tray uses.
package snoozesoft.systray4j;

import java.util.EventObject;

/** An item selection or icon click; the action command names the item (null for the icon). */
public class SysTrayMenuEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final String actionCommand;

	public SysTrayMenuEvent(Object source, String actionCommand) {
		super(source);
		this.actionCommand = actionCommand;
	}

	public String getActionCommand() {
		return actionCommand;
	}
}
