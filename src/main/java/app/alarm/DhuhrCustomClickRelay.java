/*
 * Forwards every mouse click to the owning AthanAlarmDialog's onDhuhrCustomClicked method, passing
 * the event through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DhuhrCustomClickRelay extends MouseAdapter {
	
	private AthanAlarmDialog owner;
	
	DhuhrCustomClickRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.onDhuhrCustomClicked(e);
	}
	
}
