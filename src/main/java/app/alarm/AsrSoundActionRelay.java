/*
 * Forwards every action event to the owning AthanAlarmDialog's onAsrSoundChanged method, passing
 * the event through unchanged.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AsrSoundActionRelay implements ActionListener {
	
	private AthanAlarmDialog owner;
	
	AsrSoundActionRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.onAsrSoundChanged(e);
	}
	
}
