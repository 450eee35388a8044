/*
 * Modal dialog that lets the user shift the displayed clock by -60 to +60 minutes. initComponents
 * copies MainWindow.fixMinutes into originalOffset, lays out fixed-position components and fills
 * the combo box. Relay listeners send selection changes to onOffsetChanged, which pushes each new
 * offset into MainWindow at once as a preview. Save clicks go to onSaveClicked, which stores the
 * offset through PrayerTimesPC.prayerProps and PrayerPropsStore. Cancel, and onWindowClosing while
 * saved is false, write originalOffset back.
 */
package app.alarm;

import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AdjustTimeDialog extends JDialog {
  static ResourceBundle messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());

  // set once the combo box is filled, so the item events fired while filling it are ignored
  private boolean initialized = false;
  /**
   * Minutes currently chosen; it starts as MainWindow.fixMinutes and is overwritten each time the
   * combo selection is parsed.
   */
  public int minuteOffset = 0;
  private MainWindow settings = null;
  /**
   * fixMinutes as it was when the dialog opened; it is written back to MainWindow on cancel or on
   * a close without saving.
   */
  private int originalOffset = 0;
  /**
   * Set only at the end of onSaveClicked, so onWindowClosing knows not to roll the offset back.
   */
  private boolean saved = false;

  JLabel addSubtractLabel = new JLabel();
  JButton saveButton = new JButton();
  JComboBox offsetCombo = new JComboBox();
  JLabel clockHintLabel = new JLabel();
  JLabel dropdownHintLabel = new JLabel();
  JLabel matchHintLabel = new JLabel();
  JLabel titleLabel = new JLabel();
  JLabel localTimeLabel = new JLabel();
  JLabel localTimeValueLabel = new JLabel();
  JButton cancelButton = new JButton();

  public AdjustTimeDialog(MainWindow settings) {
    this.settings = settings;
    try {
      initComponents();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public void initComponents() throws Exception {
    this.getContentPane().setBackground(new Color(255, 255, 220));
    this.setModal(true);
    this.setResizable(false);
    this.setTitle(messages.getString("Settings_Adjust_Clock"));
    this.addWindowListener(new WindowCloseListener(this));
    // With a null layout, each component is placed only by the setBounds rectangles below.
    this.getContentPane().setLayout(null);

    // Both values are read before the combo box is filled, so the loops below can preselect the
    // current offset.
    originalOffset = settings.fixMinutes;
    minuteOffset = settings.fixMinutes;

    addSubtractLabel.setFont(new Font("Arial", Font.BOLD, 11));
    addSubtractLabel.setHorizontalAlignment(SwingConstants.LEFT);
    addSubtractLabel.setText(messages.getString("Add_Subtract_Minutes_"));
    addSubtractLabel.setBounds(new Rectangle(6, 87, 126, 22));
    saveButton.setBounds(new Rectangle(132, 142, 81, 26));
    saveButton.setText(messages.getString("Save"));
    saveButton.addMouseListener(new AdjustTimeSaveDelegate(this));
    offsetCombo.setBounds(new Rectangle(135, 86, 73, 24));
    offsetCombo.addItemListener(new AdjustTimeOffsetItemRelay(this));
    clockHintLabel.setToolTipText("");
    clockHintLabel.setText(messages.getString("If_the_clock_time"));
    clockHintLabel.setBounds(new Rectangle(7, 21, 316, 16));
    dropdownHintLabel.setText(messages.getString("use_the_dropdown"));
    dropdownHintLabel.setBounds(new Rectangle(7, 37, 316, 16));
    matchHintLabel.setText(messages.getString("to_match_with_your"));
    matchHintLabel.setBounds(new Rectangle(4, 53, 316, 16));
    titleLabel.setFont(new Font("Arial", Font.BOLD, 12));
    titleLabel.setText(messages.getString("Adjust_time"));
    titleLabel.setBounds(new Rectangle(7, 0, 374, 25));
    localTimeLabel.setFont(new Font("Arial", Font.BOLD, 11));
    localTimeLabel.setForeground(new Color(145, 125, 208));
    localTimeLabel.setText(messages.getString("Local_Time_"));
    localTimeLabel.setBounds(new Rectangle(6, 120, 70, 17));
    localTimeValueLabel.setFont(new Font("Arial", Font.BOLD, 11));
    localTimeValueLabel.setText(settings.currentTimeText);
    localTimeValueLabel.setBounds(new Rectangle(75, 120, 121, 17));
    cancelButton.setBounds(new Rectangle(210, 142, 81, 26));
    cancelButton.setText(messages.getString("Cancel"));
    cancelButton.addActionListener(new AdjustTimeCancelActionRelay(this));

    this.getContentPane().add(titleLabel, null);
    this.getContentPane().add(clockHintLabel, null);
    this.getContentPane().add(dropdownHintLabel, null);
    this.getContentPane().add(matchHintLabel, null);
    this.getContentPane().add(localTimeLabel, null);
    this.getContentPane().add(saveButton, null);
    this.getContentPane().add(localTimeValueLabel, null);
    this.getContentPane().add(addSubtractLabel, null);
    this.getContentPane().add(offsetCombo, null);
    this.getContentPane().add(cancelButton, null);

    // i tracks the combo position: items 0 to 59 are "-60" to "-1" and items 60 to 120 are "+0" to
    // "+60". fixMinutes -5 matches at offset 5, i = 55; +10 matches at i = 70. An offset outside
    // -60..+60 matches nothing, so the combo box keeps its default selection.
    int i = 0;
    for (int offset = 60; offset > 0; offset--) {
      offsetCombo.addItem("-" + String.valueOf(offset));
      if (minuteOffset == (offset * -1))
        offsetCombo.setSelectedIndex(i);
      i++;
    }

    // Zero is listed once, as "+0", in this second loop.
    for (int offset = 0; offset <= 60; offset++) {
      offsetCombo.addItem("+" + String.valueOf(offset));
      if (minuteOffset == (offset))
        offsetCombo.setSelectedIndex(i);
      i++;
    }

    initialized = true;
  }

  /**
   * Parses the selection again: a leading '+' is stripped, while a '-' stays, so "-15" gives -15
   * and "+15" gives 15. If parsing fails, minuteOffset stays 0 and 0 is what gets saved.
   */
  public void onSaveClicked(MouseEvent e) {
    minuteOffset = 0;
    try {
      String sel = offsetCombo.getSelectedItem().toString();
      if (sel.indexOf('+') != -1) sel = sel.substring(1);
      minuteOffset = Integer.parseInt(sel);
    }
    catch (Exception ex) {
    }

    // The property key itself is read from the resource bundle entry fixMins, and the value is
    // written to storage before MainWindow is updated.
    PrayerTimesPC.prayerProps.setProperty(messages.getString("fixMins"), String.valueOf(minuteOffset));
    PrayerPropsStore.saveProps();

    this.setVisible(false);

    // Failures while pushing the offset into MainWindow are only printed; saved is still set
    // afterwards, so a later close does not undo the stored offset.
    try {
      settings.fixMinutes = minuteOffset;
      settings.resetAlarms();
      settings.updateNow();
      settings.refreshPrayerDisplay();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    saved = true;
    this.dispose();
  }


  /**
   * Does nothing until initialized is set. Afterwards it runs for every item event the combo box
   * fires, recomputes MainWindow with the parsed offset and refreshes the local time label as a
   * preview.
   */
  public void onOffsetChanged(ItemEvent e) {
    if (initialized) {
      minuteOffset = 0;
      try {
        String sel = offsetCombo.getSelectedItem().toString();
        if (sel.indexOf('+') != -1) sel = sel.substring(1);
        minuteOffset = Integer.parseInt(sel);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      // fixMinutes is assigned before resetAlarms, updateNow and refreshPrayerDisplay, and
      // currentTimeText is read only after they have run.
      settings.fixMinutes = minuteOffset;
      settings.resetAlarms();
      settings.updateNow();
      settings.refreshPrayerDisplay();
      localTimeValueLabel.setText(settings.currentTimeText);
    }
  }

  /**
   * Restores originalOffset only when saved is false; unlike onCancelClicked, it does not dispose
   * the dialog itself.
   */
  public void onWindowClosing(WindowEvent e) {
    if (!saved) {
      settings.fixMinutes = originalOffset;
      settings.updateNow();
      settings.refreshPrayerDisplay();
    }

  }

  /**
   * Restores the fixMinutes captured at open time and closes without touching the stored property.
   */
  public void onCancelClicked(ActionEvent e) {
    settings.fixMinutes = originalOffset;
    settings.updateNow();
    settings.refreshPrayerDisplay();
    this.dispose();
  }

}
