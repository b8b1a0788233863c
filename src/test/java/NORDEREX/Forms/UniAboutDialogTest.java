/*
 * Checks that UniAboutDialog shows the given name and version in its labels and that its OK button
 * disposes the dialog.
 */
package NORDEREX.Forms;

import static NORDEREX.Forms.SwingHelper.all;
import static NORDEREX.Forms.SwingHelper.button;
import static NORDEREX.Forms.SwingHelper.whenShown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.Test;

public class UniAboutDialogTest {

    @Test
    public void showsNameAndVersionAndOkCloses() {
        UniAboutDialog about = new UniAboutDialog(null, "GalreNo", "Version 1.0");
        String text = "";
        for (JLabel label : all(about, JLabel.class)) text += label.getText();
        assertTrue(text, text.contains("GalreNo") && text.contains("Version 1.0"));
        // Registered before setVisible because setVisible(true) blocks until OK is pressed;
        // isDisplayable being false afterwards shows OK disposed the dialog rather than only
        // hiding it.
        whenShown(w -> w == about, w -> button(w, "OK").doClick());
        about.setVisible(true);
        assertFalse(about.isDisplayable());
    }

}
