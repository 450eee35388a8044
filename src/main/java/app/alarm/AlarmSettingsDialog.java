package app.alarm;

import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Dialog for configuring Athan (call-to-prayer) alarm sounds for each prayer
 * time and for the Dua-after-Athan option.
 * <p>
 * Each of the six prayer rows (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha)
 * has a combo box to select the Athan sound to play.
 */
public class AlarmSettingsDialog extends JDialog {

    /**
     * This bundle also supplies the property keys and the sound-name suffixes used by soundCode,
     * not just on-screen text.
     */
    static ResourceBundle bundle =
            ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());

    JLabel dhuhrLabel = new JLabel();
    JLabel sunriseLabel = new JLabel();
    JLabel asrLabel = new JLabel();
    JLabel maghribLabel = new JLabel();
    JLabel fajrLabel = new JLabel();
    JLabel ishaLabel = new JLabel();
    JButton saveButton = new JButton();
    JComboBox sunriseBox = new JComboBox();

    JComboBox dhuhrBox = new JComboBox();
    JComboBox asrBox = new JComboBox();
    JComboBox maghribBox = new JComboBox();
    JComboBox ishaBox = new JComboBox();
    JComboBox fajrBox = new JComboBox();

    JCheckBox duaCheckBox = new JCheckBox();

    /** Creates and initializes the alarm settings dialog. */
    public AlarmSettingsDialog() {
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout: six label + combo box rows for the six prayers, a Dua toggle checkbox, and a Save button.
     * All combo boxes are populated from {@link MainWindow#athanNamesPro}.
     */
    private void buildLayout() throws Exception {
        getContentPane().setBackground(new Color(255, 255, 220));
        setModal(true);
        setResizable(false);
        setTitle(bundle.getString("Settings_Alarm"));
        getContentPane().setLayout(null);

        dhuhrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dhuhrLabel.setText(bundle.getString("Dhuhor_alert_"));
        dhuhrLabel.setBounds(new Rectangle(9, 88, 94, 20));
        asrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        asrLabel.setText(bundle.getString("Asr_alert_"));
        asrLabel.setBounds(new Rectangle(9, 113, 94, 20));
        maghribLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        maghribLabel.setText(bundle.getString("Maghrib_alert_"));
        maghribLabel.setBounds(new Rectangle(9, 140, 94, 20));
        fajrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fajrLabel.setText(bundle.getString("Fajr_alert_"));
        fajrLabel.setBounds(new Rectangle(9, 38, 94, 20));
        ishaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ishaLabel.setText(bundle.getString("Isha_alert_"));
        ishaLabel.setBounds(new Rectangle(9, 166, 94, 20));
        saveButton.setBounds(new Rectangle(25, 204, 317, 26));
        saveButton.setText(bundle.getString("Save"));
        saveButton.addMouseListener(
                new SaveClickListener(this, this));
        sunriseLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        sunriseBox.setBounds(new Rectangle(112, 63, 152, 24));
        maghribBox.setBounds(new Rectangle(112, 140, 152, 24));
        ishaBox.setBounds(new Rectangle(112, 166, 152, 24));
        fajrBox.setBounds(new Rectangle(112, 38, 152, 24));

        asrBox.setBounds(new Rectangle(112, 113, 152, 24));
        dhuhrBox.setBounds(new Rectangle(112, 88, 152, 24));

        duaCheckBox.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        duaCheckBox.setOpaque(false);
        duaCheckBox.setText(bundle.getString("Play_dua_after_Athan"));
        duaCheckBox.setBounds(new Rectangle(112, 10, 233, 24));

        getContentPane().add(ishaBox, null);
        getContentPane().add(saveButton, null);
        getContentPane().add(ishaLabel, null);
        getContentPane().add(maghribLabel, null);
        getContentPane().add(maghribBox, null);
        getContentPane().add(asrBox, null);
        getContentPane().add(asrLabel, null);
        getContentPane().add(dhuhrLabel, null);
        getContentPane().add(dhuhrBox, null);
        getContentPane().add(sunriseBox, null);
        getContentPane().add(sunriseLabel, null);
        getContentPane().add(fajrLabel, null);
        getContentPane().add(fajrBox, null);
        getContentPane().add(duaCheckBox, null);
        sunriseLabel.setText(bundle.getString("Sunrise_alert_"));
        sunriseLabel.setBounds(new Rectangle(9, 63, 94, 20));

        // Populate all combo boxes with the sound options
        for (int i = 0; i < MainWindow.athanNamesPro.length; i++) {
            fajrBox.addItem(MainWindow.athanNamesPro[i]);
            sunriseBox.addItem(MainWindow.athanNamesPro[i]);
            dhuhrBox.addItem(MainWindow.athanNamesPro[i]);
            asrBox.addItem(MainWindow.athanNamesPro[i]);
            maghribBox.addItem(MainWindow.athanNamesPro[i]);
            ishaBox.addItem(MainWindow.athanNamesPro[i]);
        }

        // Restore current alarm settings
        fajrBox.setSelectedIndex(
                MainWindow.alertMethods[0]);
        // alertMethods[0..5] are read as list indexes in row order: Fajr, Sunrise, Dhuhr, Asr,
        // Maghrib, Isha. An index outside the list throws, the constructor's catch ends setup, and
        // the later rows stay on index 0.
        sunriseBox.setSelectedIndex(
                MainWindow.alertMethods[1]);
        dhuhrBox.setSelectedIndex(
                MainWindow.alertMethods[2]);
        asrBox.setSelectedIndex(
                MainWindow.alertMethods[3]);
        maghribBox.setSelectedIndex(
                MainWindow.alertMethods[4]);
        ishaBox.setSelectedIndex(
                MainWindow.alertMethods[5]);

        duaCheckBox.setSelected(
                MainWindow.duaAfterAthan);
    }

    /** Handles the Save button click — persists the selected alarm sounds and reloads the main window. */
    public void onSave(MouseEvent e) {
        // The storage keys come from the resource bundle, so editing those entries moves where
        // each row's code is stored. Rows 0 to 5 follow the prayer order above.
        PrayerTimesPC.prayerProps.setProperty(bundle.getString("alertmethod_0"), soundCode(fajrBox.getSelectedItem()));
        PrayerTimesPC.prayerProps.setProperty(bundle.getString("alertmethod_1"), soundCode(sunriseBox.getSelectedItem()));
        PrayerTimesPC.prayerProps.setProperty(bundle.getString("alertmethod_2"), soundCode(dhuhrBox.getSelectedItem()));
        PrayerTimesPC.prayerProps.setProperty(bundle.getString("alertmethod_3"), soundCode(asrBox.getSelectedItem()));
        PrayerTimesPC.prayerProps.setProperty(bundle.getString("alertmethod_4"), soundCode(maghribBox.getSelectedItem()));
        PrayerTimesPC.prayerProps.setProperty(bundle.getString("alertmethod_5"), soundCode(ishaBox.getSelectedItem()));
        PrayerTimesPC.prayerProps.setProperty(
                bundle.getString("duaAfterAthan"), String.valueOf(this.duaCheckBox.isSelected() ? 1 : 0));
        // Settings are persisted before the dialog hides. A reload failure is only printed, and
        // the dialog is still disposed.
        PrayerPropsStore.saveProps();
        setVisible(false);
        try {
            MainWindow.instance.loadSettings();
            MainWindow.instance.refreshPrayerDisplay();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        dispose();
    }

    /**
     * Maps a sound combo-box item to its sound code string.
     * <p>
     * Items ending with the "No_Soun" text map to "5", with the "Egypt_athan" text to "1",
     * with the "Madina_Fajr_athan" text to "0"; anything else maps to "1".
     *
     * @param item the current selected item object
     * @return sound code as a string
     */
    private String soundCode(Object item) {
        // When nothing is selected, String.valueOf turns null into "null", which matches no suffix
        // and yields "1".
        String label = String.valueOf(item);
        // Suffixes are tested in this order and the first match wins. Labels that match none get
        // "1", the same code as the Egypt Athan.
        if (label.endsWith(bundle.getString("No_Soun")))
            return "5";
        if (label.endsWith(bundle.getString("Egypt_athan")))
            return "1";
        if (label.endsWith(bundle.getString("Madina_Fajr_athan")))
            return "0";
        return "1";
    }

    /** Listener for the Save button click. */
    static class SaveClickListener extends MouseAdapter {
        private AlarmSettingsDialog dialog;

        /**
         * outer is not stored; only dialog receives the click.
         */
        SaveClickListener(AlarmSettingsDialog outer, AlarmSettingsDialog dialog) {
            this.dialog = dialog;
        }

        public void mouseClicked(MouseEvent e) {
            dialog.onSave(e);
        }
    }
}
