/*
 * Shows a fixed-layout dialog for choosing the prayer calculation method, the Asr method, and two
 * values from 1 to 15 for Dhuhor after Zawal and Maghrib after Sunset. initUi preselects the
 * controls from PrayerTimesPC.prayerProps and from the afterZawal and afterSunset fields of the
 * MainWindow passed in. When the custom method is chosen, save validates the Fajr and Isha angles.
 * It then writes the method, angle and offset keys, persists them with PrayerPropsStore, and asks
 * MainWindow.instance to reload settings and redraw before disposing the dialog. Method codes 1 to
 * 6 map to the six method radios in their listed order.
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

import ads.ImagePanel;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class MethodSettingsDialog extends JDialog
{
    static ResourceBundle messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
    /**
     * Holds the six calculation-method radios so that selecting one clears the others; asrGroup
     * does the same for the two Asr radios.
     */
    ButtonGroup methodGroup = new ButtonGroup();
    ButtonGroup asrGroup = new ButtonGroup();
    /**
     * Read only in initUi to preselect the two combo boxes; save reports back through
     * MainWindow.instance, not through this field.
     */
    MainWindow settings = null;
    JLabel prayerCalcLabel = new JLabel();
    JLabel asrCalcLabel = new JLabel();
    ImagePanel verticalDots = new ImagePanel(messages.getString("_images_vertdots_png"));
    JButton saveButton = new JButton();
    JRadioButton muslimLeagueRadio = new JRadioButton();
    JRadioButton egyptRadio = new JRadioButton();
    JRadioButton islamicUnivRadio = new JRadioButton();
    JRadioButton ummAlQuraRadio = new JRadioButton();
    JRadioButton northAmericaRadio = new JRadioButton();
    JRadioButton customRadio = new JRadioButton();
    JLabel fajrAngleLabel = new JLabel();
    JLabel ishaAngleLabel = new JLabel();
    JTextField fajrAngleField = new JTextField();
    JTextField ishaAngleField = new JTextField();
    JRadioButton shafiRadio = new JRadioButton();
    JRadioButton hanafiRadio = new JRadioButton();
    JLabel dhuhorLabel = new JLabel();
    JComboBox zawalCombo = new JComboBox();
    JLabel zawalLabel = new JLabel();
    JLabel maghribLabel = new JLabel();
    JComboBox sunsetCombo = new JComboBox();
    JLabel sunsetLabel = new JLabel();
    public MethodSettingsDialog(MainWindow settings)
    {
        this.settings = settings;
        // Exceptions from initUi are only printed. A bad stored value can therefore leave the
        // dialog half set up, for example with no radio preselected or with empty combo boxes.
        try {
            initUi();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initUi() throws Exception
    {
        verticalDots.setBounds(new Rectangle(230, 38, 8, 187));
        prayerCalcLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        prayerCalcLabel.setHorizontalAlignment(SwingConstants.CENTER);
        prayerCalcLabel.setText(messages.getString("Prayer_Calculation1"));
        prayerCalcLabel.setBounds(new Rectangle(17, 16, 160, 15));
        // With a null layout, every component keeps the absolute bounds given to it in this
        // method.
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(new Color(255, 255, 220));
        this.setResizable(false);
        this.setTitle(messages.getString("Settings_Change"));

        saveButton.setBounds(new Rectangle(21, 251, 398, 29));
        saveButton.setText(messages.getString("Save"));
        saveButton.addMouseListener(new MethodSettingsClickAdapter(this));
        muslimLeagueRadio.setBackground(Color.white);
        muslimLeagueRadio.setOpaque(false);
        muslimLeagueRadio.setText(messages.getString("Muslim_World_League"));
        muslimLeagueRadio.setBounds(new Rectangle(13, 52, 224, 17));
        egyptRadio.setBackground(Color.white);
        egyptRadio.setOpaque(false);
        egyptRadio.setText(messages.getString("Egyption_General"));
        egyptRadio.setBounds(new Rectangle(13, 76, 224, 17));
        islamicUnivRadio.setBackground(Color.white);
        islamicUnivRadio.setOpaque(false);
        islamicUnivRadio.setText(messages.getString("University_of_Islamic"));
        islamicUnivRadio.setBounds(new Rectangle(13, 99, 224, 17));
        ummAlQuraRadio.setBackground(Color.white);
        ummAlQuraRadio.setOpaque(false);
        ummAlQuraRadio.setText(messages.getString("Umm_Al_Qura"));
        ummAlQuraRadio.setBounds(new Rectangle(13, 122, 158, 17));
        northAmericaRadio.setBackground(Color.white);
        northAmericaRadio.setOpaque(false);
        northAmericaRadio.setText(messages.getString("North_America"));
        northAmericaRadio.setBounds(new Rectangle(13, 145, 163, 17));
        customRadio.setBackground(Color.white);
        customRadio.setOpaque(false);
        customRadio.setText(messages.getString("Custom_Method"));
        customRadio.setBounds(new Rectangle(13, 168, 151, 17));
        fajrAngleLabel.setText(messages.getString("Fajr_Angle_e_g_19_5_"));
        fajrAngleLabel.setBounds(new Rectangle(33, 189, 116, 18));
        ishaAngleLabel.setText(messages.getString("Isha_angle_e_g_17_5_"));
        ishaAngleLabel.setBounds(new Rectangle(33, 216, 113, 16));
        // The verifier only checks that the text parses as a double; the 0 to 21 range is enforced
        // separately in save.
        fajrAngleField.setInputVerifier(new DoubleFieldVerifier());
        fajrAngleField.setBounds(new Rectangle(141, 188, 75, 20));
        ishaAngleField.setInputVerifier(new DoubleFieldVerifier());
        ishaAngleField.setBounds(new Rectangle(141, 214, 75, 20));
        shafiRadio.setBackground(Color.white);
        shafiRadio.setOpaque(false);
        shafiRadio.setText(messages.getString("Standard_Shafi_Maliki"));
        shafiRadio.setBounds(new Rectangle(244, 52, 181, 17));
        hanafiRadio.setBackground(Color.white);
        hanafiRadio.setOpaque(false);
        hanafiRadio.setText(messages.getString("Hanafi"));
        hanafiRadio.setBounds(new Rectangle(244, 76, 112, 17));
        dhuhorLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        dhuhorLabel.setText(messages.getString("Dhuhor_Prayer"));
        dhuhorLabel.setBounds(new Rectangle(250, 111, 93, 20));
        zawalCombo.setBounds(new Rectangle(250, 133, 52, 21));
        zawalLabel.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        zawalLabel.setText(messages.getString("minute_s_after_Zawal"));
        zawalLabel.setBounds(new Rectangle(306, 133, 132, 21));
        maghribLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        maghribLabel.setText(messages.getString("Maghrib_Prayer"));
        maghribLabel.setBounds(new Rectangle(251, 182, 102, 17));
        sunsetCombo.setBounds(new Rectangle(250, 199, 52, 21));
        sunsetLabel.setText(messages.getString("minute_s_after_Sunset"));
        sunsetLabel.setBounds(new Rectangle(306, 199, 132, 21));
        this.getContentPane().add(prayerCalcLabel, null);
        this.getContentPane().add(muslimLeagueRadio, null);
        this.getContentPane().add(egyptRadio, null);
        this.getContentPane().add(islamicUnivRadio, null);
        this.getContentPane().add(ummAlQuraRadio, null);
        this.getContentPane().add(northAmericaRadio, null);
        this.getContentPane().add(asrCalcLabel, null);
        this.getContentPane().add(verticalDots, null);
        this.getContentPane().add(saveButton, null);
        this.getContentPane().add(customRadio, null);
        this.getContentPane().add(fajrAngleLabel, null);
        this.getContentPane().add(ishaAngleLabel, null);
        this.getContentPane().add(fajrAngleField, null);
        this.getContentPane().add(ishaAngleField, null);
        this.getContentPane().add(shafiRadio, null);
        this.getContentPane().add(hanafiRadio, null);
        this.getContentPane().add(dhuhorLabel, null);
        this.getContentPane().add(zawalCombo, null);
        this.getContentPane().add(maghribLabel, null);
        this.getContentPane().add(sunsetCombo, null);
        this.getContentPane().add(sunsetLabel, null);
        this.getContentPane().add(zawalLabel, null);
        asrCalcLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        asrCalcLabel.setForeground(new Color(255, 118, 0));
        asrCalcLabel.setHorizontalAlignment(SwingConstants.CENTER);
        asrCalcLabel.setText(messages.getString("Asr_Calculation"));
        asrCalcLabel.setBounds(new Rectangle(234, 16, 160, 15));
        // The group order matches the prayerMethod codes used below and in save: muslimLeagueRadio
        // is 1 and so on through customRadio as 6.
        methodGroup.add(muslimLeagueRadio);
        methodGroup.add(egyptRadio);
        methodGroup.add(islamicUnivRadio);
        methodGroup.add(ummAlQuraRadio);
        methodGroup.add(northAmericaRadio);
        methodGroup.add(customRadio);
        asrGroup.add(shafiRadio);
        asrGroup.add(hanafiRadio);

        // A missing key defaults to 1. A non-numeric value throws NumberFormatException, which the
        // constructor catches, skipping all later setup including the combo items. A number
        // outside 1 to 6 leaves no method radio selected.
        int calcMethod = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("prayerMethod", "1"));
        if (calcMethod == 1) {
            muslimLeagueRadio.setSelected(true);
        }
        else if (calcMethod == 2) {
            egyptRadio.setSelected(true);
        }
        else if (calcMethod == 3) {
            islamicUnivRadio.setSelected(true);
        }
        else if (calcMethod == 4) {
            ummAlQuraRadio.setSelected(true);
        }
        else if (calcMethod == 5) {
            northAmericaRadio.setSelected(true);
        }
        else if (calcMethod == 6) {
            customRadio.setSelected(true);
        }

        // Only the value 1 selects Shafi; any other number, 2 or otherwise, selects Hanafi.
        int asrCalcMethod = Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("aserMethod", "1"));
        if (asrCalcMethod == 1) {
            shafiRadio.setSelected(true);
        }
        else {
            hanafiRadio.setSelected(true);
        }

        // The angle fields are filled only for the custom method, and with the empty-string
        // default they stay blank when a key is missing.
        if (customRadio.isSelected()) {
            if (PrayerTimesPC.prayerProps.getProperty("fajrAngle", "") != null)
            {
                fajrAngleField.setText(PrayerTimesPC.prayerProps.getProperty("fajrAngle", ""));
            }

            if (PrayerTimesPC.prayerProps.getProperty("ishaAngle", "") != null)
            {
                ishaAngleField.setText(PrayerTimesPC.prayerProps.getProperty("ishaAngle", ""));
            }
        }

        // Both combos list "1" to "15" in order, so item index i holds the value i + 1.
        for (int i = 0; i < 15; i++) {
            zawalCombo.addItem(String.valueOf(i + 1));
            sunsetCombo.addItem(String.valueOf(i + 1));
        }
        // A stored value v selects index v - 1; for example afterZawal 5 selects index 4, item
        // "5". A value of 0 gives index -1 and clears the selection. Values below 0 or above 15
        // make setSelectedIndex throw IllegalArgumentException, which the constructor catches.
        zawalCombo.setSelectedIndex(settings.afterZawal - 1);
        sunsetCombo.setSelectedIndex(settings.afterSunset - 1);
    }

    /**
     * An invalid custom angle shows a warning naming that angle and returns before any key is
     * written. The event argument is not used.
     */
    public void save(MouseEvent e)
    {
        // The custom method needs both angles present and within 0 to 21 before anything is
        // written; Fajr is checked first.
        if (customRadio.isSelected())
        {
            String fajrValue = fajrAngleField.getText().trim();
            double fajrAngle = -1;
            try {
                fajrAngle = Double.parseDouble(fajrValue);
            } catch (Exception ex) {
                // unparsable input keeps -1 and fails the range check below
            }
            // Example: "19.5" passes, while "22", "-1", "NaN" and "" fail. The length check catches
            // blank text before any range test.
            if ((fajrValue.length() == 0) || !(fajrAngle >= 0 && fajrAngle <= 21))
            {
                JOptionPane.showMessageDialog(this, messages.getString("Invalid_Fajr_angle"),
                        messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
                return;
            }
            String ishaValue = ishaAngleField.getText().trim();
            double ishaAngle = -1;
            try {
                ishaAngle = Double.parseDouble(ishaValue);
            } catch (Exception ex) {
                // unparsable input keeps -1 and fails the range check below
            }
            // This uses the same rule as Fajr and is reached only after Fajr has passed; for
            // example "17.5" passes and "21.5" fails.
            if ((ishaValue.length() == 0) || !(ishaAngle >= 0 && ishaAngle <= 21))
            {
                JOptionPane.showMessageDialog(this, messages.getString("Invalid_Isha_angle"),
                        messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
                return;
            }
            // The trimmed text is stored rather than the parsed double, so "19.50" is saved as
            // "19.50".
            PrayerTimesPC.prayerProps.setProperty("prayerMethod", "6");
            PrayerTimesPC.prayerProps.setProperty("fajrAngle", fajrValue);
            PrayerTimesPC.prayerProps.setProperty("ishaAngle", ishaValue);
        }
        else {
            // If no method radio is selected, as happens after an unknown stored code,
            // prayerMethod keeps its previous value. The stored custom angles are left untouched
            // for any non-custom choice.
            if (muslimLeagueRadio.isSelected()) {
                PrayerTimesPC.prayerProps.setProperty("prayerMethod", "1");
            } else if (egyptRadio.isSelected()) {
                PrayerTimesPC.prayerProps.setProperty("prayerMethod", "2");
            } else if (islamicUnivRadio.isSelected()) {
                PrayerTimesPC.prayerProps.setProperty("prayerMethod", "3");
            } else if (ummAlQuraRadio.isSelected()) {
                PrayerTimesPC.prayerProps.setProperty("prayerMethod", "4");
            } else if (northAmericaRadio.isSelected()) {
                PrayerTimesPC.prayerProps.setProperty("prayerMethod", "5");
            }
        }


        // If neither Asr radio is selected, as can happen after a failed initUi, the previous
        // aserMethod stays.
        if (shafiRadio.isSelected()) {
            PrayerTimesPC.prayerProps.setProperty("aserMethod", "1");
        }
        else if (hanafiRadio.isSelected()) {
            PrayerTimesPC.prayerProps.setProperty("aserMethod", "2");
        }

        // Adding 1 to the index reverses the mapping used in initUi, so index 6 saves 7. With no
        // selection the index is -1 and 0 would be stored.
        int afterZawal = zawalCombo.getSelectedIndex() + 1;
        int afterSunset = sunsetCombo.getSelectedIndex() + 1;

        PrayerTimesPC.prayerProps.setProperty("afterZawal", String.valueOf(afterZawal));
        PrayerTimesPC.prayerProps.setProperty("afterSunset", String.valueOf(afterSunset));

        // No load step runs first here; the values just set in prayerProps are saved directly.
        PrayerPropsStore.saveProps();
        // The dialog is hidden before MainWindow reloads settings and redraws. A failure there is
        // printed, and dispose still runs afterwards.
        this.setVisible(false);
        try {
            MainWindow.instance.loadSettings();
            MainWindow.instance.refreshPrayerDisplay();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.dispose();
    }
}
