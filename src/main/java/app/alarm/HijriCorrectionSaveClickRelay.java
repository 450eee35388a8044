/*
 * Forwards each mouse click on its source component to HijriCorrectionDialog.onSave, passing the
 * event through unchanged.
 */
package app.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HijriCorrectionSaveClickRelay extends MouseAdapter {
  private HijriCorrectionDialog adaptee;
  HijriCorrectionSaveClickRelay(HijriCorrectionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.onSave(e);
  }
}
