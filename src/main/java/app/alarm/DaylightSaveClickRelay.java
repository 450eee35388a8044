/*
 * Forwards each mouse click on its source component to DaylightDialog.onSave without inspecting
 * the event.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DaylightSaveClickRelay extends MouseAdapter {
  private DaylightDialog adaptee;
  DaylightSaveClickRelay(DaylightDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.onSave(e);
  }
}
