/*
 * Item events reach this dialog through one small listener per combo, and each handler calls
 * convertDate with a direction: 0 for a Gregorian change, 1 for a Hijri change. convertDate reads
 * the source row's selected indexes, turns them into a date, gets the other calendar's date from
 * the MainWindow's hijriCalendarTables and selects it in the other row. Two flags make this work.
 * initialized holds conversion off while buildUi is still filling the combos. idle stops the
 * selections that convertDate itself makes from starting a conversion back the other way.
 */
package app.alarm;

import com.quadalix.HijriCalendarTables;

import com.quadalix.MainWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Two-way date converter: changing a Gregorian combo recomputes the Hijri combos and vice versa,
 * using the tables of the given MainWindow.
 */
public class HijriConversionDialog extends JDialog{
	
	/**
	 * Loaded once for the class for the default locale. A missing key makes getString throw, and
	 * the constructor's catch only prints that, so the dialog is left partly built.
	 */
	static ResourceBundle resourceBundle = 
		    ResourceBundle.getBundle("resources.StringResource", 
		         Locale.getDefault());
	
	/**
	 * Stays false while buildUi fills the combos. Without it, the item events fired by addItem and
	 * setSelectedIndex during setup would convert from half-filled rows.
	 */
	private boolean initialized = false;
	/**
	 * Java monitors are reentrant, so a nested call on the same thread passes this lock; the idle
	 * flag is what turns such calls away.
	 */
	private Object lock = new Object();
	/**
	 * Cleared for the length of one conversion. Selecting entries in the target row fires that
	 * row's listeners, and their calls to convertDate find idle false and return without
	 * converting back.
	 */
	private boolean idle = true;
	/**
	 * Supplies the Gregorian month names and the hijriCalendarTables, which give the Hijri month
	 * names and do both conversions.
	 */
	private MainWindow mainWindow = null;
	
