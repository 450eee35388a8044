/*
 * Input verifier that accepts a text field only when its whole text parses as an int.
 */
package app.alarm;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class IntegerFieldVerifier extends InputVerifier {

  public IntegerFieldVerifier() {
  }

  public boolean verify(JComponent component) {
    // The component must be a JTextField; the cast happens outside the try.
    JTextField text = (JTextField)component;
    // Blank or whitespace-only text fails here; the untrimmed text is parsed next, so " 12" is
    // rejected as well.
    if (text.getText().trim().length() == 0) {
      return false;
    }
    else {
      try {
        Integer.parseInt(text.getText());
        return true;
      }
      catch (Exception ex) {
        return false;
      }
    }
  }
}
