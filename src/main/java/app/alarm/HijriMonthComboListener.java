/*
 * Forwards every item event from its source component to
 * HijriConversionDialog.onHijriMonthChanged, whatever the state change.
 */
package app.alarm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class HijriMonthComboListener implements ItemListener {
  private HijriConversionDialog adaptee;
  HijriMonthComboListener(HijriConversionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.onHijriMonthChanged(e);
  }
}
