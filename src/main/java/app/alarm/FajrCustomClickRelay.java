/*
 * Forwards every mouse click to the owning AthanAlarmDialog's onFajrCustomClicked method, passing
 * the event through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FajrCustomClickRelay extends MouseAdapter {
	
	private AthanAlarmDialog owner;
	
	FajrCustomClickRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.onFajrCustomClicked(e);
	}
	
}
