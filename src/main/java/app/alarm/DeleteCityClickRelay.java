/*
 * Forwards every mouse click to the owning CitySettingsDialog's deleteCity method, passing the
 * MouseEvent through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DeleteCityClickRelay extends MouseAdapter {
	
	private CitySettingsDialog owner;
	
	DeleteCityClickRelay(CitySettingsDialog owner) {
		this.owner = owner;
	}
	
	public void mouseClicked(MouseEvent e) {
		owner.deleteCity(e);
	}
	
}
