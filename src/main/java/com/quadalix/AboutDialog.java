/*
 * Builds a fixed-size, non-resizable About box whose labels and Close button sit at absolute
 * positions on a content pane with no layout manager. Texts come from the string bundle for the
 * default locale, and the title and version come from PrayerTimesPC. A mouse click on Close
 * reaches closeDialog through AboutCloseListener, which disposes the dialog.
 */
package com.quadalix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AboutDialog extends JDialog {

    /**
     * Loaded once for the class. A missing key in any getString call below throws, and the
     * constructor only prints that exception.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
    JLabel titleLabel = new JLabel();
    JLabel subtitleLabel = new JLabel();
    JLabel versionLabel = new JLabel();
    JLabel copyrightLabel = new JLabel();
    JButton closeButton = new JButton();

    //Construct the dialog
    public AboutDialog() {
        // DISPOSE_ON_CLOSE frees the dialog when its window is closed, just as the Close button
        // does. A failure in buildUi is only printed, which leaves a partly built dialog.
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            buildUi();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void buildUi() throws Exception  {
        // The window is 316 by 124 pixels. Each child needs its own setBounds because the content
        // pane gets no layout manager below.
        this.setBounds(0, 0, 316, 124);

        titleLabel.setFont(new Font("Arial", Font.BOLD, 16));
        titleLabel.setForeground(new Color(0, 138, 201));
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setText(PrayerTimesPC.strTitle);
        titleLabel.setBounds(new Rectangle(3, 5, 189, 20));
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(new Color(255, 255, 220));
        this.setResizable(false);
        this.setTitle(bundle.getString("About_Prayer_Times_PC"));
        versionLabel.setFont(new Font("Arial", Font.BOLD, 9));
        versionLabel.setForeground(new Color(255, 125, 0));
        // With version 1.22 the label reads v1.22.
        versionLabel.setText("v" + PrayerTimesPC.version);
        versionLabel.setBounds(new Rectangle(171, 10, 75, 16));
        this.getContentPane().add(subtitleLabel);
        closeButton.setBounds(new Rectangle(110, 70, 96, 27));
        closeButton.setText(bundle.getString("Close"));
        // A mouse listener reacts only to clicks, so pressing the button from the keyboard does
        // not close the dialog.
        closeButton.addMouseListener(new com.quadalix.AboutCloseListener(this));
        copyrightLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        copyrightLabel.setText(bundle.getString("Copyrights_2007"));
        copyrightLabel.setBounds(new Rectangle(3, 45, 328, 23));
        this.getContentPane().add(titleLabel, null);
        this.getContentPane().add(copyrightLabel);
        this.getContentPane().add(closeButton);
        this.getContentPane().add(versionLabel);
        subtitleLabel.setFont(new Font("Arial", Font.ITALIC, 9));
        subtitleLabel.setText(bundle.getString("for_Windows_Mac_OS_X"));
        subtitleLabel.setBounds(new Rectangle(25, 21, 197, 20));
    }

    /**
     * Ignores the event and disposes the dialog, which releases its native window.
     */
    public void closeDialog(MouseEvent e) {
        dispose();
    }
}
