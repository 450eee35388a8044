/*
 * Forwards every item state change, selected or deselected, to the owning DaylightDialog's
 * disableFields method unchanged.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DaylightDisableFieldsRelay implements ItemListener {
	
	private DaylightDialog owner;
	
	DaylightDisableFieldsRelay(DaylightDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.disableFields(e);
	}
	
}
