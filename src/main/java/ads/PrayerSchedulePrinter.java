/*
 * Prints a one-page monthly prayer timetable through the Java printing API. The constructor
 * fetches the month's table from the main window once. For page 0, print draws a border around the
 * imageable area, five centred title lines, a rule, column headings and a second rule, then one
 * row per table entry. The location, coordinates and qibla text are read from the main window each
 * time print runs. Each row pads every cell with spaces to a fixed character count, so the columns
 * line up in the monospaced font.
 */
package ads;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

class PrayerSchedulePrinter implements Printable {

    // returns the spaces needed to pad inString to the given width
    private String padding(String inString, int places)
    {
        String tempString = "";
        for (int i =0; i<places-inString.length(); i++)
            tempString += " ";
        return tempString;

    }


    /**
     * Zero-based month used to pick the month name in the title.
     */
    private int monthIndex = 0;
    private int year = 0;
    private com.quadalix.MainWindow mainWindow = null;
    /**
     * One row per day, read as at least seven cells (day, then six times); a shorter or null row
     * would throw while printing.
     */
    private Object[][] schedule = null;

    public PrayerSchedulePrinter(int monthIndex, int year, com.quadalix.MainWindow mainWindow) {
        super();
        this.mainWindow = mainWindow;
        this.monthIndex = monthIndex;
        this.year = year;
        // monthIndex indexes monthNames from zero at line1, while buildMonthTable receives monthIndex
        // + 1. The schedule is fetched once here, so repeated print calls for the same page reuse
        // it.
        schedule = this.mainWindow.buildMonthTable(monthIndex + 1);
    }

    /**
     * Only page 0 exists, so any other index returns NO_SUCH_PAGE and the whole month must fit on
     * one page.
     */
    public int print(Graphics pg, PageFormat pageFormat, int pageIndex) {

        // The cast gives access to draw(Shape) and the float drawString overload used below.
        Graphics2D g2d = (Graphics2D) pg;

        Rectangle2D.Double pageBorder = new Rectangle2D.Double(pageFormat.getImageableX(),
                pageFormat.getImageableY(), pageFormat.getImageableWidth(),
                pageFormat.getImageableHeight());
        float columnWidth = (float) (pageFormat.getImageableX() + (pageFormat.getImageableWidth() -
                pageFormat.getImageableX()) / 2.0);
        FontMetrics fontmetrics = null;
        float columnOffset = 0.0f;
        float rowHeight = 0.0f;

        String line0 = "Prayer Times for PCs - www.prayerclock.example";
        String line1 = "Prayer Schedule - " + com.quadalix.MainWindow.monthNames[monthIndex] + " " + year;
        String line2 = mainWindow.locationLabel;
        String line3 = mainWindow.coordinatesText;
        String line4 = "Qibla " + com.quadalix.MainWindow.roundTo(mainWindow.qiblaAngle, 2) + " deg Clockwise";
        String line5 = "==============================================================================";
        String line6 = "Day      Fajr        Sunrise     Dhuhor      Asr         Maghrib     Isha ";
        String line7 = line5;

        switch (pageIndex) {
            case 0:
                g2d.setColor(Color.black);
                g2d.draw(pageBorder);

                // A monospaced font makes character counts equal widths, which the padding in the
                // row loop depends on.
                g2d.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
                fontmetrics = g2d.getFontMetrics();

                // rowHeight holds the baseline y of the line being drawn. It starts one font
                // height below the top of the imageable area so the first line's ascent stays
                // inside the border.
                rowHeight = (float) pageFormat.getImageableY() + fontmetrics.getHeight();
                // Centering gives imageableX + (imageableWidth - textWidth) / 2; for example, x
                // 72, width 468 and text width 200 give 72 + 134 = 206.
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line0)) / 2.0));
                g2d.drawString(line0, columnOffset, rowHeight);

                // ======================PRINT LINE1===================================
                rowHeight = rowHeight + fontmetrics.getHeight() + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line1)) / 2.0));

                g2d.drawString(line1, columnOffset, rowHeight);

                // ======================PRINT LINE2===================================
                rowHeight = rowHeight + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line2)) / 2.0));

                g2d.drawString(line2, columnOffset, rowHeight);

                // ======================PRINT LINE3===================================
                rowHeight = rowHeight + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line3)) / 2.0));

                g2d.drawString(line3, columnOffset, rowHeight);

                // ======================PRINT LINE4===================================
                rowHeight = rowHeight + fontmetrics.getHeight() + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line4)) / 2.0));

                g2d.drawString(line4, columnOffset, rowHeight);

                // ======================PRINT LINE5===================================
                rowHeight = rowHeight + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line5)) / 2.0));

                g2d.drawString(line5, columnOffset, rowHeight);

                // ======================PRINT LINE6===================================
                rowHeight = rowHeight + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line6)) / 2.0));

                g2d.drawString(line6, columnOffset, rowHeight);

                // ======================PRINT LINE7===================================
                rowHeight = rowHeight + fontmetrics.getHeight();
                columnOffset = (float) (pageFormat.getImageableX() + (float) ((pageFormat.getImageableWidth() - fontmetrics.stringWidth(line7)) / 2.0));

                g2d.drawString(line7, columnOffset, rowHeight);
                // =======================PRAYER TIMES=================================
                for (int i = 0; i < schedule.length; i++) {
                    String prefix = "";
                    // Before rows 7, 14, 21 and 28 an extra line height is added, grouping the
                    // days into weeks.
                    if (i != 0 && i % 7 == 0) {// extra blank line after each week
                        rowHeight = rowHeight + fontmetrics.getHeight() + fontmetrics.getHeight();
                    } else {
                        rowHeight = rowHeight + fontmetrics.getHeight();
                    }
                    String row = prefix + schedule[i][0].toString();
                    // The day cell is padded to 11 characters and each time cell to 12, so each
                    // cell starts at a fixed character column as long as no cell exceeds its
                    // width.
                    row += padding(schedule[i][0].toString(), 11);
                    row += schedule[i][1].toString();
                    row += padding(schedule[i][1].toString(), 12);
                    row += schedule[i][2].toString();
                    row += padding(schedule[i][2].toString(), 12);
                    row += schedule[i][3].toString();
                    row += padding(schedule[i][3].toString(), 12);
                    row += schedule[i][4].toString();
                    row += padding(schedule[i][4].toString(), 12);
                    row += schedule[i][5].toString();
                    row += padding(schedule[i][5].toString(), 12);
                    row += schedule[i][6].toString();
                    row += padding(schedule[i][6].toString(), 12);
                    g2d.drawString(row, columnOffset, rowHeight);
                }
                return PAGE_EXISTS;
            default:
                break;
        }
        return NO_SUCH_PAGE;
    }

}
