/*
 * Shows a fixed-layout dialog where the user enters an integer offset for each of Fajr, Dhuhor,
 * Asr, Maghrib and Isha. Each field is prefilled from the shared PrayerTimesPC.prayerProps key of
 * that prayer ending in Adjust, with "0" when the key is absent. The constructor builds the
 * widgets through initUi. save then checks each field in turn with isValidAdjust and stops at the
 * first bad one with a warning. Otherwise it writes all five keys, persists them through
 * PrayerPropsStore, and asks MainWindow.instance to reload settings, reset alarms and redraw
 * before disposing the dialog.
 */
package app.alarm;

import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AdjustmentDialog extends JDialog
{
    /**
     * Loaded once when the class initialises, using the default locale. A missing bundle makes
     * class initialisation fail, and every getString below throws if its key is absent.
     */
    static ResourceBundle messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
    JLabel titleLabel = new JLabel();
    JLabel asrLabel = new JLabel();
    JLabel fajrLabel = new JLabel();
    JLabel ishaLabel = new JLabel();
    JLabel maghribLabel = new JLabel();
    JLabel dhuhorLabel = new JLabel();
    /**
     * These "0" texts are only initial values: initUi replaces each one with the stored property
     * text.
     */
    JTextField dhuhorField = new JTextField("0");
    JTextField asrField = new JTextField("0");
    JTextField maghribField = new JTextField("0");
    JTextField ishaField = new JTextField("0");
    JTextField fajrField = new JTextField("0");
    JButton saveButton = new JButton();
    public AdjustmentDialog()
    {
        // Any exception from initUi is only printed, so the dialog can still be shown with just
        // the widgets built before the failure.
        try {
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initUi() throws Exception
    {
        this.getContentPane().setBackground(new Color(255, 255, 220));
        this.setForeground(new Color(255, 255, 220));
        this.setResizable(false);
        this.setTitle(messages.getString("Settings_Prayer_Times"));
        // With no layout manager, each component is placed solely by the absolute bounds set on it
        // below.
        this.getContentPane().setLayout(null);
        // The font family name is itself read from the bundle, under the key Arial.
        titleLabel.setFont(new java.awt.Font(messages.getString("Arial"), java.awt.Font.BOLD, 11));
        titleLabel.setDisplayedMnemonic('0');
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setText(messages.getString("Add_or_subtract"));
        titleLabel.setBounds(new Rectangle(6, 7, 249, 26));
        asrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        asrLabel.setText(messages.getString("Asr_"));
        asrLabel.setBounds(new Rectangle(7, 86, 58, 20));
        fajrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fajrLabel.setText(messages.getString("Fajr_"));
        fajrLabel.setBounds(new Rectangle(7, 35, 58, 20));
        ishaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ishaLabel.setText(messages.getString("Isha_"));
        ishaLabel.setBounds(new Rectangle(7, 139, 58, 20));
        maghribLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        maghribLabel.setText(messages.getString("Maghrib_"));
        maghribLabel.setBounds(new Rectangle(7, 113, 58, 20));
        dhuhorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dhuhorLabel.setText(messages.getString("Dhuhor_"));
        dhuhorLabel.setBounds(new Rectangle(7, 61, 58, 20));
        // The stored text is shown as it is, with "0" when the key is missing; save checks it
        // again with isValidAdjust before anything is written back.
        dhuhorField.setInputVerifier(new IntegerFieldVerifier());
        dhuhorField.setText(PrayerTimesPC.prayerProps.getProperty("dhuhorAdjust", "0"));
        dhuhorField.setBounds(new Rectangle(68, 62, 71, 19));
        asrField.setInputVerifier(new IntegerFieldVerifier());
        asrField.setText(PrayerTimesPC.prayerProps.getProperty("asrAdjust", "0"));
        asrField.setBounds(new Rectangle(68, 87, 71, 19));
        maghribField.setInputVerifier(new IntegerFieldVerifier());
        maghribField.setText(PrayerTimesPC.prayerProps.getProperty("maghribAdjust", "0"));
        maghribField.setBounds(new Rectangle(68, 114, 71, 19));
        ishaField.setInputVerifier(new IntegerFieldVerifier());
        ishaField.setText(PrayerTimesPC.prayerProps.getProperty("ishaAdjust", "0"));
        ishaField.setBounds(new Rectangle(68, 140, 71, 19));
        fajrField.setInputVerifier(new IntegerFieldVerifier());
        fajrField.setText(PrayerTimesPC.prayerProps.getProperty("fajrAdjust", "0"));
        fajrField.setBounds(new Rectangle(68, 36, 71, 19));
        saveButton.setBounds(new Rectangle(23, 170, 216, 23));
        saveButton.setText(messages.getString("Save"));
        saveButton.addMouseListener(new AdjustmentClickAdapter(this));
        this.getContentPane().add(titleLabel);
        this.getContentPane().add(fajrLabel);
        this.getContentPane().add(fajrField);
        this.getContentPane().add(dhuhorField);
        this.getContentPane().add(dhuhorLabel);
        this.getContentPane().add(asrLabel);
        this.getContentPane().add(asrField);
        this.getContentPane().add(maghribLabel);
        this.getContentPane().add(maghribField);
        this.getContentPane().add(ishaLabel);
        this.getContentPane().add(ishaField);
        this.getContentPane().add(saveButton);
    }

    /**
     * Accepts only text that Integer.parseInt reads as a whole number from -120 to 120 inclusive.
     * For example, "45" and "-120" pass, while "121" and "1.5" fail. " 5" also fails because
     * parseInt does not trim spaces. Null returns false through the caught exception.
     */
    public boolean isValidAdjust(String text)
    {
        try {
            int value = Integer.parseInt(text);
            if (value < -120 || value > 120) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Fields are validated in the order Fajr, Dhuhor, Asr, Maghrib, Isha, and the method returns
     * at the first invalid one, so no key is stored unless all five pass. The event argument is
     * not used.
     */
    public void save(MouseEvent e) {
        // Blank or whitespace-only text is rewritten to "0" before the check, so an empty field
        // counts as a zero offset. This rewrite stays visible in the field even when a later field
        // fails.
        if (fajrField.getText() == null || fajrField.getText().trim().length() == 0) {
            fajrField.setText("0");
        }
        if (!isValidAdjust(fajrField.getText())) {
            JOptionPane.showMessageDialog(this, messages.getString("Value_must_be_a"),
                    messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (dhuhorField.getText() == null || dhuhorField.getText().trim().length() == 0) {
            dhuhorField.setText("0");
        }
        if (!isValidAdjust(dhuhorField.getText()))
        {
            JOptionPane.showMessageDialog(this, messages.getString("Value_must_be_a"),
                    messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (asrField.getText() == null || asrField.getText().trim().length() == 0) {
            asrField.setText("0");
        }
        if (!isValidAdjust(asrField.getText()))
        {
            JOptionPane.showMessageDialog(this, messages.getString("Value_must_be_a"),
                    messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (maghribField.getText() == null || maghribField.getText().trim().length() == 0) {
            maghribField.setText("0");
        }
        if (!isValidAdjust(maghribField.getText()))
        {
            JOptionPane.showMessageDialog(this, messages.getString("Value_must_be_a"),
                    messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (ishaField.getText() == null || ishaField.getText().trim().length() == 0) {
            ishaField.setText("0");
        }
        if (!isValidAdjust(ishaField.getText()))
        {
            JOptionPane.showMessageDialog(this, messages.getString("Value_must_be_a"),
                    messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The reload runs before the five keys are set, so the values written next are applied
        // after it and are then persisted by saveProps.
        PrayerPropsStore.loadProps();

        PrayerTimesPC.prayerProps.setProperty("fajrAdjust",fajrField.getText());
        PrayerTimesPC.prayerProps.setProperty("dhuhorAdjust",dhuhorField.getText());
        PrayerTimesPC.prayerProps.setProperty("asrAdjust",asrField.getText());
        PrayerTimesPC.prayerProps.setProperty("maghribAdjust",maghribField.getText());
        PrayerTimesPC.prayerProps.setProperty("ishaAdjust",ishaField.getText());

        PrayerPropsStore.saveProps();
        // The dialog is hidden before MainWindow is refreshed. An exception in any of the three
        // calls is printed and skips the calls after it, but dispose still runs.
        setVisible(false);
        try
        {
            MainWindow.instance.loadSettings();
            MainWindow.instance.resetAlarms();
            MainWindow.instance.refreshPrayerDisplay();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.dispose();
    }
}
