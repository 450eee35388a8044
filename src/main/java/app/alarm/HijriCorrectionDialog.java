/*
 * Offers a Hijri date correction from -3 to +3 days as seven radio buttons in one group, and keeps
 * the choice under hijriCorrection in the shared prayer properties. buildUi lays out and groups
 * the buttons, then loads the saved value into the selection. onSave maps the selected button back
 * to its signed string and writes and saves the properties. It then has the main window reload its
 * settings and redraw before the dialog is disposed.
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class HijriCorrectionDialog extends JDialog{
	
	
	  static ResourceBundle resourceBundle = 
			    ResourceBundle.getBundle("resources.StringResource", 
			         Locale.getDefault());
	
	/**
	 * Any exception while building is printed, including a stored correction that is not an
	 * integer, and the dialog keeps whatever setup was done before it.
	 */
	public HijriCorrectionDialog() {
		try {
			buildUi();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	ButtonGroup correctionGroup = new ButtonGroup();
	JRadioButton twoDaysBack = new JRadioButton();
	JLabel hintLabel = new JLabel();
	JRadioButton oneDayBack = new JRadioButton();
	JRadioButton noCorrection = new JRadioButton();
	JRadioButton oneDayForward = new JRadioButton();
	JRadioButton twoDaysForward = new JRadioButton();
	JRadioButton threeDaysForward = new JRadioButton();
	JRadioButton threeDaysBack = new JRadioButton();
	JButton saveButton = new JButton();
	
	private void buildUi() throws Exception{
		
		this.getContentPane().setBackground(new Color(255, 255, 220));
		this.setResizable(false);
		this.setTitle(resourceBundle.getString("Settings_Hijri"));
		this.getContentPane().setLayout(null);
		
		twoDaysBack.setOpaque(false);
		// Each button has its own signed label, from -3 at y 36 down to +3 at y 195.
		twoDaysBack.setText(resourceBundle.getString("_2_days"));
		twoDaysBack.setBounds(new Rectangle(10, 62, 131, 23));
		
		noCorrection.setOpaque(false);
		// This is the default choice. It stays selected when the stored value is absent or is not
		// one of -3 to 3.
		noCorrection.setSelected(true);
		noCorrection.setText(resourceBundle.getString("No_Correction"));
		noCorrection.setBounds(new Rectangle(10, 114, 131, 23));
		
		oneDayForward.setOpaque(false);
		oneDayForward.setText(resourceBundle.getString("_1_day"));
		oneDayForward.setBounds(new Rectangle(10, 141, 131, 23));
		
		twoDaysForward.setOpaque(false);
		twoDaysForward.setText(resourceBundle.getString("Plus_2_days"));
		twoDaysForward.setBounds(new Rectangle(10, 168, 131, 23));
		
		threeDaysForward.setOpaque(false);
		threeDaysForward.setText(resourceBundle.getString("_3_days"));
		threeDaysForward.setBounds(new Rectangle(10, 195, 131, 23));
		
		threeDaysBack.setOpaque(false);
		threeDaysBack.setText(resourceBundle.getString("Minus_3_days"));
		threeDaysBack.setBounds(new Rectangle(10, 36, 131, 23));
		
		oneDayBack.setOpaque(false);
		
		saveButton.setBounds(new Rectangle(25, 227, 167, 26));
		saveButton.setText(resourceBundle.getString("Save"));
		saveButton.addMouseListener(new HijriCorrectionSaveClickRelay(this));
		
		getContentPane().add(hintLabel);
		oneDayBack.setText(resourceBundle.getString("Minus_1_day"));
		oneDayBack.setBounds(new Rectangle(10, 88, 131, 23));
		getContentPane().add(twoDaysBack, null);
		getContentPane().add(oneDayBack);
		getContentPane().add(noCorrection);
		getContentPane().add(oneDayForward);
		getContentPane().add(twoDaysForward);
		getContentPane().add(threeDaysForward);
		getContentPane().add(threeDaysBack);
		getContentPane().add(saveButton);
		
		hintLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		hintLabel.setText(resourceBundle.getString("Correct_Hijri_date_e"));
		hintLabel.setBounds(new Rectangle(10, 4, 304, 25));
		
		// Grouping must come before loadSavedCorrection. Then selecting the stored value clears
		// the default selection on noCorrection; without the group, two buttons could be selected
		// at once.
		correctionGroup.add(threeDaysBack);
		correctionGroup.add(twoDaysBack);
		correctionGroup.add(oneDayBack);
		correctionGroup.add(noCorrection);
		correctionGroup.add(oneDayForward);
		correctionGroup.add(twoDaysForward);
		correctionGroup.add(threeDaysForward);
		
		this.loadSavedCorrection();
	}
	/**
	 * Order matters here. The property is set before saveProps so that what is saved includes the
	 * new value, and loadSettings runs after both. A failure while reloading is printed, and the
	 * dialog is disposed anyway.
	 */
	public void onSave(MouseEvent e) {
		PrayerTimesPC.prayerProps.setProperty("hijriCorrection", this.selectedCorrection());
		PrayerPropsStore.saveProps();
		
		
		this.setVisible(false);
		try {
			MainWindow.instance.loadSettings();
			MainWindow.instance.refreshPrayerDisplay();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		this.dispose();
	}
	/**
	 * Checks the buttons in order from -3 to +3 and returns the value of the first selected one.
	 * The group allows only one selection, and null comes back only when no button is selected.
	 */
	private String selectedCorrection() {
		if(this.threeDaysBack.isSelected())
			return "-3";
		if(this.twoDaysBack.isSelected())
			return "-2";
		if(this.oneDayBack.isSelected())
			return "-1";
		if(this.noCorrection.isSelected())
			return "0";
		if(this.oneDayForward.isSelected())
			return "1";
		if(this.twoDaysForward.isSelected())
			return "2";
		if(this.threeDaysForward.isSelected())
			return "3";
		return null;
	}
	/**
	 * A missing property counts as 0. For example, a stored 2 selects twoDaysForward, while 5
	 * matches no branch and leaves noCorrection selected. A value that is not an integer makes
	 * parseInt throw out of buildUi.
	 */
	private void loadSavedCorrection() {
		int correction = Integer.parseInt(
		PrayerTimesPC.prayerProps.getProperty("hijriCorrection", "0"));
		if(correction == -3)
			threeDaysBack.setSelected(true);
		if(correction == -2)
			twoDaysBack.setSelected(true);
		if(correction == -1)
			oneDayBack.setSelected(true);
		if(correction == 0)
			noCorrection.setSelected(true);
		if(correction == 1)
			oneDayForward.setSelected(true);
		if(correction == 2)
			twoDaysForward.setSelected(true);
		if(correction == 3)
			threeDaysForward.setSelected(true);
		
	}


}
