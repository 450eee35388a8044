package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JMenuItem;

import org.junit.Test;

/** Printing the timetable: File > Print Timetable > March and the Print button open the print dialog; the month prints on one page. */
public class PrintTest {

	@Test
	public void aMonthPrintsOnOnePageUnderItsHeader() throws Exception {
		MainWindow w = TestSupport.startProgram();
		JMenuItem march = (JMenuItem) w.printMenu.getMenuComponent(2);
		Runnable[] starts = { () -> march.doClick(), () -> TestSupport.click(w.printButton) };
		for (Runnable start : starts) {
			javax.swing.SwingUtilities.invokeLater(start);
			// The print dialog, or the message that no printer is installed.
			JDialog d = (JDialog) TestSupport.waitForWindow(x -> x instanceof JDialog && x != w && !(x instanceof SwearDialog));
			TestSupport.pressButton(d, "Print".equals(d.getTitle()) ? "Cancel" : "OK");
			TestSupport.waitFor(() -> !d.isShowing());
		}

		// What CalendarPrinter hands the print job for March, printed as PostScript.
		Constructor<?> c = Class.forName("ads.PrayerSchedulePrinter").getDeclaredConstructor(int.class, int.class, MainWindow.class);
		c.setAccessible(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
		job.setPrintable((Printable) c.newInstance(2, w.currentYear, w));
		job.print();
		String ps = out.toString("ISO-8859-1");
		assertTrue(ps.contains("%%Page: 1 1") && !ps.contains("%%Page: 2"));

		// Each line of text, which must lie within the page's printable width.
		List<String> lines = new ArrayList<>();
		java.awt.print.PageFormat page = job.defaultPage();
		Matcher m = Pattern.compile("<([0-9a-f]+)> ([-0-9.]+) ([-0-9.]+) [-0-9.]+ S").matcher(ps);
		while (m.find()) {
			String text = new String(new java.math.BigInteger(m.group(1), 16).toByteArray(), "ISO-8859-1");
			lines.add(text.trim());
			// Rows end in padding spaces, which print nothing.
			double x = Double.parseDouble(m.group(3)), width = Double.parseDouble(m.group(2)) * text.stripTrailing().length() / text.length();
			assertTrue(lines.get(lines.size() - 1) + " at " + x, x >= page.getImageableX() - 1 && x + width <= page.getImageableX() + page.getImageableWidth() + 1);
		}
		assertEquals("Prayer Schedule - March " + w.currentYear, lines.get(1));
		assertEquals("London, United Kingdom", lines.get(2));
		assertEquals(1, String.join("\n", lines).split("United Kingdom", -1).length - 1);
		Object[][] month = w.buildMonthTable(3);
		assertEquals(8 + 31, lines.size());
		assertTrue(lines.get(8 + 30).startsWith("Mar 31") && lines.get(8 + 30).contains((String) month[30][6]));
	}
}
