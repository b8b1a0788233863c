/*
 * Checks UniProgress in two modes. With BARANDTEXT the JProgressBar and the text follow each
 * update; with TEXTONLY the text follows and the dialog has no bar. Neither test shows the dialog;
 * values are read straight from the components.
 */
package NORDEREX.Forms;

import static NORDEREX.Forms.SwingHelper.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

import org.junit.Test;

public class UniProgressTest {

    @Test
    public void barAndTextFollowUpdates() {
        UniProgress progress = new UniProgress(new JDialog(), "Progress", UniProgress.progOptions.BARANDTEXT);
        JProgressBar bar = all(progress, JProgressBar.class).get(0);
        progress.updateProgress("half", 50);
        assertEquals(50, bar.getValue());
        assertEquals("half", progress.getText());
        // updateLimits sets the bar's minimum and maximum.
        progress.updateLimits(10, 200);
        assertEquals(10, bar.getMinimum());
        assertEquals(200, bar.getMaximum());
    }

    @Test
    public void textOnlyTakesProgressWithoutBar() {
        UniProgress progress = new UniProgress(new JDialog(), "Progress", UniProgress.progOptions.TEXTONLY);
        // The number is accepted without error even though there is no bar to show it.
        progress.updateProgress("step 3", 3);
        assertEquals("step 3", progress.getText());
        assertTrue(all(progress, JProgressBar.class).isEmpty());
    }

}
