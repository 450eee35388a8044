/*
 * Forwards every action event from its source to AdjustTimeDialog.onCancelClicked;
 * AdjustTimeDialog registers it on its cancel button.
 */
package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdjustTimeCancelActionRelay implements ActionListener {
  private AdjustTimeDialog adaptee;
  AdjustTimeCancelActionRelay(AdjustTimeDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.onCancelClicked(e);
  }
}
