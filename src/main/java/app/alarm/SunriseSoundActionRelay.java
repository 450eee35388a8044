package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event from its source to AthanAlarmDialog.onSunriseSoundChanged.
 */
class SunriseSoundActionRelay implements ActionListener {
  private AthanAlarmDialog adaptee;
  SunriseSoundActionRelay(AthanAlarmDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.onSunriseSoundChanged(e);
  }
}
