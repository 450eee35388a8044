/*
 * Shows the oath dialog that gates the program's start. The Yes button starts disabled and is
 * enabled only while the check box is ticked, through SwearCheckBoxListener and onSwearToggled.
 * acceptSwear stores the oath in the shared PrayerTimesPC properties, saves them, sets
 * PrayerTimesPC.sworn, and opens MainWindow before disposing the dialog. The buy button goes
 * through BuyNowClickListener to openStore, which requests a web page and ends the program.
 */
package com.quadalix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ads.WebBrowser;

public class SwearDialog extends JDialog implements WindowListener {

    /**
     * Shared by all instances. Every visible text except the web address comes from it.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
    JLabel titleLabel = new JLabel();
    JButton yesButton = new JButton();
    JButton buyButton = new JButton();
    JLabel warningLabel = new JLabel();
    JCheckBox swearCheckBox = new JCheckBox();
    JLabel urlLabel = new JLabel();

    //Construct the dialog
    public SwearDialog() {
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception  {
        // The content pane has no layout manager, so each component's setBounds fixes its place in
        // this 400 by 230 window.
        this.setBounds(0, 0, 400, 230);

        titleLabel.setFont(new Font("Arial", Font.BOLD, 16));
        titleLabel.setForeground(new Color(0, 138, 201));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(bundle.getString("Prayer_Times_PC_Pro"));
        titleLabel.setBounds(new Rectangle(72, 2, 235, 20));
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(new Color(255, 255, 220));
        this.setResizable(false);
        this.setTitle(bundle.getString("Prayer_Times_PC_Pro"));
        yesButton.setBounds(new Rectangle(89, 143, 115, 27));
        // Starts disabled, so the oath cannot be accepted until onSwearToggled sees the box
        // ticked.
        yesButton.setEnabled(false);
        yesButton.setFont(new Font("Arial", Font.BOLD, 11));
        yesButton.setToolTipText("");
        yesButton.setText(bundle.getString("Yes_I_Swear"));
        yesButton.addMouseListener(new com.quadalix.ClickHandlerMouseAdapter(this));
        buyButton.setBounds(new Rectangle(209, 143, 153, 27));
        buyButton.setFont(new Font("Arial", Font.BOLD, 11));
        buyButton.setForeground(new Color(242, 69, 0));
        buyButton.setText(bundle.getString("Iwant_to_buy_now"));
        buyButton.addMouseListener(new BuyNowClickListener(this));
        warningLabel.setFont(new Font("Arial", Font.BOLD, 11));
        warningLabel.setText(bundle.getString("_html_I_swear_by"));
        warningLabel.setBounds(new Rectangle(21, 35, 349, 99));
        swearCheckBox.setOpaque(false);
        swearCheckBox.setBounds(new Rectangle(64, 146, 28, 20));
        swearCheckBox.addItemListener(new SwearCheckBoxListener(this));
        urlLabel.setForeground(new Color(0, 138, 187));
        urlLabel.setHorizontalAlignment(SwingConstants.CENTER);
        urlLabel.setText("http://www.prayer-vendor.example/");
        urlLabel.setBounds(new Rectangle(8, 177, 385, 14));
        this.getContentPane().add(titleLabel, null);
        this.getContentPane().add(warningLabel);
        this.getContentPane().add(buyButton);
        this.getContentPane().add(yesButton);
        this.getContentPane().add(swearCheckBox);
        this.getContentPane().add(urlLabel);
    }





    /**
     * Requires PrayerTimesPC.prayerProps to be loaded already, which the PrayerTimesPC constructor
     * does before showing this dialog.
     */
    public void acceptSwear(MouseEvent e) {
        // Swing hands mouse clicks to a disabled button too; Yes counts only once the box is ticked.
        if (!yesButton.isEnabled()) {
            return;
        }

        // The property is saved to the store, so the next start finds sworn set to yes and skips
        // this dialog.
        PrayerTimesPC.prayerProps.setProperty("sworn", "yes");
        PrayerPropsStore.saveProps();

        // PrayerTimesPC checks this flag once the modal dialog closes, and ends the program if it
        // is still false.
        PrayerTimesPC.sworn = true;
        openMainWindow();
        dispose();
    }

    public void openStore(MouseEvent e) {
        // WebBrowser is initialised before openUrl is called.
        WebBrowser.init();

        // Any exception from opening the page is ignored. The program waits two seconds after the
        // request and then exits whether or not the page opened.
        try {
            WebBrowser.openUrl("http://www.prayer-vendor.example/mobile/store.php?ref=ppcbuy");
            Thread.sleep(2000);
        } catch (Exception ex) {
        }
        System.exit(0);

    }

    /**
     * Keeps Yes enabled exactly while the box is ticked. Unticking disables it again, and
     * acceptSwear then returns early.
     */
    public void onSwearToggled(ItemEvent e) {
        if (swearCheckBox.isSelected()) {
            yesButton.setEnabled(true);
        }
        else {
            yesButton.setEnabled(false);
        }
    }

    /**
     * Validates the new main window's layout before making it visible.
     */
    private void openMainWindow() {
        MainWindow frame = new MainWindow();

        frame.validate();


        frame.setVisible(true);
    }

    /**
     * These window callbacks print a short word to standard output. windowActivated does nothing,
     * and windowClosed also ends the program.
     */
    public void windowOpened(WindowEvent windowEvent) {
        System.out.println("open");
    }

    public void windowClosed(WindowEvent windowEvent) {
        System.out.println("closed");
        System.exit(0);
    }

    public void windowClosing(WindowEvent windowEvent) {
        System.out.println("closing");
    }

    public void windowActivated(WindowEvent windowEvent) {

    }

    public void windowIconified(WindowEvent windowEvent) {
        System.out.println("icon");
    }

    public void windowDeiconified(WindowEvent windowEvent) {
        System.out.println("deicon");
    }

    public void windowDeactivated(WindowEvent windowEvent) {
        System.out.println("deac");
    }
}
