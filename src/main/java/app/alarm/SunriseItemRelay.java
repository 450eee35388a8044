/*
 * Forwards every item state change, selected or deselected, to the owning AthanAlarmDialog's
 * onSunriseItemChanged method.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SunriseItemRelay implements ItemListener {
	
	private AthanAlarmDialog owner;
	
	SunriseItemRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onSunriseItemChanged(e);
	}
	
}
