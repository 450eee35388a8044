/*
 * Forwards each mouse click on its source component to CitySettingsDialog.addSelectedCity, passing
 * the event through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AddCityClickRelay extends MouseAdapter {
  private CitySettingsDialog adaptee;
  AddCityClickRelay(CitySettingsDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.addSelectedCity(e);
  }
}
