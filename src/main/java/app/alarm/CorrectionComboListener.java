package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays every item state change to owner.onMaghribItemChanged, passing the event unchanged.
 */
class CorrectionComboListener implements ItemListener {
	
	private AthanAlarmDialog owner;
	
	CorrectionComboListener(AthanAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onMaghribItemChanged(e);
	}
	
}
