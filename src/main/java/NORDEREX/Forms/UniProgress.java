package NORDEREX.Forms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Non-modal dialog showing a 0–100 bar, a text line, or both, depending on progOptions.
 */
public class UniProgress extends JDialog {

    //declaring variables
    JProgressBar pbar;
    JLabel progLabel;
    
    //enum to choose the type of progrss it should show
    public enum progOptions {
        BARONLY, TEXTONLY, BARANDTEXT 
    };
    
    progOptions progType = progOptions.BARONLY;

    /**
     * intialize progress form
     * 
     * @param parent
     * @param message
     * @param type
     */
    public UniProgress(javax.swing.JFrame parent, String message, progOptions type) {
        super(parent, message, false);  //make it non-modal
        initProgress(parent, type);
    }

    /**
     * initialize progress form
     * 
     * @param parent
     * @param message
     * @param type
     */
    public UniProgress(javax.swing.JDialog parent, String message, progOptions type) {
        super(parent, message, false);  //make it non-modal
        initProgress(parent, type);
    }

    /**
     * do all initialization here
     * 
     * @param comp
     * @param type
     */
    private void initProgress(Component comp, progOptions type) {
        progType = type;
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // TEXTONLY creates no bar and BARONLY creates no label. So updateLimits must not be used
        // in TEXTONLY mode, and getText must not be used in BARONLY mode.
        if (progType != progOptions.TEXTONLY) {
            pbar = new JProgressBar(0, 100);
            pbar.setValue(0);
            panel.add(pbar, BorderLayout.CENTER);
        }
        if (progType != progOptions.BARONLY) {
            progLabel = new JLabel("", JLabel.CENTER);
            panel.add(progLabel, BorderLayout.SOUTH);
        }
        this.getContentPane().add(panel);
        this.pack();
        // Replaces the packed size with a fixed 300x100.
        this.setSize(new Dimension(300, 100));
        // centre over the owner, or on the screen while the owner isn't shown
        this.setLocationRelativeTo(comp);
    }

    public UniProgress(javax.swing.JDialog parent, String message) {
        this(parent, message, progOptions.BARONLY);
    }

    /**
     * update the progress bar
     * 
     * @param i
     */
    public void updateProgress(Integer i) {
        if (progType != progOptions.TEXTONLY) {
            // A null Integer throws on unboxing. Values outside the limits are clamped by the
            // bar's model.
            pbar.setValue(i);
            // Paints now instead of queueing a repaint, so the bar advances even while the calling
            // thread stays busy.
            pbar.paintImmediately(0, 0, pbar.getWidth(), pbar.getHeight());
        }
    }
    
    /**
     * update the progress bar and message
     * 
     * @param msg
     * @param i
     */
    public void updateProgress(String msg, Integer i) {
        // The text update is skipped in BARONLY mode and the bar update in TEXTONLY mode, so this
        // call is valid in every mode.
        updateProgress(i);
        updateText(msg);
        this.repaint();
    }

    /**
     * update the message
     * 
     * @param msg
     */
    public void updateText(String msg) {
        if (progType != progOptions.BARONLY) {
            progLabel.setText(msg);
            progLabel.repaint();
        }
    }
    
    /**
     * return the progress message
     * 
     * @return
     */
    public String getText() {
        return progLabel.getText(); 
    }
    
    /**
     * update progress bar limits
     * 
     * @param min
     * @param max
     */
    public void updateLimits(int min, int max) {
        pbar.setMinimum(min);
        pbar.setMaximum(max);
    }

}
