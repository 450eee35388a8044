/*
 * Forwards every list selection change, including events still marked as adjusting, to the owning
 * CitySettingsDialog's onCountrySelected method.
 */
package app.alarm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CountrySelectionRelay implements ListSelectionListener {
	
	private CitySettingsDialog owner;
	
	CountrySelectionRelay(CitySettingsDialog owner) {
		this.owner = owner;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		owner.onCountrySelected(e);
	}
	
}
