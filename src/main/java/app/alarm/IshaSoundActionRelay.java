package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event from its source to AthanAlarmDialog.onIshaSoundChanged.
 */
class IshaSoundActionRelay implements ActionListener {
  private AthanAlarmDialog adaptee;
  IshaSoundActionRelay(AthanAlarmDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.onIshaSoundChanged(e);
  }
}
