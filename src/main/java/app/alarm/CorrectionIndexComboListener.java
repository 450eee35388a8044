package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays every item state change to owner.onDhuhorItemChanged, passing the event unchanged.
 */
class CorrectionIndexComboListener implements ItemListener {
	
	private AthanAlarmDialog owner;
	
	CorrectionIndexComboListener(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onDhuhrItemChanged(e);
	}
	
}
