/*
 * Shows a system tray icon through systray4j for the main window, with Exit, Hide/Restore, Check
 * for updates and About entries. The constructor sets up the tray only for the first instance and
 * only on Windows other than 95, 98 or ME. It records that instance in a static field, and any
 * exception leaves trayActive false. Menu index 2 holds either Hide or Restore, and
 * iconLeftClicked and refreshTrayState swap it to match the window's visibility. Showing the
 * window also sets its windowActive flag, refreshes the prayer display and picks a random ad.
 */
package app.tray;

import com.quadalix.PrayerTimesPC;
import com.quadalix.MainWindow;

import ads.UpdateChecker;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import snoozesoft.systray4j.SysTrayMenu;
import snoozesoft.systray4j.SysTrayMenuEvent;
import snoozesoft.systray4j.SysTrayMenuIcon;
import snoozesoft.systray4j.SysTrayMenuItem;
import snoozesoft.systray4j.SysTrayMenuListener;

public class TrayIconManager implements SysTrayMenuListener, ActionListener, ChangeListener, TrayNotifier 
{
	/**
	 * Set only after setup succeeds, so a rejected or failed attempt leaves it null for a later
	 * one.
	 */
	private static TrayIconManager instance = null;

	SysTrayMenu trayMenu = null;
	MainWindow frame = null;
	public boolean trayActive = false;


	SysTrayMenuItem aboutItem;
	SysTrayMenuItem exitItem;
	SysTrayMenuItem updateItem;

	final String WINDOWS_95_NAME = "windows 95";
	final String WINDOWS_98_NAME = "windows 98";
	final String WINDOWS_ME_NAME = "windows me";
	final String WINDOWS_NT_NAME = "windows nt";
	public TrayIconManager(MainWindow frame)
	{
		try {
			String osName = System.getProperty("os.name").toLowerCase();
			// only one tray icon, and only on Windows versions that support it
			if(instance != null || !osName.startsWith("windows") || osName.startsWith(WINDOWS_95_NAME) || osName.startsWith(WINDOWS_98_NAME) || osName.startsWith(WINDOWS_ME_NAME))  {
				// Returning here leaves trayActive false and frame null.
				return;
			}
			this.frame = frame;


			SysTrayMenuIcon trayIcon = new SysTrayMenuIcon(TrayIconManager.class.getResource("/images/favicon1.ico"));
			trayIcon.addSysTrayMenuListener(this);
			trayMenu = new SysTrayMenu(trayIcon, PrayerTimesPC.strTitle);

			aboutItem = new SysTrayMenuItem("About Prayer Times PC", "about");
			aboutItem.addSysTrayMenuListener(this);

			exitItem = new SysTrayMenuItem("Exit","exit");
			exitItem.addSysTrayMenuListener(this);
			
			updateItem = new SysTrayMenuItem("Check for updates", "update");
			updateItem.addSysTrayMenuListener(this);

			// Restore is created but not added yet; it replaces Hide at index 2 once the window is
			// hidden.
			restoreItem = new SysTrayMenuItem("Restore", "restore");
			restoreItem.addSysTrayMenuListener(this);
			
			hideItem = new SysTrayMenuItem("Hide", "minimize");
			hideItem.addSysTrayMenuListener(this);
	
			
	
			// Later swaps remove and insert at index 2, so this insertion order decides which
			// entry they replace.
			trayMenu.addItem(exitItem);
			trayMenu.addSeparator();
			trayMenu.addItem(hideItem);
			trayMenu.addSeparator();
			trayMenu.addItem(updateItem);
			trayMenu.addItem(aboutItem);
	
			// Closing the window now hides it instead of disposing it, leaving the tray menu as
			// the way back.
			this.frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			
			trayActive = true;
			
			instance = this;
		}
		catch(Exception ex) {
			trayActive = false;
		}
	}	

	public void setToolTip(String str)
	{
		if ( trayActive ) {
			trayMenu.setToolTip(str);
		}
	}
	
	/**
	 * Always false, whatever the window state.
	 */
	public boolean isMinimizedToTray() { return false; }

	public void actionPerformed(ActionEvent arg0)
	{	
	}

	public void stateChanged(ChangeEvent arg0)
	{	
	}

	public void menuItemSelected(SysTrayMenuEvent event)		 				 
	{  
		// The command is the second constructor argument of the chosen item, such as "exit" or
		// "minimize".
		String itemName = event.getActionCommand();

		if (itemName.equals("exit")) {
			int exitChosen = JOptionPane.showOptionDialog(
					frame,
					"Are you sure you want to exit the program?",
					"Exit Prayer Times PC",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					null,
					null);

			// OK_OPTION and YES_OPTION share the value 0, so choosing Yes exits.
			if(exitChosen == JOptionPane.OK_OPTION)
				System.exit(0); 		    	
		}

		else if (itemName.equals("about")) {
			frame.showAboutDialog(null);
		}

		else if (itemName.equals("update")) {
			new UpdateChecker(false);
		}
		
		else if (itemName.equals("minimize")) {
			// Hide and Restore both toggle through iconLeftClicked, which decides the direction
			// from current visibility.
			iconLeftClicked(null);
		}
		else if (itemName.equals("restore")) {
			iconLeftClicked(null);
		}
	}

	/**
	 * Brings the menu entry at index 2 and the window flags in line with visibility after it
	 * changed elsewhere.
	 */
	public void refreshTrayState()
	{
		if ( frame.isVisible() ) {
			trayMenu.removeItemAt(2);
			trayMenu.addItem(hideItem, 2);
			
			frame.adPanel.enabled = true;
			frame.windowActive = true;
			frame.refreshPrayerDisplay();
			frame.adPanel.pickRandomAd();
		} else  {
			frame.windowActive = false;
			trayMenu.removeItemAt(2);
			trayMenu.addItem(restoreItem, 2);
		}
	}
	
	SysTrayMenuItem restoreItem;
	SysTrayMenuItem hideItem;
	/**
	 * Also called with a null event from the menu handler; the event is not used.
	 */
	public void iconLeftClicked(SysTrayMenuEvent arg0)
	{
		if ( frame.isVisible() ) {
			
			frame.setVisible(false);
			trayMenu.removeItemAt(2);
			trayMenu.addItem(restoreItem, 2);
			frame.windowActive = false;
		}
		else {
			frame.setVisible(true);
			frame.requestFocus();
		    // setState(NORMAL) undoes iconification, and toFront then raises the restored window.
		    frame.setState(Frame.NORMAL);
		    frame.toFront() ;
		    trayMenu.removeItemAt(2);
			trayMenu.addItem(hideItem, 2);
		    frame.windowActive = true;
		    frame.refreshPrayerDisplay();
		    
		    frame.adPanel.enabled = true;
		    frame.adPanel.pickRandomAd();
		}
	}	

	public boolean isTrayActive()
	{
		return trayActive;
	}

	public void iconLeftDoubleClicked(SysTrayMenuEvent arg0) {
		
	}

	public void showNotification(String className, String message) {
		
	}
}
