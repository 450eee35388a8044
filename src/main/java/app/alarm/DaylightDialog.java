/*
 * Edits the daylight-saving mode of the location held by a MainWindow: automatic, manual start/end
 * dates, or off. The constructor stores the window and builds the UI, preselecting a radio from
 * config.daylightSaving (1 automatic, 3 manual, anything else off). Listeners attached in
 * buildLayout call the public handlers below. A month change refills the matching day combo from
 * DaylightSavingRule.daysInMonth for config.currentYear. Save writes keys prefixed with
 * config.locationLabel into PrayerTimesPC.prayerProps, persists them, then has config reload
 * settings, update its calculator and refresh its display before the dialog is disposed.
 */
package app.alarm;

import ads.DaylightSavingRule;
import ads.DaylightSavingRules;
import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Dialog for configuring daylight saving settings for a specific location.
 * <p>
 * Allows the user to choose between automatic detection (via {@link DaylightSavingRules}),
 * manual date entry, or disabling daylight saving adjustments entirely.
 */
public class DaylightDialog extends JDialog {

    /**
     * Holds only UI text here; a missing key makes getString throw inside buildLayout, and the
     * constructor catches that, leaving a partly built dialog.
     */
    static ResourceBundle bundle =
            ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());

    /**
     * Makes the three mode radios mutually exclusive; they join it only at the end of buildLayout,
     * after one of them has been selected.
     */
    ButtonGroup daylightGroup = new ButtonGroup();

    /**
     * Assigned only when the dialog opens in automatic mode; otherwise it stays null.
     */
    DaylightSavingRule daylightRule = null;

    /**
     * Supplies locationLabel, countryName, currentYear and daylightSaving; onSave also writes
     * daylightSaving back and calls its reload methods.
     */
    MainWindow config = null;

    // Radio buttons for the three daylight modes
    JRadioButton automaticRadio = new JRadioButton();

    JRadioButton manualRadio = new JRadioButton();

    JLabel startLabel = new JLabel();

    JLabel endLabel = new JLabel();

    /**
     * Day boxes hold strings "1".."n"; month boxes hold month names in order, so a selected index
     * plus one is the month number.
     */
    JComboBox startDayBox = new JComboBox();

    JComboBox endDayBox = new JComboBox();

    JComboBox startMonthBox = new JComboBox();

    JComboBox endMonthBox = new JComboBox();

    JRadioButton offRadio = new JRadioButton();

    JButton saveButton = new JButton();

    JButton cancelButton = new JButton();

    /**
     * Constructs a DaylightDialog displaying the daylight-saving settings for
     * the given location with {@code config.locationLabel}.
     *
     * @param config the parent MainWindow whose location settings are edited
     */
    public DaylightDialog(MainWindow config) {
        // Must be set before buildLayout, which reads config.currentYear, config.daylightSaving,
        // config.countryName and config.locationLabel.
        this.config = config;
        try {
            buildLayout();
        } catch (Exception e) {
            // Any failure while building is only printed, so the dialog may still open with some
            // components missing or unset.
            e.printStackTrace();
        }
    }

    /**
     * Builds the complete dialog layout: labels, radio buttons, combo boxes for
     * manual date selection, save/cancel buttons, and restores the current
     * daylight-saving settings from {@code PrayerTimesPC.prayerProps}.
     */
    private void buildLayout() throws Exception {
        getContentPane().setLayout(null);
        getContentPane().setBackground(new Color(255, 255, 220));
        setResizable(false);
        setModal(true);
        setTitle(bundle.getString("Setting_Daylight"));

        automaticRadio.setOpaque(false);
        automaticRadio.setText(bundle.getString("Automatic_Detection"));
        automaticRadio.setBounds(new Rectangle(2, 5, 188, 23));

        this.startMonthBox.setBounds(new Rectangle(160, 80, 76, 24));
        this.startMonthBox.addItemListener(
                new DaylightStartMonthRelay(this));

        // Attached before the month names are added, so the first addItem and each later
        // setSelectedIndex on endMonthBox fire it and rebuild endDayBox.
        this.endMonthBox.setBounds(new Rectangle(160, 104, 76, 24));
        this.endMonthBox.addItemListener(
                new EndMonthListener(this));

        // Selects "Manual date settings" and enables the date combo boxes
        manualRadio.setOpaque(false);
        manualRadio.addItemListener(
                new DaylightEnableFieldsRelay(this));

        endDayBox.setBounds(new Rectangle(97, 104, 56, 24));
        startDayBox.setBounds(new Rectangle(97, 80, 56, 24));

        this.endLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.endLabel.setText(bundle.getString("Ending_Date_"));
        this.endLabel.setBounds(new Rectangle(6, 103, 90, 20));

        startLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        startLabel.setText(bundle.getString("Starting_Date_"));
        startLabel.setBounds(new Rectangle(6, 77, 90, 24));

        offRadio.setOpaque(false);
        offRadio.setText(bundle.getString("Switch_Off_Daylight"));
        offRadio.setBounds(new Rectangle(2, 27, 195, 23));
        offRadio.addItemListener(
                new DaylightDisableFieldsRelay(this));

        saveButton.setBounds(new Rectangle(51, 135, 136, 25));
        saveButton.setText(bundle.getString("Save"));
        saveButton.addMouseListener(
                new DaylightSaveClickRelay(this));
        cancelButton.setBounds(new Rectangle(190, 135, 136, 25));
        cancelButton.setText(bundle.getString("Cancel"));
        cancelButton.addMouseListener(
                new DaylightCancelClickRelay(this));

        getContentPane().add(this.endLabel, null);
        getContentPane().add(startDayBox, null);
        getContentPane().add(endDayBox, null);

        getContentPane().add(this.startMonthBox, null);
        getContentPane().add(this.endMonthBox, null);

        getContentPane().add(automaticRadio, null);
        getContentPane().add(manualRadio, null);

        getContentPane().add(offRadio, null);
        getContentPane().add(startLabel, null);
        getContentPane().add(cancelButton, null);
        getContentPane().add(saveButton, null);
        manualRadio.setText(bundle.getString("Manual_Setting"));

        manualRadio.setBounds(new Rectangle(2, 49, 183, 23));

        // Populate day combo boxes
        int i;
        // Initial day lists use month 1, which matches month index 0, the month selected just
        // below.
        int dayCount = DaylightSavingRule.daysInMonth(config.currentYear, 1);
        for (i = 1; i <= dayCount; i++) {
            startDayBox.addItem(String.valueOf(i));
            endDayBox.addItem(String.valueOf(i));
        }

        // Adding the first name to each empty month box selects it, which fires the month
        // listeners.
        for (i = 0; i < MainWindow.monthNames.length; i++) {
            startMonthBox.addItem(MainWindow.monthNames[i]);
            endMonthBox.addItem(MainWindow.monthNames[i]);
        }

        // Defaults used by the off mode, and left in place when a manual restore fails.
        startMonthBox.setSelectedIndex(0);
        endMonthBox.setSelectedIndex(0);
        startDayBox.setSelectedIndex(0);
        endDayBox.setSelectedIndex(0);

        // Restore saved daylight-saving state for this location
        if (this.config.daylightSaving == 1) {
            // Automatic detection: disable manual date selectors
            automaticRadio.setSelected(true);
            startDayBox.setEnabled(false);
            startMonthBox.setEnabled(false);
            endDayBox.setEnabled(false);
            endMonthBox.setEnabled(false);

            // The country's rule is only used to prefill the disabled selectors, so that switching
            // to manual starts from those dates.
            daylightRule = DaylightSavingRules.forCountry(config.countryName);
            if (daylightRule.active) {
                // Pre-fill the manual selectors with the country's known DST dates
                startMonthBox.setSelectedIndex(daylightRule.startMonth - 1);
                endMonthBox.setSelectedIndex(daylightRule.endMonth - 1);
                startDayBox.setSelectedIndex(daylightRule.startDay - 1);
                endDayBox.setSelectedIndex(daylightRule.endDay - 1);
            }
        } else if (this.config.daylightSaving == 3) {
            // Manual mode: load the persisted day/month values
            manualRadio.setSelected(true);
            startDayBox.setEnabled(true);
            startMonthBox.setEnabled(true);
            endDayBox.setEnabled(true);
            endMonthBox.setEnabled(true);

            try {
                // Missing keys default to "1", giving index 0. All four values are parsed before
                // any selection changes, so one bad value leaves every box at its default.
                int startDay =
                        Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(config.locationLabel + "start_day",
                                "1"));
                int startMonth =
                        Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(config.locationLabel + "start_month",
                                "1"));
                int endDay =
                        Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(config.locationLabel + "end_day",
                                "1"));
                int endMonth =
                        Integer.parseInt(PrayerTimesPC.prayerProps.getProperty(config.locationLabel + "end_month",
                                "1"));
                // Months first again, so the month listener refills the day list before the day
                // index is chosen; for example, stored end_month "10" and end_day "31" select
                // index 9, then index 30.
                startMonthBox.setSelectedIndex(startMonth - 1);
                startDayBox.setSelectedIndex(startDay - 1);
                endMonthBox.setSelectedIndex(endMonth - 1);
                endDayBox.setSelectedIndex(endDay - 1);
            } catch (Exception e) {
                // Silently ignore parse errors — use defaults
            }
        } else {
            // No daylight saving: disable all date selectors
            offRadio.setSelected(true);
            startDayBox.setEnabled(false);
            startMonthBox.setEnabled(false);
            endDayBox.setEnabled(false);
            endMonthBox.setEnabled(false);
        }
        daylightGroup.add(automaticRadio);
        daylightGroup.add(offRadio);
        daylightGroup.add(manualRadio);
    }

    /** Enables the start/end date combo boxes for manual date entry. */
    public void enableFields(ItemEvent e) {
        // Ignores the event's state and enables all four date boxes.
        startDayBox.setEnabled(true);
        startMonthBox.setEnabled(true);
        endDayBox.setEnabled(true);
        endMonthBox.setEnabled(true);
    }

    /** Disables the start/end date combo boxes. */
    public void disableFields(ItemEvent e) {
        // Counterpart of enableFields: disables the same four boxes and ignores the event.
        startDayBox.setEnabled(false);
        startMonthBox.setEnabled(false);
        endDayBox.setEnabled(false);
        endMonthBox.setEnabled(false);
    }

    /** Handles the Cancel button click — closes without saving. */
    public void onCancel(MouseEvent e) {
        // Closes without touching prayerProps or config, so nothing is changed.
        dispose();
    }

    /** Handles the Save button click — persists the selected daylight-saving mode and reloads. */
    public void onSave(MouseEvent e) {
        // Mode codes written here are the ones buildLayout reads back: 1 automatic, 3 manual, 2
        // off.
        if (automaticRadio.isSelected()) {
            config.daylightSaving = 1;
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "daylight", "1");

            // Clear manual dates when switching to automatic
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "start_day", "");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "start_month", "");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "end_day", "");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "end_month", "");
        } else if (manualRadio.isSelected()) {
            config.daylightSaving = 3;
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "daylight", "3");
            // The day is stored as the item text, for example "15". The month is stored as index
            // plus one, for example index 2 gives "3". This matches the value-minus-one restore in
            // buildLayout.
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "start_day",
                    String.valueOf(startDayBox.getSelectedItem()));
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "start_month",
                    String.valueOf(startMonthBox.getSelectedIndex() + 1));
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "end_day",
                    String.valueOf(endDayBox.getSelectedItem()));
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "end_month",
                    String.valueOf(endMonthBox.getSelectedIndex() + 1));
        } else if (offRadio.isSelected()) {
            config.daylightSaving = 2;
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "daylight", "2");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "start_day", "");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "start_month", "");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "end_day", "");
            PrayerTimesPC.prayerProps.setProperty(config.locationLabel + "end_month", "");
        }
        // Runs whichever radio is selected: the props are saved first, then config reloads its
        // settings from them, rebuilds its calculator and redraws.
        PrayerPropsStore.saveProps();
        config.loadSettings();
        config.updateCalculator();
        config.refreshPrayerDisplay();
        dispose();
    }

    /** Handles the start-month combo box change — updates the start-day combo with the correct day count. */
    public void onStartMonthChanged(ItemEvent e) {
        // Clearing and refilling leaves day "1" selected, because the first added item becomes the
        // selection, so the earlier day choice is lost. The month number is the selected index
        // plus one.
        startDayBox.removeAllItems();
        int dayCount = DaylightSavingRule.daysInMonth(config.currentYear, this.startMonthBox.getSelectedIndex() + 1);
        for (int i = 1; i <= dayCount; i++)
            startDayBox.addItem(String.valueOf(i));
    }

    /** Handles the end-month combo box change — updates the end-day combo with the correct day count. */
    public void onEndMonthChanged(ItemEvent e) {
        // Same rebuild for the end date. This is why the restore code sets endMonthBox before
        // endDayBox.
        endDayBox.removeAllItems();
        int dayCount = DaylightSavingRule.daysInMonth(config.currentYear, this.endMonthBox.getSelectedIndex() + 1);
        for (int i = 1; i <= dayCount; i++)
            endDayBox.addItem(String.valueOf(i));
    }
}
