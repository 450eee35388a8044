/*
 * Forwards every action event to the owning AthanAlarmDialog's onFajrSoundChanged method, passing
 * the event through unchanged, whatever its source.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FajrSoundActionRelay implements ActionListener {
	
	private AthanAlarmDialog owner;
	
	FajrSoundActionRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.onFajrSoundChanged(e);
	}
	
}
