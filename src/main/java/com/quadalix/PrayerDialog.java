/*
 * Shows a list of prayer steps beside an HTML text pane, and renders the selected step's text from
 * a bundled UTF-8 resource. Selection changes go to a ListSelectionHandler bound to this dialog.
 * onStepSelected, which takes a ListSelectionEvent, builds an OS-specific style header and a
 * heading row. It then adds one table row for each non-blank line of /salat/N.dat, where N is the
 * row index plus one, and those lines alternate between Arabic and translation. The lock and idle
 * flag allow one page build at a time. Key presses in the pane reach onKeyPressed through
 * PrayerKeyAdapter, and the up and down arrows scroll one block via scrollByKey.
 */
package com.quadalix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;

public class PrayerDialog extends JDialog
{
        /**
         * Must be declared before stepNames, because static fields initialise in textual order and
         * stepNames reads this bundle.
         */
        static ResourceBundle resourceBundle = 
            ResourceBundle.getBundle("resources.StringResource", 
            Locale.getDefault());        

        /**
         * Monitor held for the whole page build, so builds from different threads run one after
         * another.
         */
        private Object lock = new Object();
        /**
         * Guard flag: true means a render may start. onStepSelected clears it while building a
         * page, so a nested selection event on the same thread, which can re-enter the lock, is
         * ignored.
         */
        private boolean idle = true;
        
        private boolean ready = false;

        /**
         * Closes the table, body and html opened by the header built in onStepSelected; keep the
         * two in step.
         */
        private String htmlFooter = 
        "</table></body></html>" ;        
        /**
         * Point size for the translation class; the Urdu class uses fontSize + 4, so 14pt.
         */
        private int fontSize = 10;              
	/**
	 * Point size of the QuranArabic class in all three header variants.
	 */
	private int arabicFontSize = 24;
        
	/**
	 * Order matters: list row i loads /salat/(i+1).dat, so entry 0 reads 1.dat and the 24th entry
	 * reads 24.dat. Reordering these pairs names with the wrong files.
	 */
	public final static String [] stepNames = 
		{
		resourceBundle.getString("Normal_Athan"),
		resourceBundle.getString("Fajr_Athan"),
		resourceBundle.getString("Takbir_Tahrimah"),
		resourceBundle.getString("Du_a_Istaftah_1"),
		resourceBundle.getString("Du_a_Istaftah_2"),
		resourceBundle.getString("Ta_awwudh"),
		resourceBundle.getString("Fatiha"),
		resourceBundle.getString("After_Fatiha_1"),
		resourceBundle.getString("After_Fatiha_2"),
		resourceBundle.getString("After_Fatiha_3"),
		resourceBundle.getString("Ruku_"),
		resourceBundle.getString("Qawmah"),
		resourceBundle.getString("Du_a_Qawah"),
		resourceBundle.getString("Sajdah"),
		resourceBundle.getString("Jalsah_1"),
		resourceBundle.getString("Jalsah_2"),
		resourceBundle.getString("Tashahud"),
		resourceBundle.getString("Durud"),
		resourceBundle.getString("Dua_after_Durud"),
		resourceBundle.getString("Salam"),
		resourceBundle.getString("Du_a_Qunut"),
		resourceBundle.getString("Du_a_after_Salam_1"),
		resourceBundle.getString("Du_a_after_Salam_2"),
		resourceBundle.getString("Du_a_after_Salam_3")
		};
        	 

        /**
         * Created in buildUi; onStepSelected hides and shows textScroll around each content swap.
         */
        JScrollPane listScroll = null;
        JScrollPane textScroll = null;
	JList stepList = new JList();
        JTextPane textPane = new JTextPane();        
	/**
	 * Uses a null layout, so its children are placed only by the fixed bounds set in buildUi.
	 */
	public JPanel panel = new JPanel();
	BorderLayout layout = new BorderLayout();

