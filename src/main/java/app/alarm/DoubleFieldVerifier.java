/*
 * A Swing input verifier that accepts a text field only when its text is non-blank and parses as a
 * double.
 */
package app.alarm;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class DoubleFieldVerifier extends InputVerifier {
    public boolean verify(JComponent input)
    {
        JTextField field = (JTextField)input;
        if (field.getText().trim().length() == 0) return false;
        try {
            // parseDouble also accepts forms such as "1e1" or "NaN", so this check passes them.
            Double.parseDouble(field.getText());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
