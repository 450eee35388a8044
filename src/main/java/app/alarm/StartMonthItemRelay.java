/*
 * Forwards every item state change, selected or deselected, to the owning CitySettingsDialog's
 * onStartMonthChanged method.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StartMonthItemRelay implements ItemListener {
	
	private CitySettingsDialog owner;
	
	StartMonthItemRelay(CitySettingsDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent e) {
		owner.onStartMonthChanged(e);
	}
	
}