	/**Construct the dialog*/
	public PrayerDialog()
	{
	// A failure in buildUi is only printed, which can leave a partly built dialog.
	try
	{
		buildUi();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	}

	/**Component initialization*/
	private void buildUi() throws Exception
	{
        this.getContentPane().setLayout(layout);        
        // With a null layout the two scroll panes keep their fixed rectangles and do not resize
        // with the dialog.
        panel.setLayout(null);
        DefaultListModel data = new DefaultListModel();
        // Model order matches stepNames, so a list index maps directly to a step name and its
        // resource file.
        for(int i = 0; i < stepNames.length; i++)
        {
            data.addElement(stepNames[i]);
        }

        stepList.setModel(data);
        // Registered before the initial selection at the end of this method, so that selection
        // reaches the handler.
        stepList.addListSelectionListener(new ListSelectionHandler(this));
        listScroll = new JScrollPane(stepList);        
        // List 126 px wide at x 5, text area 386 px wide from x 135, both 247 px tall; the 4 px
        // gap keeps them apart.
        listScroll.setBounds(new Rectangle(5, 5, 126, 247));
        textScroll = new JScrollPane(textPane);
        textScroll.setBounds(new Rectangle(135, 5, 386, 247));

        panel.setBackground(Color.white);
        textPane.setBackground(new Color(255,252,214));
        textPane.setEnabled(true);
        textPane.setBorder(null);
        textPane.setDoubleBuffered(true);
        textPane.setEditable(false);
        textPane.setDragEnabled(false);
        
        // The HTML content type is needed for the page strings built in onStepSelected to render
        // as markup.
        textPane.setContentType("text/html");
        textPane.setFocusable(true);
        // Key presses in the pane are routed to onKeyPressed through PrayerKeyAdapter.
        textPane.addKeyListener(new PrayerKeyAdapter(this));
        textPane.setDisabledTextColor(Color.black);
        textPane.setVisible(true);        

        panel.add(textScroll);
        panel.add(listScroll);
        this.getContentPane().add(panel, BorderLayout.CENTER);
        this.ready = true;

        // Done last, after all components exist. Selecting row 0 fires a selection event, so the
        // first step's page is rendered on opening.
        stepList.setSelectedIndex(0);
	}

    /**
     * Builds one complete HTML page for the selected step and replaces the pane's content with it.
     * It holds lock throughout and runs on whatever thread delivers the event.
     */
    public void onStepSelected(ListSelectionEvent e)
    {
        synchronized(lock)
        {
            // Runs only when no page is being built and a row is selected; a selection that
            // arrives during a build is dropped, not queued, and a cleared one keeps the page.
            if(idle && stepList.getSelectedIndex() >= 0)
            {
                idle = false;
                StringBuffer outputBuffer = new StringBuffer();                
                String content = "";
                String htmlHeader = "";
                
                // The header is chosen by the os.name prefix: Mac, Windows, or any other system.
                // The variants differ only in their Arabic and Urdu font families, and all three
                // open the right-to-left table.
                if(System.getProperty("os.name")
                   .startsWith("Mac"))
                htmlHeader = 
                    new StringBuffer().append(
                        "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head>"+
                        "<style type=\"text/css\"><!-"+
                        "-.QuranTranslation {  PADDING-BOTTOM: 5px; font-family: "+
                        "Verdana, Arial, Helvetica, sans-serif; font-size: "+ fontSize +
                        "pt; font-weight: normal; color: #354D25; text-decoration: none} .Quran"+
                        "Arabic {  PADDING-BOTTOM: 15px; font-family: Geeza Pro, Lateef, Lateef-"+
                        "AAT; font-size: " + arabicFontSize + "pt ; font-style: normal; line-height: normal; font-weight: normal;"+
                        " font-variant: normal; color: #000000; text-decoration: none; dir: rtl}"+
                        " .QuranUrdu {  PADDING-BOTTOM: 15px; font-family: "+
                        " Geeza Pro,Traditional Arabic, Simplified Arabic; font-size: " + (fontSize+4) + "pt ; font-style:"+ 
                        " normal; line-height: normal; font-weight: normal; font-variant: normal;"+
                        " color: #354D25; text-decoration: none; dir: rtl}.QuranHeading {"+ 
                        "  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif;"+
                        " font-size: 9pt; font-weight: normal; color: #000088; text-decoration: none}--></style>"+
                        "</head><body><table border=0 cellpadding=0 cellspacing=0 width=\"100%\" dir=\"rtl\">").toString();                
                else if(System.getProperty("os.name")
                   .startsWith("Windows"))
                htmlHeader = 
                    new StringBuffer().append(
                        "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head>"+
                        "<style type=\"text/css\"><!-"+
                        "-.QuranTranslation {  PADDING-BOTTOM: 5px; font-family: "+
                        "Verdana, Arial, Helvetica, sans-serif; font-size: "+ fontSize + 
                        "pt; font-weight: normal; color: #354D25; text-decoration: none} .Quran"+
                        "Arabic {  PADDING-BOTTOM: 15px; font-family: Lateef; font-size: " +
                                arabicFontSize + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant:"+
                        " normal; color: #000000; text-decoration: none; dir: rtl} .QuranUrdu {  PADDING-BOTTOM: 15px;"+
                        " font-family: Arial, Tahoma; font-size: " + (fontSize+4) + "pt ; font-style: normal; line-height: normal;"+
                        " font-weight: normal; font-variant: normal; color: #354D25; "+
                        "text-decoration: none; dir: rtl}.QuranHeading {  PADDING-BOTTOM:"+
                        " 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: 9pt; "+
                        "font-weight: normal; color: #000088; text-decoration: none}--"+
                        "></style></head><body><table border=0 cellpadding=0 cellspacing=0 width=\"100%\" dir=\"rtl\">"
                        ).toString();                
                else
                htmlHeader = 
                    new StringBuffer().append(
                        "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head>"+
                        "<style type=\"text/css\"><!-"+
                        "-.QuranTranslation {  PADDING-BOTTOM: 5px; font-family: "+
                        "Verdana, Arial, Helvetica, sans-serif; font-size: "+ fontSize + 
                        "pt; font-weight: normal; color: #354D25; text-decoration: none} .Quran"+
                        "Arabic {  PADDING-BOTTOM: 15px; font-family: " +
                        "Lateef, Arial, Times New Roman; font-size: " + arabicFontSize + "pt ; font-style:"+
                        " normal; line-height: normal; font-weight: normal; font-variant: normal;"+
                        " color: #000000; text-decoration: none; dir: rtl} .QuranUrdu {  PADDING-BOTTOM: 15px;"+
                        " font-family: Arial, Tahoma; font-size: " + (fontSize+4) + "pt ; font-style: "+
                        "normal; line-height: normal; font-weight: normal; font-variant: normal;"+
                        " color: #354D25; text-decoration: none; dir: rtl}.QuranHeading {  PADDING-BOTTOM: 5px;"+
                        " font-family: Verdana, Arial, Helvetica, sans-serif; font-size: 9pt;"+
                        " font-weight: normal; color: #000088; text-decoration: none}--"+
                        "></style></head><body><table border=0 cellpadding=0 cellspacing=0 width=\"100%\" dir=\"rtl\">").toString();
                
                // The page is assembled in order: header, bold step-name heading, a spacer row,
                // the file's rows, then the footer.
                outputBuffer.append(htmlHeader);

                // The heading uses the same selected index as the resource path below, so the
                // title and the content always match.
                outputBuffer.append( 
                    new StringBuffer().append(
                    "<tr><td colspan='3' class='QuranHeading'><b>").append(stepNames[stepList.getSelectedIndex()])
                        .append("</b></td></tr>").toString());
                        
                outputBuffer.append("<tr><td colspan='3' class='QuranHeading'>&nbsp;</td></tr>");
                
                try
                {
                    // Example: selected index 6 (Fatiha) reads /salat/7.dat, resolved from the
                    // classpath root because the path starts with a slash.
                    String path = new StringBuffer().append("/salat/").
                        append(stepList.getSelectedIndex() + 1).
                            append(".dat").toString();
                    // Decoded as UTF-8. If opening or reading fails, the catch below keeps the
                    // rows appended so far, leaves out htmlFooter, and the page is still
                    // displayed.
                    BufferedReader reader = 
                        new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(path), "UTF8"));                        
                    // arabicLine flips on every non-blank line, true for the 1st, 3rd and later odd lines
                    // (Arabic). paleBackground flips only after a translation line, so each
                    // Arabic/translation pair shares one background.
                    String s = null;boolean paleBackground = true;boolean arabicLine = true;
                    // Lines alternate between Arabic text and its translation
                    while ((s = reader.readLine()) != null)
                    {
                        // Blank lines are skipped without flipping arabicLine, so blank lines in
                        // the file do not break the Arabic/translation pairing.
                        if(s.trim().length() == 0)
                            continue;
                            
                        if(arabicLine)
                        {                    
                            // Pale rows set no bgcolor, so the pane's cream background shows
                            // through; the other rows are painted white. Example: pairs 1, 3 and 5
                            // are cream and pairs 2 and 4 are white.
                            if(paleBackground)
                            {
                                outputBuffer.append("<tr><td valign='top' width='3px'>&nbsp;</td>");

                                outputBuffer.append("<td class='QuranArabic' align='right' dir='rtl'  width='99%'>");
                                outputBuffer.append(s);
                                outputBuffer.append("</td><td>&nbsp;&nbsp;</td></tr>");
                            }
                            else
                            {
                                outputBuffer.append("<tr><td bgcolor='#FFFFFF' valign='top' width='3px'>&nbsp;</td>");

                                outputBuffer.append("<td class='QuranArabic' align='right' bgcolor='#FFFFFF' dir='rtl'  width='99%'>");
                                outputBuffer.append(s);
                                outputBuffer.append("</td><td>&nbsp;&nbsp;</td></tr>");
                            }                        
                        }
                            else
                        {
                            if(paleBackground)
                            {
                                outputBuffer.append("<tr><td valign='top' width='3px'>&nbsp;</td>");
                                outputBuffer.append("<td class='QuranTranslation' align='left'  width='99%'>");
                                outputBuffer.append(s);
                                outputBuffer.append("</td><td>&nbsp;&nbsp;</td></tr>");
                            }
                            else
                            {
                                outputBuffer.append("<tr><td bgcolor='#FFFFFF' valign='top' width='3px'>&nbsp;</td>");
                                outputBuffer.append("<td class='QuranTranslation' align='left' bgcolor='#FFFFFF' width='99%'>");
                                outputBuffer.append(s);
                                outputBuffer.append("</td><td bgcolor='#FFFFFF'>&nbsp;&nbsp;</td></tr>");
                            }

                            // Flipped only after a translation line, so the background changes
                            // once per completed pair.
                            paleBackground = ! paleBackground;                        
                            
                        }
                        arabicLine = ! arabicLine;                    
                    }
                    reader.close();
                    // The footer is appended only after the whole file has been read.
                    outputBuffer.append(htmlFooter);
                }
                catch(Exception ex){ }                                                                        

                // Both the pane and its scroll pane are hidden around setText and shown again
                // afterwards, whether or not setText throws.
                textScroll.setVisible(false);
                textPane.setVisible(false);
                try
                {
                    textPane.setText(outputBuffer.toString());
                    // Caret at 0 brings the view back to the top of the new page.
                    textPane.setCaretPosition(0);
                }
                catch(Exception ee)
                {

                }
                textPane.setVisible(true);        
                textScroll.setVisible(true);

                // Clearing the guard lets the next selection render.
                idle = true;
            }
        }
    }	

    /**
     * Only the codes equal to KeyEvent.VK_DOWN or KeyEvent.VK_UP are handled and consumed; other
     * keys pass on to the pane.
     */
    public void onKeyPressed(KeyEvent e)
    {
        if (e.getKeyCode()==KeyEvent.VK_DOWN
                || e.getKeyCode()==KeyEvent.VK_UP)
            {            
                // Consuming the event keeps the pane's own arrow-key caret handling from running
                // as well.
                scrollByKey(e);            
                e.consume();        
            }
        
    }        

    /**
     * Moves the vertical scroll bar by its block increment, down for VK_DOWN and up for VK_UP. The
     * bar clamps the value to its range, so repeated presses stop at either end.
     */
    public void scrollByKey(KeyEvent e)
    {
        try
        {
            if (e.getKeyCode()==KeyEvent.VK_DOWN) {
                textScroll.getVerticalScrollBar().setValue(
                        textScroll.getVerticalScrollBar().getValue()
                        + textScroll.getVerticalScrollBar().getBlockIncrement());                
            } else if (e.getKeyCode()==KeyEvent.VK_UP) {
                
                textScroll.getVerticalScrollBar().setValue(
                        textScroll.getVerticalScrollBar().getValue()
                        - textScroll.getVerticalScrollBar().getBlockIncrement());            
            }
            
            // Consumes every key that reaches this method, not only the arrows; this matters when
            // DialogKeyAdapter calls it directly.
            e.consume();
        }catch(Exception xer){}
    }

}
