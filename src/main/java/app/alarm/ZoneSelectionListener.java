package app.alarm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Relays every list selection change to owner.onCountrySelected, including intermediate adjusting
 * events.
 */
class ZoneSelectionListener implements ListSelectionListener {
	
	private CitySettingsDialog owner;
	
	ZoneSelectionListener(CitySettingsDialog owner) {
		this.owner = owner;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		owner.onCountrySelected(e);
	}
	
}
