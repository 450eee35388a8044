/*
 * Passes each list-selection event it receives straight to onSavedCitySelected of the
 * CitySettingsDialog given to its constructor.
 */
package app.alarm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SavedCitySelectionRelay implements ListSelectionListener {
	 private CitySettingsDialog target;

	SavedCitySelectionRelay(CitySettingsDialog d) {
		target = d;
	}

	public void valueChanged(ListSelectionEvent e) {
		target.onSavedCitySelected(e);
	}
}
