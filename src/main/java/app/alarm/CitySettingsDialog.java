/*
 * Lets the user choose which saved city the prayer settings use, add a city from the bundled
 * country and city lists, or enter a custom city with coordinates, timezone and daylight-saving
 * dates. buildLayout fills three tabs and attaches to each control a listener object constructed
 * with this dialog. Saved cities live in the shared PrayerTimesPC.prayerProps as numbered
 * "<n>?city" entries plus a "selectedcity" index, and changes are written out through
 * PrayerPropsStore.saveProps. savedCityCount must equal the number of saved entries, because new
 * cities go into that slot and it is checked against AppConstants.maxCities. Country and city
 * lists are read from resource files under /data, and a country's position in its list names the
 * file holding its cities.
 */
package app.alarm;

import com.quadalix.AppConstants;
import com.quadalix.PrayerPropsStore;
import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

import ads.DaylightSavingRule;
import ads.DaylightSavingRules;
import ads.WebBrowser;

public class CitySettingsDialog extends JDialog
{
	/**
	 * Localized UI text, loaded once for the default locale and shared by every instance.
	 */
	static ResourceBundle messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
    JTabbedPane tabs = new JTabbedPane();

    BorderLayout layout = new BorderLayout();
    JPanel savedCitiesPanel = new JPanel();
    JPanel newCityPanel = new JPanel();
    JPanel customCityPanel = new JPanel();
    JList savedCitiesList = new JList();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JButton deleteButton = new JButton();
    private DefaultListModel savedCitiesModel ;

    JList countryList = new JList();
    JList cityInCountryList = new JList();
    JLabel cityHeader = new JLabel();
    JLabel countryHeader = new JLabel();
    JButton addCityButton = new JButton();

    /**
     * Positions in countryList and cityInCountryList. buildCityRecord uses them to pick the data
     * file and the non-blank line within it.
     */
    int selectedCountryIndex = 0;
    int selectedCityIndex = 0;

    /**
     * Count of saved city entries. Each new city is stored in slot savedCityCount, so this must
     * stay equal to the saved list's size.
     */
    int savedCityCount = 0;

    JLabel customCityLink = new JLabel();
    JLabel hintLabel = new JLabel();
    JLabel cityLabel = new JLabel();
    JTextField cityField = new JTextField(25);
    JLabel countryLabel = new JLabel();
    JTextField countryField = new JTextField(25);
    JLabel latitudeLabel = new JLabel();
    JTextField latitudeField = new JTextField(10);
    JLabel longitudeLabel = new JLabel();
    JTextField longitudeField = new JTextField(10);
    JLabel timezoneLabel = new JLabel();
    JComboBox timezoneCombo = new JComboBox();
    JButton saveButton = new JButton();
    JCheckBox daylightCheckBox = new JCheckBox();
    JLabel startDateLabel = new JLabel();
    JLabel endDateLabel = new JLabel();
    JComboBox startDayCombo = new JComboBox();
    JComboBox startMonthCombo = new JComboBox();
    JComboBox endDayCombo = new JComboBox();
    JComboBox endMonthCombo = new JComboBox();

    /**
     * Rule for the United Kingdom, used only to preselect the start and end dates on the
     * custom-city tab.
     */
    DaylightSavingRule defaultDaylightRule = null;
    /**
     * Supplies currentYear for the days-in-month calculations.
     */
    MainWindow owner = null;
    public CitySettingsDialog() {
       try {
          buildLayout();
       }
       catch(Exception e) {
          e.printStackTrace();
       }
    }

	/**
	 * owner is assigned before buildLayout because buildLayout reads owner.currentYear. Any
	 * exception is printed, and the dialog stays as far as it was built.
	 */
	public CitySettingsDialog(MainWindow owner) {
	       this.owner = owner;
	       try {
	          buildLayout();
	       }
	       catch(Exception e) {
	          e.printStackTrace();
	       }
	}

