package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Calls AthanAlarmDialog.onAsrCustomClicked on every mouse click, whichever button was pressed.
 */
class AsrCustomClickRelay extends MouseAdapter {
  private AthanAlarmDialog adaptee;
  AsrCustomClickRelay(AthanAlarmDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.onAsrCustomClicked(e);
  }
}
