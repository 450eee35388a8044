/*
 * Forwards every action event from its source to HijriConversionDialog.closeDialog, passing the
 * event through unchanged.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseConversionActionRelay implements ActionListener {
  private HijriConversionDialog adaptee;
  CloseConversionActionRelay(HijriConversionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.closeDialog(e);
  }
}