    /**
     * Panels use null layouts, so every component is placed by its absolute bounds. Listeners are
     * attached only after the controls they would react to are filled.
     */
    private void buildLayout() throws Exception {

        this.getContentPane().setLayout( layout );
        this.setResizable(false);
        // On Mac the dialog is 10 pixels wider and taller than elsewhere.
        if (System.getProperty("os.name").startsWith("Mac"))
           this.setBounds(new Rectangle(0, 0, 475, 373));
        else
            this.setBounds(new Rectangle(0, 0, 465, 363));

        this.setTitle(messages.getString("Settings_Change_City"));
        // The saved list is filled and its selection restored before any selection listener is
        // attached. Restoring the selection here does not fire SavedCitySelectionRelay.
        loadSavedCities();

        savedCitiesPanel.setBackground(new Color(255, 255, 220));
        savedCitiesPanel.setLayout(null);
        savedCitiesPanel.setBounds(0, 0, 453, 232);
        savedCitiesList.setBounds(new Rectangle(2, 1, 450, 264));
	     savedCitiesList.addListSelectionListener(new SavedCitySelectionRelay(this));
        savedCitiesList.setToolTipText(messages.getString("Saved_Cities"));
        savedCitiesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane savedCitiesScrollTable = new JScrollPane( savedCitiesList );
        savedCitiesScrollTable.setBounds(new Rectangle(2, 1, 450, 264));

        okButton.setBounds(new Rectangle(2, 272, 142, 25));
        okButton.setText(messages.getString("Select_City"));
        okButton.addMouseListener(new ApplySettingsClickRelay(this));
        deleteButton.setBounds(new Rectangle(156, 272, 142, 25));
        deleteButton.setText(messages.getString("Delete_City"));

        deleteButton.addMouseListener(new DeleteCityClickRelay(this));
        cancelButton.setBounds(new Rectangle(310, 272, 142, 25));
        cancelButton.setText(messages.getString("Cancel"));
        cancelButton.addMouseListener(new CloseCityDialogClickRelay(this));
        newCityPanel.setLayout(null);
        // The list listeners are attached here, before the lists receive their models at the end
        // of this method.
        countryList.setBounds(new Rectangle(4, 5, 221, 240));
        countryList.addListSelectionListener(new CountrySelectionRelay(this));
        cityInCountryList.setBounds(new Rectangle(228, 5, 221, 240));
        cityInCountryList.addListSelectionListener(new CitySelectionRelay(this));
        cityHeader.setFont(new Font("Arial", Font.BOLD, 12));
        cityHeader.setForeground(new Color(249, 152, 0));
        cityHeader.setHorizontalAlignment(SwingConstants.CENTER);
        cityHeader.setText(messages.getString("Select_City"));
        cityHeader.setBounds(new Rectangle(228, 5, 221, 18));
        countryHeader.setFont(new Font("Arial", Font.BOLD, 12));
        countryHeader.setForeground(new Color(0, 180, 0));
        countryHeader.setHorizontalAlignment(SwingConstants.CENTER);
        countryHeader.setText(messages.getString("Select_Country"));
        countryHeader.setBounds(new Rectangle(4, 5, 221, 18));
        addCityButton.setBounds(new Rectangle(307, 272, 142, 25));
        addCityButton.setText(messages.getString("Add_City"));
        addCityButton.addMouseListener(new AddCityClickRelay(this));
        customCityLink.setText((messages.getString("Need_a_custom_city")));
        customCityLink.setToolTipText("http://www.salat-app.example/prayertimes/s");
        customCityLink.setFont(new Font("Arial", Font.BOLD, 11));
        customCityLink.setForeground(new Color(0, 104, 131));
        customCityLink.setBounds(new Rectangle(5, 276, 260, 15));
        customCityLink.addMouseListener(new HoverClickDelegate(this));
        newCityPanel.setBackground(new Color(255, 255, 220));
        customCityPanel.setBackground(new Color(255, 255, 220));
        customCityPanel.setLayout(null);
        hintLabel.setFont(new Font("Arial", Font.BOLD, 11));
        hintLabel.setForeground(new Color(255, 145, 0));
        hintLabel.setText(messages.getString("You_can_get_city"));
        hintLabel.setBounds(new Rectangle(2, 3, 400, 17));
        cityLabel.setText(messages.getString("City_"));
        cityLabel.setBounds(new Rectangle(5, 51, 42, 27));
        cityField.setText("London");
        cityField.setBounds(new Rectangle(110, 53, 195, 22));
        countryLabel.setText(messages.getString("Country_"));
        countryLabel.setBounds(new Rectangle(5, 76, 63, 23));
        countryField.setText("United Kingdom");
        countryField.setBounds(new Rectangle(110, 76, 195, 22));
        latitudeLabel.setText(messages.getString("Latitude_"));
        latitudeLabel.setBounds(new Rectangle(5, 101, 60, 19));
        latitudeField.setInputVerifier(new DoubleFieldVerifier());
        latitudeField.setText("51.5167");
        latitudeField.setBounds(new Rectangle(110, 99, 96, 22));
        longitudeLabel.setText(messages.getString("Longitude_"));
        longitudeLabel.setBounds(new Rectangle(5, 125, 66, 17));
        startDateLabel.setText(messages.getString("Starting_Date_"));
        startDateLabel.setBounds(new Rectangle(5,200, 162, 19));
        endDateLabel.setText(messages.getString("Ending_Date_"));
        endDateLabel.setBounds(new Rectangle(11,227, 162, 19));
        startDayCombo.setBounds(new Rectangle(85,199, 60,19));

        startMonthCombo.setBounds(new Rectangle(148,199, 65,19));

        endDayCombo.setBounds(new Rectangle(85,227, 60,19));
        endMonthCombo.setBounds(new Rectangle(148,227, 65,19));
        // The UK rule matches the prefilled London fields, so the default custom city starts with
        // consistent dates.
        defaultDaylightRule = DaylightSavingRules.forCountry("United Kingdom");
        // Both day lists start with the length of the first month of the current year, whatever
        // month the rule starts in. They are rebuilt to another month's length only when a month
        // combo later changes.
        int dim = DaylightSavingRule.daysInMonth(owner.currentYear, 1);
        for (int x=1; x<=dim; x++) {
            startDayCombo.addItem(String.valueOf(x));
            // Index 0 holds day 1, so a startDay of 25 selects index 24.
            if (defaultDaylightRule.startDay == x)
                startDayCombo.setSelectedIndex(x-1);

            endDayCombo.addItem(String.valueOf(x));
            if (defaultDaylightRule.endDay == x)
                endDayCombo.setSelectedIndex(x-1);
        }

        // Index x holds month x+1, so a rule month of 3 selects index 2.
        for (int x=0; x<MainWindow.monthNames.length; x++) {
            startMonthCombo.addItem(MainWindow.monthNames[x]);
            if (defaultDaylightRule.startMonth == (x+1))
                startMonthCombo.setSelectedIndex(x);

            endMonthCombo.addItem(MainWindow.monthNames[x]);
            if (defaultDaylightRule.endMonth == (x+1))
                endMonthCombo.setSelectedIndex(x);
        }
        // It is checked before its item listener is attached, so the date combos keep their
        // default enabled state.
        daylightCheckBox.setSelected(true);

        longitudeField.setInputVerifier(new DoubleFieldVerifier());
        longitudeField.setText("-0.7");
        longitudeField.setBounds(new Rectangle(110, 122, 96, 22));
        timezoneLabel.setText(messages.getString("Timezone_GMT_"));
        timezoneLabel.setBounds(new Rectangle(5, 147, 120, 19));
        timezoneCombo.setBounds(new Rectangle(110, 145, 70, 22));

        // Offsets from -15 to +15 in half-hour steps; "+0" is selected by default
        int counter=0;
        // Trace: the first loop adds "-15", then "-14.5", "-14" down to "-1.5", "-1", for 29
        // items. "-0.5" makes 30, so indexOfZero becomes 30, the position of "+0". counter is not
        // advanced in the second loop because only the zero position is needed.
        int indexOfZero=0;
        for (int hours=15; hours>0; hours--) {
            if (hours != 15) {
                // hours + 0.5 is a double and prints as "14.5", while String.valueOf(hours) prints
                // "14".
                timezoneCombo.addItem("-" + String.valueOf(hours + 0.5));
                counter++;
                timezoneCombo.addItem("-" + String.valueOf(hours));
                counter++;
            }
            else {
                timezoneCombo.addItem("-15");
                counter++;
            }
        }

        timezoneCombo.addItem("-0.5");
        counter++;
        // Adds "+0", "+0.5" up to "+14.5" and finally "+15", mirroring the negative side, for 61
        // entries in all.
        for (int hours=0; hours<16; hours++) {
            if (hours == 0)
                indexOfZero = counter;

            if (hours != 15) {
                timezoneCombo.addItem("+" + String.valueOf(hours));
                timezoneCombo.addItem("+" + String.valueOf(hours + 0.5));
            }
            else {
                timezoneCombo.addItem("+15");
            }
        }
        timezoneCombo.setSelectedIndex(indexOfZero);

        saveButton.setBounds(new Rectangle(126, 263, 204, 30));
        saveButton.setText(messages.getString("Save_City"));
        saveButton.addMouseListener(new SaveCityClickDelegate(this));
        daylightCheckBox.setBackground(Color.white);
        daylightCheckBox.setOpaque(false);
        daylightCheckBox.setToolTipText(messages.getString("Some_countries") +
            messages.getString("day_s_time"));
        daylightCheckBox.setText(messages.getString("Use_Daylight_Savings"));
        daylightCheckBox.setBounds(new Rectangle(1,172, 172,19));

        daylightCheckBox.addItemListener(new DaylightToggleItemRelay(this));

        tabs.setBackground(UIManager.getColor("control"));
	     // The month listeners are attached only after the month combos are filled and selected
	     // above. Filling them therefore does not rebuild the day lists or reset their selected
	     // days.
        startMonthCombo.addItemListener(new StartMonthItemRelay(this));
        endMonthCombo.addItemListener(new EndMonthItemRelay(this));

	     // Tab order is saved cities at index 0, the new-city picker at 1 and the custom city at
	     // 2. addSelectedCity and saveCustomCity switch back to index 0.
	     getContentPane().add(tabs, BorderLayout.CENTER);
        tabs.add(savedCitiesPanel, messages.getString("Saved_Cities"));

        savedCitiesPanel.add(okButton);
        savedCitiesPanel.add(deleteButton);
        savedCitiesPanel.add(cancelButton);

        savedCitiesPanel.add(savedCitiesScrollTable);

        tabs.add(newCityPanel, messages.getString("Select_New_City"));

        // The scroll panes, not the lists, are added to the panel. They start at y=25 so the
        // headers at y=5 stay visible above them.
        JScrollPane cityScrollPane = new JScrollPane( cityInCountryList );
        cityScrollPane.setBounds(new Rectangle(228, 25, 221, 240));
        newCityPanel.add(cityScrollPane);

        JScrollPane countryScrollPane = new JScrollPane( countryList );
        countryScrollPane.setBounds(new Rectangle(4, 25, 221, 240));
        newCityPanel.add(countryScrollPane);

        newCityPanel.add(countryHeader);
        newCityPanel.add(cityHeader);

        newCityPanel.add(addCityButton);
        newCityPanel.add(customCityLink);

        tabs.add(customCityPanel, messages.getString("Add_Custom_City"));
        customCityPanel.add(hintLabel);

        customCityPanel.add(latitudeField);
        customCityPanel.add(cityLabel);
        customCityPanel.add(cityField);
        customCityPanel.add(countryLabel);
        customCityPanel.add(countryField);
        customCityPanel.add(latitudeLabel);
        customCityPanel.add(longitudeLabel);
        customCityPanel.add(longitudeField);
        customCityPanel.add(timezoneLabel);
        customCityPanel.add(timezoneCombo);
        customCityPanel.add(saveButton);
        customCityPanel.add(daylightCheckBox);
        customCityPanel.add(startDateLabel);
        customCityPanel.add(endDateLabel);
        customCityPanel.add(startDayCombo);
        customCityPanel.add(startMonthCombo);
        customCityPanel.add(endDayCombo);
        customCityPanel.add(endMonthCombo);

        // Selecting the first country notifies the country listener attached earlier.
        // loadCities(0) and the first-city selection are also done directly, so the first
        // country's cities are shown.
        selectedCountryIndex = 0;
        selectedCityIndex = 0;
        loadCountries();
        countryList.setSelectedIndex(selectedCountryIndex);
        loadCities(0);
        cityInCountryList.setSelectedIndex(0);
    }

