package com.quadalix;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Application entry class. Constructing it loads the stored properties, then builds and shows the
 * main window, or, without a stored oath, the oath dialog first.
 */
public class PrayerTimesPC {
	static ResourceBundle res = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());

	public final static int CITY_LIMIT=50;
	public final static boolean IS_BASIC = false;
	public final static String version = "1.22";
	public static final String strTitle = AppConstants.appTitle;
	boolean packFrame = false;
	public static Properties prayerProps;

	private static PrayerTimesPC instance = null;
	public static boolean sworn = false;

	/**
	 * Properties are loaded before any window is built, so MainWindow and the dialogs can read and
	 * write prayerProps from their first use.
	 */
	public PrayerTimesPC() {
		prayerProps = PrayerPropsStore.loadProps();
		if (prayerProps.getProperty("sworn") != null && prayerProps.getProperty("sworn").equals("yes")) {
			sworn = true;
		}


		if (sworn) {
            MainWindow frame = new MainWindow();

            // packFrame is false, so validate() lays out the frame at its own size instead of
            // packing it to preferred sizes.
            if (packFrame) {
                frame.pack();
            } else {
                frame.validate();
            }



            frame.setVisible(true);
            frame.windowClosing(null);
		} else {
            // Without a stored oath the modal SwearDialog is shown; its Yes stores the oath and
            // opens the main window. Closing it without swearing ends the program.
            SwearDialog swearDialog = new SwearDialog();
            swearDialog.setModal(true);
            swearDialog.setLocationRelativeTo(null);
            swearDialog.setVisible(true);
            if (!sworn) {
			    System.exit(0);
            }
		}
	}

	/**
	 * Main application method. Called when application starts;
	 */
	public static void main(String[] args) {

        // Run application on Swing-specific event-dispatching thread
        SwingUtilities.invokeLater(new Runnable() {  // add the task to the
            // event queue
            public void run() {
                // The look and feel must be set before any component is created. A failure is only
                // printed, and startup continues with the default look.
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                new PrayerTimesPC();
            }
        });
    }

}
