/*
 * Shows a combo of time zone offsets from -15 to +15 in half-hour steps and preselects the entry
 * equal to timeZoneOffset. On save it stores the selected entry's text under timeZone in the
 * prayer properties and has the main window reload and redraw. No constructor here calls buildUi,
 * and the preselection is made while the combo is filled. A caller therefore has to set
 * timeZoneOffset first and then call buildUi.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TimezoneDialog extends JDialog {
	 static ResourceBundle resourceBundle = 
		    ResourceBundle.getBundle("resources.StringResource", 
		         Locale.getDefault());
	
	/**
	 * Read only while buildUi fills the combo. A value that is not on a half-hour step matches no
	 * entry, so the first entry, -15, stays selected.
	 */
	public  double  timeZoneOffset = 0;
	
	JLabel timeZoneLabel = new JLabel();
	JButton saveButton = new JButton();
	JComboBox zoneCombo = new JComboBox();
	
	public void buildUi() throws Exception{
		this.getContentPane().setBackground(new Color(255, 255, 220));
		this.setModal(true);
		this.setResizable(false);
		this.setTitle(resourceBundle.getString("Settings_Timezone"));
		this.getContentPane().setLayout(null);
		timeZoneLabel.setFont(new java.awt.Font(resourceBundle.getString("Arial"), Font.BOLD, 11));
		timeZoneLabel.setHorizontalAlignment(SwingConstants.LEFT);
		timeZoneLabel.setText(resourceBundle.getString("Timezone_"));
		timeZoneLabel.setBounds(new Rectangle(6, 11, 69, 22));
		saveButton.setBounds(new Rectangle(29, 45, 149, 26));
		saveButton.setText(resourceBundle.getString("Save"));
		saveButton.addMouseListener(new TimezoneSaveClickRelay(this));
		zoneCombo.setBounds(new Rectangle(70, 12, 63, 24));
		
		this.getContentPane().add(timeZoneLabel);
		
		this.getContentPane().add(zoneCombo);
		this.getContentPane().add(saveButton);
		
		// count tracks the index of the entry just added. There are 61 entries: -15 at index 0,
		// -0.5 at 29, +0 at 30 and +15 at 60. For example, an offset of 5.5 is selected at index
		// 41.
		int count = 0;
		// Except for -15, each step adds the half-hour value before the whole one, so the list
		// ascends -15, -14.5, -14 and so on down to -1.
		for (int i = 15; i > 0; i--) {
	            if(i!=15){
	            	 zoneCombo.addItem("-" + String.valueOf (i + 0.5));
	            	 if (timeZoneOffset == ((i+0.5) * -1))
	                     zoneCombo.setSelectedIndex(count);
	            	 count++;
	            	 zoneCombo.addItem("-" + String.valueOf (i));
	            	 if (timeZoneOffset == (i * -1))
	                     zoneCombo.setSelectedIndex(count);
	            	 count++;
	            	
	            }else{
	                zoneCombo.addItem("-" + String.valueOf (i));
	                if (timeZoneOffset == (i * -1))
	                    zoneCombo.setSelectedIndex(count);
	                count++;
	            }
	        }
	      zoneCombo.addItem("-" + 0.5);
	      if (timeZoneOffset ==-0.5)
              zoneCombo.setSelectedIndex(count);
	      count++;
	        // Here each step adds the whole value first and then the half, with +15 alone at the
	        // end. Whole values print without a decimal, as in +5, and halves as in +5.5.
	        for (int i = 0; i < 16; i++) {
	            if (i != 15) {
	            	zoneCombo.addItem("+" + String.valueOf(i));
	                if (timeZoneOffset == (i))
	                    zoneCombo.setSelectedIndex(count);
	                count++;
	           
	                zoneCombo.addItem("+" + String.valueOf(i + 0.5));
	                if (timeZoneOffset == (i+ 0.5))
	                    zoneCombo.setSelectedIndex(count);
	                count++;
	            } else {
	                zoneCombo.addItem("+" + i);
	                if (timeZoneOffset == (i))
	                    zoneCombo.setSelectedIndex(count);
	                count++;
	            }
	        }
	        
	}
	/**
	 * The stored text keeps its sign, such as +5.5 or -3. The property is set before saveProps and
	 * the main window reloads after it; a failed reload is printed and the dialog is disposed
	 * regardless.
	 */
	public void onSave(MouseEvent e){
		PrayerTimesPC.prayerProps.setProperty("timeZone", String.valueOf(this.zoneCombo.getSelectedItem()));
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

}
