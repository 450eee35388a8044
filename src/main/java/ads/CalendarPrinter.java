/*
 * Shows the system print dialog and, if the user confirms, prints the prayer schedule for the
 * given month and year. The constructor does all the work, with a PrayerSchedulePrinter supplying
 * the pages.
 */
package ads;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

import com.quadalix.MainWindow;

public class CalendarPrinter {
    public CalendarPrinter(int month, int year, MainWindow mainWindow) {
        PrinterJob prjob = PrinterJob.getPrinterJob();
        
        prjob.defaultPage().setOrientation(PageFormat.PORTRAIT);
        prjob.setPrintable(new PrayerSchedulePrinter(month, year, mainWindow));
        
        if (prjob.printDialog()) {
            try {
                prjob.print();
            } catch (java.awt.print.PrinterException e) {
                // A printer failure is shown in an error dialog over the main window rather than
                // thrown to the caller.
                JOptionPane.showMessageDialog(mainWindow, e.getMessage(), "Printing failed", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
