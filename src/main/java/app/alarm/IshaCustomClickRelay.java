/*
 * Forwards every mouse click to the owning AthanAlarmDialog's onIshaCustomClicked method, passing
 * the event through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class IshaCustomClickRelay extends MouseAdapter {
	
	private AthanAlarmDialog owner;
	
	IshaCustomClickRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.onIshaCustomClicked(e);
	}
	
}