    /**
     * Returns its argument unchanged; each data field read from the files passes through it.
     */
    private String asIs(String s) {
        return s;
    }

    private void loadCountries() {
        try {
            // Each non-blank line is one country, and its first comma-separated field is the shown
            // name. The line's position is the number of that country's own file, so the third
            // country reads /data/2.dat.
            BufferedReader countryReader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("/data/999.dat")));
            String line = null;
            DefaultListModel countryModel = new DefaultListModel();
            StringTokenizer t = null;
            int counter=0;

            while ((line = countryReader.readLine()) != null) {
                // Blank lines are skipped here and in loadCities and buildCityRecord alike, so
                // list positions and line counts agree.
                if (line.trim().length()==0)
                    continue;

                t = new StringTokenizer(line, ",");
                String countryName = asIs(t.nextToken());
                counter++;
                countryModel.addElement(countryName);
            }
            countryReader.close();

            countryList.setModel(countryModel);
        }
        catch(Exception e) {
            // On a read failure the stack trace is printed and the list keeps its previous model.
            e.printStackTrace();
        }
    }

    private void loadCities(int countryIndex) {
        try {
            if (countryIndex < 0) {
                this.selectedCountryIndex = 0;
                countryList.setSelectedIndex(0);
            }
            // /data/<countryIndex>.dat holds one city per non-blank line, with the city name as
            // the first field.
            BufferedReader cityReader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("/data/" + countryIndex + ".dat")));
            String line = null;
            DefaultListModel cityModel = new DefaultListModel();
            StringTokenizer t = null;
            int counter=0;

            while ((line = cityReader.readLine()) != null) {
                if (line.trim().length()==0)
                    continue;

                t = new StringTokenizer(line, ",");
                String cityName = asIs(t.nextToken());
                counter++;
                cityModel.addElement(cityName);
            }
            cityReader.close();

            cityInCountryList.setModel(cityModel);
            
            // The header shows the selected country and its city count, as in "France (12)". This
            // needs a selected country; otherwise the exception is caught after the city list was
            // already replaced.
            cityHeader.setText(countryList.getSelectedValue().toString() + " (" + counter + ")");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the saved list from the stored names and resets savedCityCount to their number.
     */
    private void loadSavedCities() {
        this.savedCitiesModel  = new DefaultListModel();
       String[] cNames = PrayerPropsStore.loadCityNames();
        this.savedCityCount = cNames.length;
        for (int x=0; x<cNames.length; x++) {
            // Only the first two comma-separated fields are shown, as "City, Country", the form
            // isCityNew compares against.
            StringTokenizer t = new StringTokenizer(cNames[x], ",");
            String city = t.nextToken();
            String country = t.nextToken();

            this.savedCitiesModel.addElement(city + ", " + country);
        }
        this.savedCitiesList.setModel(this.savedCitiesModel);
        // Restores "selectedcity", defaulting to 0 when it is missing. A non-numeric value throws
        // NumberFormatException.
        this.savedCitiesList.setSelectedIndex(Integer.parseInt(PrayerTimesPC.prayerProps.getProperty("selectedcity", "0")));
    }

    /**
     * Closes without writing anything. Changes already saved by adding, deleting or saving a city
     * remain stored.
     */
    public void close(MouseEvent e) {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Selecting a saved city changes nothing by itself; the choice is written only when
     * applySettings runs.
     */
    public void onSavedCitySelected(ListSelectionEvent e) {

    }

    public void deleteCity(MouseEvent e) {
        // Any answer but Yes, including closing the prompt, cancels the deletion.
        if (JOptionPane.showOptionDialog(this, messages.getString("Are_you_sure_you_want1"), messages.getString("Confirm_please"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) != JOptionPane.YES_OPTION)
            return;

        // The last remaining city cannot be removed, so at least one city stays saved.
        if (this.savedCitiesList.getModel().getSize() == 1) {
           JOptionPane.showMessageDialog(this, messages.getString("Cannot_delete_city"), messages.getString("Cannot_delete"), JOptionPane.WARNING_MESSAGE);
        }
        else {
           int selectedIndex = this.savedCitiesList.getSelectedIndex();

           // Empties the selected slot and sets the "<City, Country>daylight" key of the removed
           // city to "1".
           PrayerTimesPC.prayerProps.setProperty(selectedIndex + "?city", "");
           PrayerTimesPC.prayerProps.setProperty(this.savedCitiesList.getSelectedValue() + "daylight", "1");

           // The visible model is updated at once; it is rebuilt from storage again after the
           // slots are compacted.
           this.savedCitiesModel  = (DefaultListModel) this.savedCitiesList.getModel();
           this.savedCitiesModel.removeElementAt(selectedIndex);
           this.savedCitiesList.setModel(this.savedCitiesModel);
           this.savedCitiesList.repaint();

           // Fill each empty city slot with the next non-empty one so the slots stay contiguous
           String nameOfCityToReplace = null;
           // Example: slots 0 to 3 hold A, B, C, D, and slot 1 is deleted. At x=1 the inner loop
           // finds C in slot 2, clears it and moves it to slot 1. At x=2 it moves D. At x=3 no
           // later slot is filled, so slot 3 becomes an empty string.
           for (int x=0; x<AppConstants.maxCities; x++) {
                 nameOfCityToReplace = PrayerTimesPC.prayerProps.getProperty(x + "?city");
                 if (nameOfCityToReplace == null || nameOfCityToReplace.length()==0) {
                     if (x+1<AppConstants.maxCities) {
                        for (int y=x+1; y<AppConstants.maxCities; y++) {
                           nameOfCityToReplace = PrayerTimesPC.prayerProps.getProperty(y + "?city");
                           if (nameOfCityToReplace != null && nameOfCityToReplace.length()!=0) {
                               PrayerTimesPC.prayerProps.setProperty(y + "?city", "");
                               break;
                           }
                        }
                        // When no later slot is filled, the variable holds the last null or empty
                        // value read, and the slot is written as "".
                        if (nameOfCityToReplace == null) {
                            nameOfCityToReplace = "";
                        }
                        PrayerTimesPC.prayerProps.setProperty(x + "?city", nameOfCityToReplace);
                     }
                 }
           }

           // Saving and reloading first sets savedCityCount to the compacted count before the
           // selection is clamped.
           PrayerPropsStore.saveProps();
           this.loadSavedCities();
           // Deleting the last of five cities (index 4) leaves four, so the selection moves to
           // index 3. An inner deletion keeps the same index, which now shows the city that moved
           // up.
           if ((selectedIndex+1) > savedCityCount)
              selectedIndex = savedCityCount-1;

           if (selectedIndex < 0)
              selectedIndex = 0;

           PrayerTimesPC.prayerProps.setProperty("selectedcity", String.valueOf(selectedIndex));
           PrayerPropsStore.saveProps();
           this.savedCitiesList.setSelectedIndex(selectedIndex);
        }
    }

    public void addSelectedCity(MouseEvent e) {
        // A null record means the selected line could not be found or parsed, and nothing is
        // added.
        String cityRecord = this.buildCityRecord();
        if (cityRecord == null)
            return;
        StringTokenizer t = new StringTokenizer(cityRecord, ",");
        String city = t.nextToken();
        String country = countryList.getSelectedValue().toString();
        // The limit is checked only after the record is built. When it is reached, a warning
        // naming the limit is shown.
        if (this.savedCityCount >= AppConstants.maxCities) {
            JOptionPane.showMessageDialog(this, messages.getString("You_cannot_add_more") + AppConstants.maxCities, messages.getString("Cannot_Add"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (isCityNew(city + ", " + country)) {
           // The post-increment stores the city in the old count's slot. With 3 saved cities it
           // writes "3?city", savedCityCount becomes 4 and "selectedcity" becomes "3".
           PrayerTimesPC.prayerProps.setProperty(this.savedCityCount++ + "?city", cityRecord);
           PrayerTimesPC.prayerProps.setProperty("selectedcity", String.valueOf(this.savedCityCount-1));
           PrayerPropsStore.saveProps();

           this.savedCitiesModel  = (DefaultListModel) this.savedCitiesList.getModel();
           this.savedCitiesModel.addElement(city + ", " + country);
           this.savedCitiesList.setModel(this.savedCitiesModel);
           this.savedCitiesList.setSelectedIndex(this.savedCityCount-1);

           // The new city becomes current. Its prayer method comes from its country, and the
           // stored daylight and timeZone overrides are cleared.
           PrayerTimesPC.prayerProps.setProperty("prayerMethod", String.valueOf(DaylightSavingRules.getPrayerMethod(country)));
           PrayerTimesPC.prayerProps.setProperty("daylight", "");
	        PrayerTimesPC.prayerProps.setProperty("timeZone", "");

           PrayerPropsStore.saveProps();
           this.tabs.setSelectedIndex(0);
        }
        else {
           JOptionPane.showMessageDialog(this, messages.getString("City_is_already_in"), messages.getString("Cannot_Add"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Compares exactly and case-sensitively against the shown "City, Country" strings, so "paris,
     * France" is accepted even when "Paris, France" is saved.
     */
    private boolean isCityNew(String sCity) {
        for (int x=0; x<this.savedCitiesList.getModel().getSize(); x++) {
             if (this.savedCitiesList.getModel().getElementAt(x).toString().compareTo(sCity) == 0)
                return false;
        }
        return true;
    }

    private String buildCityRecord() {
        String sRecord = null;
        try {
            // Reads the same file as loadCities and counts only non-blank lines, so
            // selectedCityIndex lines up with the list position. An index of -1 (no selection)
            // matches no line.
            BufferedReader cityReader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("/data/" + this.selectedCountryIndex + ".dat")));
            String line = null;
            StringTokenizer t = null;
            int counter=0;

            while ((line = cityReader.readLine()) != null) {
                 if (line.trim().length()==0)
                    continue;

                 if (counter == this.selectedCityIndex) {
                    sRecord = line;
                    break;
                 }
                 counter++;
            }
            cityReader.close();
            // The line must have at least five fields; the fifth is read but not used in the
            // result.
            t = new StringTokenizer(sRecord, ",");
            String city = asIs(t.nextToken());
            String latitude = asIs(t.nextToken());
            String longitude = asIs(t.nextToken());
            String timezone = asIs(t.nextToken());
            String daylightSavings = asIs(t.nextToken());
            String daylight = null;
            // The daylight flag comes from the country's DaylightSavingRule, "1" when active and "0"
            // otherwise. It does not come from the fifth field of the data line.
            DaylightSavingRule r = DaylightSavingRules.forCountry(countryList.getSelectedValue().toString());
            if (r.active)
               daylight = "1";
            else
               daylight = "0";

            // Produces eight fields with the third and fourth empty. A line "Paris,48.85,2.35,1,0"
            // under "France" with an active rule gives "Paris,France,,,48.85,2.35,1,1".
            return city + "," + countryList.getSelectedValue().toString() + "," + "" + "," + "" + "," +
                   latitude + "," + longitude + "," + timezone + "," + daylight;
        }
        catch(Exception e) {
        }
        // No matching line, or one with fewer than five fields: there is no record to add.
        return null;
    }

    public void onCountrySelected(ListSelectionEvent e) {
        // The country's list position doubles as its data file number. Choosing a country reloads
        // the city list and selects its first city.
        selectedCountryIndex = countryList.getSelectedIndex();
        loadCities(selectedCountryIndex);
        cityInCountryList.setSelectedIndex(0);
    }

    public void onCitySelected(ListSelectionEvent e) {
        // buildCityRecord reads this index; when the selection is cleared it becomes -1.
        selectedCityIndex = cityInCountryList.getSelectedIndex();
    }

    public void applySettings(MouseEvent e) {
       // Stores the chosen index and clears the daylight and timeZone overrides, so the main
       // window loads the city's own values.
       PrayerTimesPC.prayerProps.setProperty("selectedcity", String.valueOf(savedCitiesList.getSelectedIndex()));
       PrayerTimesPC.prayerProps.setProperty("daylight", "");
       PrayerTimesPC.prayerProps.setProperty("timeZone", "");

       PrayerPropsStore.saveProps();
       // The dialog is hidden before the main window reloads and redraws. It is disposed even if
       // that fails, since the failure is only printed.
       this.setVisible(false);
       try {
          MainWindow.instance.loadSettings();
	      MainWindow.instance.refreshPrayerDisplay();
       }
       catch(Exception ex) {
          ex.printStackTrace();
       }
       this.dispose();
    }

    public void onCustomLinkEnter(MouseEvent e) {
        // Shows the hover variant of the link text while the pointer is over it; onCustomLinkExit
        // restores the plain text.
        customCityLink.setText(messages.getString("_html_u_Need_a_custom"));
    }

    public void onCustomLinkExit(MouseEvent e) {
        customCityLink.setText(messages.getString("Need_a_custom_city"));
    }

    public void openWebsite(MouseEvent e) {
       try {
          // WebBrowser.init is called before each openUrl. Any failure is ignored, so the user
          // sees nothing if the page cannot open.
          WebBrowser.init();
          WebBrowser.openUrl("http://www.salat-app.example/prayertimes/salat_world.php");
       }
       catch(Exception ex) {
       }
    }

    public void saveCustomCity(MouseEvent e) {
        // Fields are checked in order: city, country, latitude, longitude. The first failure shows
        // a warning and stops.
        String tmpCity = cityField.getText().trim();
        if (tmpCity.length() == 0) {
            JOptionPane.showMessageDialog(this, messages.getString("City_name_cannot_be"), messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        String tmpCountry = countryField.getText().trim();
        if (tmpCountry.length() == 0) {
            JOptionPane.showMessageDialog(this, messages.getString("Country_name_cannot"), messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        String latitude = latitudeField.getText().trim();
        if (latitude.length()==0) {
            JOptionPane.showMessageDialog(this, messages.getString("Latitude_cannot_be"), messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (!isNumber(latitude)) {
            JOptionPane.showMessageDialog(this, messages.getString("Latitude_can_only"), messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        String longitude = longitudeField.getText().trim();
        if (longitude.length()==0) {
            JOptionPane.showMessageDialog(this, messages.getString("Longitude_cannot_be"), messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (!isNumber(longitude)) {
            JOptionPane.showMessageDialog(this, messages.getString("Longitude_can_only"), messages.getString("Invalid_Value"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // "3" when daylight saving is checked and "2" otherwise. It becomes the record's last
        // field and the city's "daylight" key.
        String daylightSavings = (daylightCheckBox.isSelected() ? "3" : "2");
        // The same limit of 50 saved cities as addSelectedCity.
        if (this.savedCityCount >= AppConstants.maxCities) {
            JOptionPane.showMessageDialog(this, messages.getString("You_cannot_add_more") + AppConstants.maxCities, messages.getString("Cannot_Add"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Per-city keys are "City, Country" followed by a suffix. Months are stored as index+1, so
        // January is "1", and days are stored as the shown item text.
        if (daylightCheckBox.isSelected()) {
            PrayerTimesPC.prayerProps.setProperty(tmpCity + ", " + tmpCountry + "daylight", "3");
            PrayerTimesPC.prayerProps.setProperty(tmpCity + ", " + tmpCountry + "start_day", String.valueOf(startDayCombo.getSelectedItem()));
            PrayerTimesPC.prayerProps.setProperty(tmpCity + ", " + tmpCountry + "start_month", String.valueOf(startMonthCombo.getSelectedIndex()+1));
            PrayerTimesPC.prayerProps.setProperty(tmpCity + ", " + tmpCountry + "end_day", String.valueOf(endDayCombo.getSelectedItem()));
            PrayerTimesPC.prayerProps.setProperty(tmpCity + ", " + tmpCountry + "end_month", String.valueOf(endMonthCombo.getSelectedIndex()+1));
            PrayerPropsStore.saveProps();
        }

        String timezone = String.valueOf(timezoneCombo.getSelectedItem());
        // Builds a seven-field record, for example "Leeds,United Kingdom,3,53.8,-1.55,+0,3".
        String record = tmpCity + "," + tmpCountry + ",3," + latitude + "," + longitude + "," + timezone + "," + daylightSavings;

        // A city whose "City, Country" string is already saved is rejected with a warning.
        if (isCityNew(tmpCity + ", " + tmpCountry)) {
           PrayerTimesPC.prayerProps.setProperty(this.savedCityCount++ + "?city", record);
           PrayerTimesPC.prayerProps.setProperty("selectedcity", String.valueOf(this.savedCityCount-1));
           PrayerTimesPC.prayerProps.setProperty(tmpCity + ", " + tmpCountry + "daylight", String.valueOf(daylightSavings));
	       PrayerTimesPC.prayerProps.setProperty("timeZone", "");
           PrayerPropsStore.saveProps();

           this.savedCitiesModel  = (DefaultListModel) this.savedCitiesList.getModel();
           this.savedCitiesModel.addElement(tmpCity + ", " + tmpCountry);
           this.savedCitiesList.setModel(this.savedCitiesModel);
           this.savedCitiesList.setSelectedIndex(this.savedCityCount-1);
           this.tabs.setSelectedIndex(0);
        }
        else {
           JOptionPane.showMessageDialog(this, messages.getString("City_is_already_in"), messages.getString("Cannot_add"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Double.parseDouble also accepts forms such as "Infinity" and "1e3", so these pass as numbers;
     * "NaN" does not pass.
     */
    public boolean isNumber(String value) {
        try {
            return !Double.isNaN(Double.parseDouble(value));
        }
        catch(Exception numberE) {
            return false;
        }
    }

    public void onDaylightToggled(ItemEvent e) {
        // The four date combos are usable only while daylight saving is checked.
        if (daylightCheckBox.isSelected()) {
            startDayCombo.setEnabled(true);
            startMonthCombo.setEnabled(true);
            endDayCombo.setEnabled(true);
            endMonthCombo.setEnabled(true);
        }
        else {
            startDayCombo.setEnabled(false);
            startMonthCombo.setEnabled(false);
            endDayCombo.setEnabled(false);
            endMonthCombo.setEnabled(false);
        }
    }

    public void onStartMonthChanged(ItemEvent e) {
        // Runs for every item event; a change delivers a deselect and a select, so the list is
        // rebuilt twice. After the rebuild the first entry, "1", is the selected day, whatever day
        // was chosen before.
        startDayCombo.removeAllItems();
        int dim = DaylightSavingRule.daysInMonth(owner.currentYear, startMonthCombo.getSelectedIndex()+1);
        for (int y=1; y<=dim; y++) {
            startDayCombo.addItem(String.valueOf(y));
        }
    }

    public void onEndMonthChanged(ItemEvent e) {
        // Rebuilds the end-day list the same way for the end month, so the chosen end day also
        // resets to "1".
        endDayCombo.removeAllItems();
        int dim = DaylightSavingRule.daysInMonth(owner.currentYear, endMonthCombo.getSelectedIndex()+1);
        for (int y=1; y<=dim; y++) {
            endDayCombo.addItem(String.valueOf(y));
        }
    }
}
