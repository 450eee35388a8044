package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays every item state change to owner.onDhuhrItemChanged, passing the event unchanged.
 */
class DhuhrItemRelay implements ItemListener {
	
	private AthanAlarmDialog owner;
	
	DhuhrItemRelay(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onDhuhrItemChanged(e);
	}
	
}
