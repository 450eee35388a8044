package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Calls DaylightDialog.onCancel on every mouse click, whichever button was pressed.
 */
class TableClickForwarder extends MouseAdapter {
  private DaylightDialog adaptee;
  TableClickForwarder(DaylightDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.onCancel(e);
  }
}
