/*
 * Forwards every item state change, selected or deselected, to the owning AthanAlarmDialog's
 * onIshaItemChanged method.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IshaItemRelay implements ItemListener {
	
	private AthanAlarmDialog owner;
	
	IshaItemRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onIshaItemChanged(e);
	}
	
}
