/*
 * Builds a modal dialog where each of six prayer alerts (fajr, sunrise, dhuhr, asr, maghrib, isha,
 * indexed 0 to 5) gets either a sound from a combo box or a custom audio file, plus a checkbox for
 * playing dua after the athan. The constructor lays out the components at fixed bounds and
 * preselects them from MainWindow.alertMethods and the stored custom paths in
 * PrayerTimesPC.prayerProps. The sound-changed handlers run chooseCustomFile when the last combo
 * entry is selected, and chooseCustomFile either records the picked file or rolls the combo back.
 * Save turns each combo label into an index string, writes the alertmethod-N properties and
 * persists them. It then has the main window reload and redraw before the dialog is disposed.
 */
package app.alarm;

import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AthanAlarmDialog extends JDialog {
	/**
	 * Loaded once when the class initializes, using the default locale. The same bundle supplies
	 * the visible labels and the names soundIndex matches against, so both always follow one
	 * locale. A missing key makes getString throw MissingResourceException.
	 */
	static ResourceBundle strings = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
	/**
	 * Holds the last file picked for each prayer's custom sound. chooseCustomFile sets it and
	 * resets it to null on cancel, and onSaveClicked reads the matching text field rather than
	 * these.
	 */
	File fajrCustomFile = null;
	File sunriseCustomFile = null;
	File dhuhrCustomFile = null;
	File asrCustomFile = null;
	File maghribCustomFile = null;
	File ishaCustomFile = null;
	/**
	 * False while code changes combo selections, that is during buildLayout and inside
	 * chooseCustomFile. The sound-changed handlers return at once while it is false, so a
	 * programmatic switch to the custom entry never opens a second file chooser.
	 */
	boolean initialized = false;

	JLabel dhuhrLabel = new JLabel();
	JLabel sunriseLabel = new JLabel();
	JLabel asrLabel = new JLabel();
	JLabel maghribLabel = new JLabel();
	JLabel fajrLabel = new JLabel();
	JLabel ishaLabel = new JLabel();

	JButton saveButton = new JButton();

	// Athan Alert.
	JComboBox sunriseCombo = new JComboBox();
	/**
	 * Every combo lists MainWindow.athanNames in the same order, so one selected index means the
	 * same sound for any prayer. Throughout this class the index alertMethods.length - 1 is
	 * treated as the custom-file entry.
	 */
	JComboBox dhuhrCombo = new JComboBox();
	JComboBox asrCombo = new JComboBox();
	JComboBox maghribCombo = new JComboBox();
	JComboBox ishaCombo = new JComboBox();

	JComboBox fajrCombo = new JComboBox();

	/**
	 * Preset from MainWindow.duaAfterAthan and saved under duaAfterAthan.
	 */
	JCheckBox duaCheckBox = new JCheckBox();

	/**
	 * Constructs a new AthanAlarmDialog.
	 */
	public AthanAlarmDialog() {
		// A failure while building is only printed, and the partly built dialog is still returned.
		// Examples are a missing resource key, or a saved index that setSelectedIndex rejects with
		// IllegalArgumentException.
		try {
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Set only after buildLayout, so the preselections made there are ignored by the
		// sound-changed handlers. It is set even when building failed.
		this.initialized = true;
	}

	/**
	 * Sets up the window, places each component at fixed coordinates, then fills and preselects
	 * the six combos. The left column holds fajr, sunrise and dhuhr, and the right column holds
	 * asr, maghrib and isha.
	 */
	private void buildLayout() throws Exception {
		this.getContentPane().setBackground(new Color(255, 255, 220));
		this.setModal(true);
		this.setResizable(false);
		this.setTitle(strings.getString("Settings_Alarm"));
		// With no layout manager, a component appears only at the position and size given by its
		// own setBounds call. A component added without bounds has zero size.
		this.getContentPane().setLayout(null);

		dhuhrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		dhuhrLabel.setText(strings.getString("Dhuhor_athan_"));

		dhuhrLabel.setBounds(new Rectangle(6, 186, 77, 20));

		asrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		asrLabel.setText(strings.getString("Asr_athan_"));
		asrLabel.setBounds(new Rectangle(356, 43, 94, 20));

		maghribLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		maghribLabel.setText(strings.getString("Maghrib_athan_"));

		maghribLabel.setBounds(new Rectangle(355, 117, 94, 20));
		fajrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fajrLabel.setText(strings.getString("Fajr_athan_"));

		fajrLabel.setBounds(new Rectangle(4, 46, 79, 20));
		ishaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		ishaLabel.setText(strings.getString("Isha_athan_"));

		ishaLabel.setBounds(new Rectangle(355, 186, 94, 20));
		saveButton.setBounds(new Rectangle(208, 248, 317, 26));
		saveButton.setText(strings.getString("Save"));
		// Saving runs from mouseClicked, so it needs a mouse press and release over the button;
		// keyboard activation of the button does not reach it.
		saveButton.addMouseListener(new SaveClickListener(this));

		sunriseLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sunriseCombo.setBounds(new Rectangle(92, 117, 240, 24));
		// Listeners are attached before the items are added and preselected. This way the later
		// addItem and setSelectedIndex calls reach them while initialized is still false.
		sunriseCombo.addActionListener(new SunriseSoundActionRelay(this));
		sunriseCombo.addItemListener(new AsrItemRelay(this));
		maghribCombo.setBounds(new Rectangle(458, 117, 240, 24));
		maghribCombo.addActionListener(new MaghribSoundActionRelay(this));
		maghribCombo.addItemListener(new SunriseItemRelay(this));
		ishaCombo.setBounds(new Rectangle(458, 186, 240, 24));
		ishaCombo.addActionListener(new IshaSoundActionRelay(this));
		ishaCombo.addItemListener(new FajrItemRelay(this));
		fajrCombo.setBounds(new Rectangle(92, 46, 240, 24));
		fajrCombo.addActionListener(new FajrSoundActionRelay(this));
		fajrCombo.addItemListener(new IshaItemRelay(this));
		asrCombo.setBounds(new Rectangle(459, 43, 240, 24));
		asrCombo.addActionListener(new AsrSoundActionRelay(this));
		asrCombo.addItemListener(new DhuhrItemRelay(this));
		dhuhrCombo.setBounds(new Rectangle(92, 186, 240, 24));
		dhuhrCombo.addActionListener(new DhuhrSoundActionRelay(this));
		dhuhrCombo.addItemListener(new MaghribItemRelay(this));
		duaCheckBox.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		duaCheckBox.setOpaque(false);
		duaCheckBox.setText(strings.getString("Play_dua_after_Athan"));
		duaCheckBox.setBounds(new Rectangle(26, 10, 233, 24));
		fajrOrLabel.setFont(new Font("Arial", Font.BOLD, 15));
		fajrOrLabel.setText(strings.getString("OR"));
		fajrOrLabel.setBounds(new Rectangle(62, 75, 32, 19));
		fajrCustomButton.setBounds(new Rectangle(232, 75, 103, 21));
		fajrCustomButton.setText(strings.getString("Custom_Athan"));
		fajrCustomButton.addMouseListener(new FajrCustomClickRelay(this));
		// The custom path fields are read-only. Their text comes from the file chooser or the
		// stored alertmethod-N-custom property, and this text is what saving stores.
		fajrCustomField.setEditable(false);
		fajrCustomField.setBounds(new Rectangle(92, 75, 135, 19));
		sunriseOrLabel.setFont(new Font("Arial", Font.BOLD, 15));
		sunriseOrLabel.setText(strings.getString("OR"));
		sunriseOrLabel.setBounds(new Rectangle(62, 146, 32, 19));
		sunriseCustomField.setEditable(false);
		sunriseCustomField.setBounds(new Rectangle(92, 146, 135, 19));
		sunriseCustomButton.setBounds(new Rectangle(233, 146, 103, 21));
		sunriseCustomButton.setText(strings.getString("Custom_Athan"));
		sunriseCustomButton.addMouseListener(new SunriseCustomClickRelay(this));
		dhuhrCustomButton.setBounds(new Rectangle(233, 215, 103, 21));
		dhuhrCustomButton.setText(strings.getString("Custom_Athan"));
		dhuhrCustomButton.addMouseListener(new DhuhrCustomClickRelay(this));
		dhuhrCustomField.setEditable(false);
		dhuhrCustomField.setBounds(new Rectangle(92, 215, 135, 19));
		dhuhrOrLabel.setFont(new Font("Arial", Font.BOLD, 15));
		dhuhrOrLabel.setText(strings.getString("OR"));
		dhuhrOrLabel.setBounds(new Rectangle(62, 215, 32, 19));
		ishaCustomButton.setBounds(new Rectangle(597, 215, 103, 21));
		ishaCustomButton.setText(strings.getString("Custom_Athan"));
		ishaCustomButton.addMouseListener(new IshaCustomClickRelay(this));
		maghribCustomButton.setBounds(new Rectangle(597, 146, 103, 21));
		maghribCustomButton.setText(strings.getString("Custom_Athan"));
		maghribCustomButton.addMouseListener(new MaghribCustomClickRelay(this));
		asrCustomButton.setBounds(new Rectangle(597, 75, 103, 21));
		asrCustomButton.setText(strings.getString("Custom_Athan"));
		asrCustomButton.addMouseListener(new AsrCustomClickRelay(this));
		asrCustomField.setEditable(false);
		asrCustomField.setBounds(new Rectangle(458, 75, 135, 19));
		maghribCustomField.setEditable(false);
		maghribCustomField.setBounds(new Rectangle(458, 146, 135, 19));
		ishaCustomField.setDoubleBuffered(true);
		ishaCustomField.setEditable(false);
		ishaCustomField.setBounds(new Rectangle(458, 215, 135, 19));
		asrOrLabel.setFont(new Font("Arial", Font.BOLD, 15));
		asrOrLabel.setText(strings.getString("OR"));
		asrOrLabel.setBounds(new Rectangle(426, 75, 32, 19));
		maghribOrLabel.setFont(new Font("Arial", Font.BOLD, 15));
		maghribOrLabel.setText(strings.getString("OR"));
		maghribOrLabel.setBounds(new Rectangle(426, 146, 32, 19));
		ishaOrLabel.setFont(new Font("Arial", Font.BOLD, 15));
		ishaOrLabel.setToolTipText("");
		ishaOrLabel.setText(strings.getString("OR"));
		ishaOrLabel.setBounds(new Rectangle(426, 215, 32, 19));
		this.getContentPane().add(fajrCombo, null);
		this.getContentPane().add(duaCheckBox, null);
		this.getContentPane().add(fajrCustomField, null);
		this.getContentPane().add(fajrLabel, null);
		this.getContentPane().add(fajrCustomButton, null);
		this.getContentPane().add(fajrOrLabel, null);
		this.getContentPane().add(dhuhrCombo, null);
		this.getContentPane().add(dhuhrLabel, null);
		this.getContentPane().add(sunriseCombo, null);
		this.getContentPane().add(sunriseLabel, null);
		this.getContentPane().add(sunriseCustomField, null);
		this.getContentPane().add(sunriseCustomButton, null);
		this.getContentPane().add(sunriseOrLabel, null);
		this.getContentPane().add(dhuhrCustomField, null);
		this.getContentPane().add(dhuhrCustomButton, null);
		this.getContentPane().add(dhuhrOrLabel, null);
		this.getContentPane().add(asrCombo, null);
		this.getContentPane().add(asrLabel, null);
		this.getContentPane().add(maghribCombo, null);
		this.getContentPane().add(ishaLabel, null);
		this.getContentPane().add(ishaCombo, null);
		this.getContentPane().add(maghribLabel, null);
		this.getContentPane().add(maghribCustomButton, null);
		this.getContentPane().add(asrCustomButton, null);
		this.getContentPane().add(asrCustomField, null);
		this.getContentPane().add(asrOrLabel, null);
		this.getContentPane().add(maghribOrLabel, null);
		this.getContentPane().add(ishaCustomField, null);
		this.getContentPane().add(ishaCustomButton, null);
		this.getContentPane().add(ishaOrLabel, null);
		this.getContentPane().add(maghribCustomField, null);
		this.getContentPane().add(saveButton, null);
		sunriseLabel.setText(strings.getString("Sunrise_athan_"));
		sunriseLabel.setBounds(new Rectangle(10, 117, 79, 20));

		// Adding to an empty combo also selects its first entry, and the saved selection below
		// then replaces it.
		for (int i = 0; i < MainWindow.athanNames.length; i++) {
			fajrCombo.addItem(MainWindow.athanNames[i]);
			sunriseCombo.addItem(MainWindow.athanNames[i]);
			dhuhrCombo.addItem(MainWindow.athanNames[i]);
			asrCombo.addItem(MainWindow.athanNames[i]);
			maghribCombo.addItem(MainWindow.athanNames[i]);
			ishaCombo.addItem(MainWindow.athanNames[i]);
		}

		// Each saved method value is used directly as a combo index. A value outside 0 to
		// athanNames.length - 1 makes setSelectedIndex throw, and the constructor catches it.
		fajrCombo.setSelectedIndex(MainWindow.alertMethods[0]);
		// The stored path is shown only when the saved method is the custom entry, and an absent
		// property gives an empty field. Example: if alertMethods has length 7 and alertMethods[0]
		// is 6, fajrCustomField shows alertmethod-0-custom.
		if (MainWindow.alertMethods[0] == MainWindow.alertMethods.length - 1)
			fajrCustomField.setText(PrayerTimesPC.prayerProps.getProperty("alertmethod-0-custom", ""));
		sunriseCombo.setSelectedIndex(MainWindow.alertMethods[1]);
		if (MainWindow.alertMethods[1] == MainWindow.alertMethods.length - 1)
			sunriseCustomField
					.setText(PrayerTimesPC.prayerProps.getProperty("alertmethod-1-custom", ""));
		dhuhrCombo.setSelectedIndex(MainWindow.alertMethods[2]);
		if (MainWindow.alertMethods[2] == MainWindow.alertMethods.length - 1)
			dhuhrCustomField.setText(PrayerTimesPC.prayerProps.getProperty("alertmethod-2-custom", ""));
		asrCombo.setSelectedIndex(MainWindow.alertMethods[3]);
		if (MainWindow.alertMethods[3] == MainWindow.alertMethods.length - 1)
			asrCustomField.setText(PrayerTimesPC.prayerProps.getProperty("alertmethod-3-custom", ""));
		maghribCombo.setSelectedIndex(MainWindow.alertMethods[4]);
		if (MainWindow.alertMethods[4] == MainWindow.alertMethods.length - 1)
			maghribCustomField.setText(PrayerTimesPC.prayerProps.getProperty("alertmethod-4-custom", ""));
		ishaCombo.setSelectedIndex(MainWindow.alertMethods[5]);
		if (MainWindow.alertMethods[5] == MainWindow.alertMethods.length - 1)
			ishaCustomField.setText(PrayerTimesPC.prayerProps.getProperty("alertmethod-5-custom", ""));
		duaCheckBox.setSelected(MainWindow.duaAfterAthan);
	}

	/**
	 * Writes alertmethod-0 to alertmethod-5 for fajr, sunrise, dhuhr, asr, maghrib and isha in
	 * turn, then the dua flag. It then persists through PrayerPropsStore.saveProps, hides the
	 * dialog, reloads and redraws MainWindow.instance, and disposes the dialog.
	 */
	public void onSaveClicked(MouseEvent e) {
		// Save alert players
		PrayerTimesPC.prayerProps.setProperty("alertmethod-0", soundIndex(fajrCombo.getSelectedItem()));
		// The stored index comes from the item's label through soundIndex, not from
		// getSelectedIndex, and parseInt cannot fail because soundIndex returns only 0 to 6. The
		// custom path is written only when that index equals alertMethods.length - 1; otherwise
		// any stored alertmethod-0-custom stays as it was.
		if (Integer.parseInt(soundIndex(fajrCombo.getSelectedItem())) == MainWindow.alertMethods.length - 1) {
			PrayerTimesPC.prayerProps.setProperty("alertmethod-0-custom", fajrCustomField.getText());
		}

		PrayerTimesPC.prayerProps.setProperty("alertmethod-1",
				soundIndex(sunriseCombo.getSelectedItem()));
		if (Integer.parseInt(soundIndex(sunriseCombo.getSelectedItem())) == MainWindow.alertMethods.length - 1) {
			PrayerTimesPC.prayerProps.setProperty("alertmethod-1-custom", sunriseCustomField.getText());
		}

		PrayerTimesPC.prayerProps.setProperty("alertmethod-2", soundIndex(dhuhrCombo.getSelectedItem()));
		if (Integer.parseInt(soundIndex(dhuhrCombo.getSelectedItem())) == MainWindow.alertMethods.length - 1) {
			PrayerTimesPC.prayerProps.setProperty("alertmethod-2-custom", dhuhrCustomField.getText());
		}

		PrayerTimesPC.prayerProps.setProperty("alertmethod-3", soundIndex(asrCombo.getSelectedItem()));
		if (Integer.parseInt(soundIndex(asrCombo.getSelectedItem())) == MainWindow.alertMethods.length - 1) {
			PrayerTimesPC.prayerProps.setProperty("alertmethod-3-custom", asrCustomField.getText());
		}

		PrayerTimesPC.prayerProps.setProperty("alertmethod-4",
				soundIndex(maghribCombo.getSelectedItem()));
		if (Integer.parseInt(soundIndex(maghribCombo.getSelectedItem())) == MainWindow.alertMethods.length - 1) {
			PrayerTimesPC.prayerProps.setProperty("alertmethod-4-custom", maghribCustomField.getText());
		}

		PrayerTimesPC.prayerProps.setProperty("alertmethod-5", soundIndex(ishaCombo.getSelectedItem()));
		if (Integer.parseInt(soundIndex(ishaCombo.getSelectedItem())) == MainWindow.alertMethods.length - 1) {
			PrayerTimesPC.prayerProps.setProperty("alertmethod-5-custom", ishaCustomField.getText());
		}
		
		// Stored as 1 or 0, not true or false.
		PrayerTimesPC.prayerProps.setProperty("duaAfterAthan", String.valueOf(duaCheckBox.isSelected()?1:0));

		// Flush changes.
		com.quadalix.PrayerPropsStore.saveProps();

		// Close dialog.
		this.setVisible(false);
		// Reload and redraw run after the properties are set and saved. An exception from either
		// is printed; if loadSettings throws, refreshPrayerDisplay is skipped. dispose still runs
		// in both cases.
		try {
			MainWindow.instance.loadSettings();
			MainWindow.instance.refreshPrayerDisplay();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		this.dispose();
	}

	/**
	 * Maps a combo item to an alert-method index string by checking, in a fixed order, which
	 * localized sound name the item's text ends with. The first match wins, so if one localized
	 * name were a suffix of another, the earlier check would take it. A null item becomes the text
	 * null and falls through like any unmatched text.
	 */
	private String soundIndex(Object selectedItem) {
		String label = String.valueOf(selectedItem);
		if (label.endsWith(strings.getString("Madina_Fajr_athan"))) {
			return "0";
		} else if (label.endsWith(strings.getString("Egypt_athan"))) {
			return "1";
		} else if (label.endsWith(strings.getString("Madina_athan"))) {
			return "2";
		} else if (label.endsWith(strings.getString("Makkah_athan"))) {
			// Example: an item whose text ends with the Makkah_athan string returns 3, and
			// onSaveClicked stores that as the prayer's alertmethod-N value.
			return "3";
		} else if (label.endsWith(strings.getString("Yusuf_Islam_athan"))) {
			return "4";
		} else if (label.endsWith(strings.getString("No_Sound"))) {
			return "5";
		} else if (label.endsWith(strings.getString("Custom_Athan"))) {
			return "6";
		}
		// Unrecognized labels get 5, the same value as the No_Sound entry.
		return "5";
	}

	/**
	 * Forwards mouse clicks on the save button to onSaveClicked of the dialog it was built with.
	 */
	static class SaveClickListener extends MouseAdapter {
		private AthanAlarmDialog dialog;

		SaveClickListener(AthanAlarmDialog d) {
			super();
			dialog = d;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			dialog.onSaveClicked(e);
		}
	}

	/**
	 * Shows a file chooser for one prayer: 0 fajr, 1 sunrise, 2 dhuhr, 3 asr, 4 maghrib, 5 isha.
	 * An index outside 0 to 5 still shows the chooser but changes nothing. Approving stores the
	 * file, shows its absolute path and selects the custom entry; any other result restores the
	 * combo from MainWindow.alertMethods.
	 */
	private void chooseCustomFile(int athanIndex) {
		// Cleared so the sound-changed handlers, which call back into this method for the custom
		// entry, do nothing while the selections below change.
		initialized = false;
		JFileChooser chooser = new JFileChooser();
		// addChoosableFileFilter also makes this filter the active one, and the accept-all filter
		// stays available.
		chooser.addChoosableFileFilter(new AudioFileFilter());
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			if (athanIndex == 0) {
				fajrCustomFile = chooser.getSelectedFile();
				fajrCustomField.setText(fajrCustomFile.getAbsolutePath());
				fajrCombo.setSelectedIndex(MainWindow.alertMethods.length - 1);
			} else if (athanIndex == 1) {
				sunriseCustomFile = chooser.getSelectedFile();
				sunriseCustomField.setText(sunriseCustomFile.getAbsolutePath());
				sunriseCombo.setSelectedIndex(MainWindow.alertMethods.length - 1);
			} else if (athanIndex == 2) {
				dhuhrCustomFile = chooser.getSelectedFile();
				dhuhrCustomField.setText(dhuhrCustomFile.getAbsolutePath());
				dhuhrCombo.setSelectedIndex(MainWindow.alertMethods.length - 1);
			} else if (athanIndex == 3) {
				asrCustomFile = chooser.getSelectedFile();
				asrCustomField.setText(asrCustomFile.getAbsolutePath());
				asrCombo.setSelectedIndex(MainWindow.alertMethods.length - 1);
			} else if (athanIndex == 4) {
				maghribCustomFile = chooser.getSelectedFile();
				maghribCustomField.setText(maghribCustomFile.getAbsolutePath());
				maghribCombo.setSelectedIndex(MainWindow.alertMethods.length - 1);
			} else if (athanIndex == 5) {
				ishaCustomFile = chooser.getSelectedFile();
				ishaCustomField.setText(ishaCustomFile.getAbsolutePath());
				ishaCombo.setSelectedIndex(MainWindow.alertMethods.length - 1);
			}
		} else {
			// On cancel the combo returns to the saved method, except that a saved custom method
			// becomes entry 0. Example: with alertMethods[0] equal to 2, entry 2 is selected; with
			// it equal to alertMethods.length - 1, entry 0 is selected. The path field is left
			// untouched, and saving ignores it unless the custom entry is selected.
			if (athanIndex == 0) {
				if (MainWindow.alertMethods[0] == MainWindow.alertMethods.length - 1)
					fajrCombo.setSelectedIndex(0);
				else
					fajrCombo.setSelectedIndex(MainWindow.alertMethods[0]);
				fajrCustomFile = null;
			} else if (athanIndex == 1) {
				if (MainWindow.alertMethods[1] == MainWindow.alertMethods.length - 1)
					sunriseCombo.setSelectedIndex(0);
				else
					sunriseCombo.setSelectedIndex(MainWindow.alertMethods[1]);
				sunriseCustomFile = null;
			} else if (athanIndex == 2) {
				if (MainWindow.alertMethods[2] == MainWindow.alertMethods.length - 1)
					dhuhrCombo.setSelectedIndex(0);
				else
					dhuhrCombo.setSelectedIndex(MainWindow.alertMethods[2]);
				dhuhrCustomFile = null;
			} else if (athanIndex == 3) {
				if (MainWindow.alertMethods[3] == MainWindow.alertMethods.length - 1)
					asrCombo.setSelectedIndex(0);
				else
					asrCombo.setSelectedIndex(MainWindow.alertMethods[3]);
				asrCustomFile = null;
			} else if (athanIndex == 4) {
				if (MainWindow.alertMethods[4] == MainWindow.alertMethods.length - 1)
					maghribCombo.setSelectedIndex(0);
				else
					maghribCombo.setSelectedIndex(MainWindow.alertMethods[4]);
				maghribCustomFile = null;
			} else if (athanIndex == 5) {
				if (MainWindow.alertMethods[5] == MainWindow.alertMethods.length - 1)
					ishaCombo.setSelectedIndex(0);
				else
					ishaCombo.setSelectedIndex(MainWindow.alertMethods[5]);
				ishaCustomFile = null;
			}
		}
		// Re-enabled only after every selection change above. If the chooser or a setter throws,
		// the flag stays false and the sound-changed handlers keep ignoring events.
		initialized = true;
	}

	/*******************************************************************************************************************************
	 * Custom Athan Buttons
	 * ****************************************************************************************************************************
	 */
	JLabel fajrOrLabel = new JLabel();

	JButton fajrCustomButton = new JButton();

	JTextField fajrCustomField = new JTextField();

	/**
	 * Each custom-button handler passes its prayer's fixed index to chooseCustomFile. That index
	 * matches the alertmethod-N key and the alertMethods position used elsewhere.
	 */
	public void onFajrCustomClicked(MouseEvent e) {
		chooseCustomFile(0);
	}

	/**
	 * The remaining prayers follow the fajr pattern: an OR label, a read-only path field and a
	 * custom button.
	 */
	JLabel sunriseOrLabel = new JLabel();
	JTextField sunriseCustomField = new JTextField();
	JButton sunriseCustomButton = new JButton();

	JButton dhuhrCustomButton = new JButton();
	JTextField dhuhrCustomField = new JTextField();
	JLabel dhuhrOrLabel = new JLabel();
	JButton ishaCustomButton = new JButton();
	JButton maghribCustomButton = new JButton();
	JButton asrCustomButton = new JButton();
	JTextField asrCustomField = new JTextField();
	JTextField maghribCustomField = new JTextField();
	JTextField ishaCustomField = new JTextField();
	JLabel asrOrLabel = new JLabel();
	JLabel maghribOrLabel = new JLabel();
	JLabel ishaOrLabel = new JLabel();


	public void onAsrCustomClicked(MouseEvent e) {
		chooseCustomFile(3);
	}

	public void onSunriseCustomClicked(MouseEvent e) {
		chooseCustomFile(1);
	}

	public void onMaghribCustomClicked(MouseEvent e) {
		chooseCustomFile(4);
	}

	public void onDhuhrCustomClicked(MouseEvent e) {
		chooseCustomFile(2);
	}

	public void onIshaCustomClicked(MouseEvent e) {
		chooseCustomFile(5);
	}

	/**
	 * The item-change callbacks have empty bodies; the sound-changed handlers below respond to
	 * selection instead.
	 */
	public void onIshaItemChanged(ItemEvent e) {
	}

	public void onDhuhrItemChanged(ItemEvent e) {
	}

	public void onAsrItemChanged(ItemEvent e) {
	}

	public void onSunriseItemChanged(ItemEvent e) {
	}

	public void onMaghribItemChanged(ItemEvent e) {
	}

	public void onFajrItemChanged(ItemEvent e) {
	}

	/**
	 * Ignored while initialized is false. A non-custom choice empties the path field, and choosing
	 * the custom entry opens the file chooser for index 0.
	 */
	public void onFajrSoundChanged(ActionEvent e) {
		if (!initialized)
			return;
		if (fajrCombo.getSelectedIndex() != MainWindow.alertMethods.length - 1) {
			// setText(null) leaves the field empty, so a path picked earlier is dropped.
			fajrCustomField.setText(null);
			return;
		} else {
			// chooseCustomFile clears initialized first, so its own setSelectedIndex call does not
			// bring control back here.
			chooseCustomFile(0);
		}
	}

	/**
	 * Same steps as onFajrSoundChanged, for asr with chooser index 3.
	 */
	public void onAsrSoundChanged(ActionEvent e) {
		if (!initialized)
			return;
		if (asrCombo.getSelectedIndex() != MainWindow.alertMethods.length - 1) {
			asrCustomField.setText(null);
			return;
		} else {
			chooseCustomFile(3);
		}
	}

	/**
	 * Same steps as onFajrSoundChanged, for sunrise with chooser index 1.
	 */
	public void onSunriseSoundChanged(ActionEvent e) {
		if (!initialized)
			return;
		if (sunriseCombo.getSelectedIndex() != MainWindow.alertMethods.length - 1) {
			sunriseCustomField.setText(null);
			return;
		} else {
			chooseCustomFile(1);
		}
	}

	/**
	 * Same steps as onFajrSoundChanged, for maghrib with chooser index 4.
	 */
	public void onMaghribSoundChanged(ActionEvent e) {
		if (!initialized)
			return;
		if (maghribCombo.getSelectedIndex() != MainWindow.alertMethods.length - 1) {
			maghribCustomField.setText(null);
			return;
		} else {
			chooseCustomFile(4);
		}
	}

	/**
	 * Same steps as onFajrSoundChanged, for dhuhr with chooser index 2.
	 */
	public void onDhuhrSoundChanged(ActionEvent e) {
		if (!initialized)
			return;
		if (dhuhrCombo.getSelectedIndex() != MainWindow.alertMethods.length - 1) {
			dhuhrCustomField.setText(null);
			return;
		} else {
			chooseCustomFile(2);
		}
	}

	/**
	 * Same steps as onFajrSoundChanged, for isha with chooser index 5.
	 */
	public void onIshaSoundChanged(ActionEvent e) {
		if (!initialized)
			return;
		if (ishaCombo.getSelectedIndex() != MainWindow.alertMethods.length - 1) {
			ishaCustomField.setText(null);
			return;
		} else {
			chooseCustomFile(5);
		}
	}
}
