/*
 * Forwards every item state change, selected or deselected, to the owning AthanAlarmDialog's
 * onMaghribItemChanged method.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MaghribItemRelay implements ItemListener {
	
	private AthanAlarmDialog owner;
	
	MaghribItemRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onMaghribItemChanged(e);
	}
	
}
