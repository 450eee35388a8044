/*
 * Forwards each mouse click on its source component to DaylightDialog.onCancel without inspecting
 * the event.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DaylightCancelClickRelay extends MouseAdapter {
  private DaylightDialog adaptee;
  DaylightCancelClickRelay(DaylightDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.onCancel(e);
  }
}