	public HijriConversionDialog(MainWindow window) {
		mainWindow = window;
		try {
			buildUi();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	JLabel dayLabel = new JLabel();
	JLabel monthLabel = new JLabel();
	JLabel yearLabel = new JLabel();
	JLabel gregorianLabel = new JLabel();
	JLabel hijriLabel = new JLabel();
	JComboBox gregDayCombo = new JComboBox();
	JComboBox gregMonthCombo = new JComboBox();
	JComboBox gregYearCombo = new JComboBox();
	JComboBox hijriDayCombo = new JComboBox();
	JComboBox hijriMonthCombo = new JComboBox();
	JComboBox hijriYearCombo = new JComboBox();
	JLabel titleLabel = new JLabel();
	JLabel instructionLabel = new JLabel();
	JLabel instructionEndLabel = new JLabel();
	JButton doneButton = new JButton();
	JLabel noteLabel = new JLabel();
	
	private void buildUi() throws Exception{
		
		this.setModal(true);
		this.setResizable(false);
		this.setTitle(resourceBundle.getString("Gregorian_Hijri_Dates"));
		this.getContentPane().setBackground(new Color(255, 255, 220));
		this.getContentPane().setLayout(null);
		dayLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		dayLabel.setForeground(new Color(104, 125, 194));
		dayLabel.setText(resourceBundle.getString("Day"));
		dayLabel.setBounds(new Rectangle(70,  65,  64,  18));
		gregYearCombo.setBounds(new Rectangle(254, 84, 69, 19));
		gregYearCombo.addItemListener(
				
				new GregYearComboListener(HijriConversionDialog.this));
		
		hijriDayCombo.setBounds(new Rectangle(71, 115, 54, 17));
		hijriDayCombo.addItemListener(new HijriDayComboListener(this));
		
		hijriMonthCombo.setBounds(new Rectangle(135, 114, 108, 19));
		this.hijriMonthCombo.addItemListener(
				new HijriMonthComboListener(this));
		hijriYearCombo.setBounds(new Rectangle(254, 114, 69, 19));
		this.hijriYearCombo.addItemListener(
				new HijriYearComboListener(HijriConversionDialog.this));
		
		gregMonthCombo.setBounds(new Rectangle(135, 84, 108, 19));
		this.gregMonthCombo.addItemListener(
				new GregMonthComboListener(HijriConversionDialog.this));
		
		gregDayCombo.setBounds(new Rectangle(71, 84, 54, 17));
		this.gregDayCombo.addItemListener(
				new GregDayComboListener(HijriConversionDialog.this));
		
		hijriLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		hijriLabel.setText(resourceBundle.getString("Hijri"));
		hijriLabel.setBounds(new Rectangle(5, 113, 59,  21));
		gregorianLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		gregorianLabel.setText(resourceBundle.getString("Gregorian"));
		gregorianLabel.setBounds(new Rectangle(5,  82,  59, 21));
		yearLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		yearLabel.setForeground(new Color(104, 125, 194));
		yearLabel.setText(resourceBundle.getString("Year"));
		yearLabel.setBounds(new Rectangle(254, 65, 64, 18));
		titleLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		titleLabel.setText(resourceBundle.getString("Conversion_of_Hijri_A"));
		titleLabel.setBounds(new Rectangle(9, 2, 408, 25));
		monthLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		monthLabel.setForeground(new Color(104, 125, 194));
		instructionLabel.setText(resourceBundle.getString("To_convert_between"));
		instructionLabel.setBounds(new Rectangle(10, 24, 323, 17));
		instructionEndLabel.setText(resourceBundle.getString("drop_down_boxes"));
		instructionEndLabel.setBounds(new Rectangle(8, 38, 302, 16));
		doneButton.setBounds(new Rectangle(254, 158, 69, 23));
		doneButton.setText(resourceBundle.getString("Done"));
		this.doneButton.addActionListener(
				new CloseConversionActionRelay(this));
		
		noteLabel.setFont(new java.awt.Font("Arial", Font.PLAIN, 9));
		noteLabel.setForeground(new Color(118, 166, 180));
		noteLabel.setText(resourceBundle.getString("_html_b_Note_b"));
		noteLabel.setBounds(new Rectangle(71, 136, 252, 14));
		getContentPane().add(titleLabel);
		getContentPane().add(instructionLabel);
		getContentPane().add(instructionEndLabel);
		getContentPane().add(hijriMonthCombo);
		getContentPane().add(gregMonthCombo);
		getContentPane().add(monthLabel);
		getContentPane().add(gregYearCombo);
		getContentPane().add(hijriLabel);
		getContentPane().add(hijriYearCombo);
		getContentPane().add(gregorianLabel);
		getContentPane().add(yearLabel);
		getContentPane().add(gregDayCombo);
		getContentPane().add(hijriDayCombo);
		getContentPane().add(dayLabel);
		getContentPane().add(doneButton);
		getContentPane().add(noteLabel);
		
		monthLabel.setText(resourceBundle.getString("Month"));
		monthLabel.setBounds(new Rectangle(135, 65, 64, 18));
		
		Calendar cal = Calendar.getInstance();
		int todayyear = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to match the 1-based check i+1 used when
		// selecting the month below.
		int todaymonth = cal.get(Calendar.MONTH) +1 ;
		int todayday = cal.get(Calendar.DAY_OF_MONTH);
		
		// Both day combos always hold 1 to 31 whatever the month, so index i-1 is day i. Only the
		// Gregorian row is preselected with today.
		for (int i = 1; i <= 31; i++){
		
			gregDayCombo.addItem((String.valueOf(i)));
			hijriDayCombo.addItem(String.valueOf(i));
			if(todayday == i) gregDayCombo.setSelectedIndex(i-1);
		}
		// Hijri years run from 1420 to 1450 (31 entries) and Gregorian years from 2000 to 2029, so
		// a year's index is the year minus 1420 or minus 2000; for example 2024 is at index 24. If
		// today's year is outside the Gregorian range, that combo keeps its first entry, 2000.
		for (int i = 1420 ; i <= 1450; i++) 
			hijriYearCombo.addItem(String.valueOf(i));
			
		for (int i = 2000; i <= 2029; i++ ){
			gregYearCombo.addItem(String.valueOf(i));
			if(i == todayyear) gregYearCombo.setSelectedIndex(i-2000);
		}
		for (int i = 0; i < mainWindow.monthNames.length; i++) {
			 gregMonthCombo.addItem(mainWindow.monthNames[i]);
			 if (i+1 == todaymonth) gregMonthCombo.setSelectedIndex(i);
		
		 }
		for (int i = 0; i < mainWindow.hijriCalendarTables.monthNames.length; i++) 
			hijriMonthCombo.addItem(mainWindow.hijriCalendarTables.monthNames[i]);
		
		// Conversions may run only from here on. This first call fills the Hijri row from today's
		// Gregorian date selected above.
		initialized = true;
		convertDate(0);
	}
	// direction 0 converts the Gregorian selection to Hijri, 1 converts the Hijri selection to Gregorian
	private void convertDate(int direction){
		if(!initialized) return;
		
		if(idle){
			synchronized(lock){
				idle = false;
				try {
					if(direction == 0){
						// Indexes map back to values by the offsets used when filling: year index
						// 24 gives 2024, month index 0 gives month 1 and day index 14 gives day
						// 15.
						int year = gregYearCombo.getSelectedIndex() + 2000;
						int month = gregMonthCombo.getSelectedIndex() + 1;
						int day = gregDayCombo.getSelectedIndex() + 1;
					
						System.out.flush();
						
						HijriCalendarTables.HijriDate d =
							mainWindow.hijriCalendarTables.toHijri(year, month, day, 0, 0, 0, 0);
						
						
						System.out.flush();
						// The converted month and day are turned straight into indexes. The year
						// has its own catch: a Hijri year past 1450 gives an index beyond the
						// list, setSelectedIndex rejects it, and 1450, the last entry, is shown
						// instead.
						hijriMonthCombo.setSelectedIndex(d.month - 1);
						hijriDayCombo.setSelectedIndex(d.day-1);
						try{
							hijriYearCombo.setSelectedIndex(d.year - 1420);
						}catch(Exception ex){
							ex.printStackTrace();
							hijriYearCombo.setSelectedIndex(hijriYearCombo.getItemCount() - 1);
						}
					}else if(direction == 1){
						int year = hijriYearCombo.getSelectedIndex() + 1420;
						int month = hijriMonthCombo.getSelectedIndex() + 1;
						int day = hijriDayCombo.getSelectedIndex() + 1;
						HijriCalendarTables.GregorianDate d = mainWindow.hijriCalendarTables.toGregorian(year, month, day, 0);
						// A result before 2000 has no year entry, so the Gregorian row is left as
						// it was. A result after 2029 still sets the month and day; the year index
						// then overflows and the catch falls back to 2029.
						if (d.year - 2000 > -1) {
						gregMonthCombo.setSelectedIndex(d.month-1);
						gregDayCombo.setSelectedIndex(d.day-1);
						}
						try{
							if (d.year - 2000 > -1) {
							gregYearCombo.setSelectedIndex(d.year - 2000);
							}
						}catch(Exception ex){
							ex.printStackTrace();
							gregYearCombo.setSelectedIndex( gregYearCombo.getItemCount() - 1);
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				idle = true;
			}
		}
	}

	/**
	 * JComboBox fires an item event for the deselected entry and another for the newly selected
	 * one. One user change therefore runs the same conversion twice, and both runs give the same
	 * result.
	 */
	public void onGregDayChanged(ItemEvent e) {convertDate(0);}
	
	public void onGregMonthChanged(ItemEvent e) {convertDate(0);}
	
	public void onGregYearChanged(ItemEvent e) {convertDate(0);}
	
	/**
	 * The Hijri handlers use direction 1, which writes into the Gregorian row.
	 */
	public void onHijriDayChanged(ItemEvent e) {convertDate(1);}
	
	public void onHijriMonthChanged(ItemEvent e) {convertDate(1);}
	
	public void onHijriYearChanged(ItemEvent e) {convertDate(1);}
	
	public  void closeDialog(ActionEvent e) {
		
		this.dispose();
	}
	
	

}
