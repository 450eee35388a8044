package app.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event from its source to AthanAlarmDialog.onIshaSoundChanged.
 */
class SettingsActionForwarder implements ActionListener {
  private AthanAlarmDialog adaptee;
  SettingsActionForwarder(AthanAlarmDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.onIshaSoundChanged(e);
  }
}
