/*
 * Opens a dialog holding one button; each click passes an upload address, two string arguments,
 * null proxy settings and the enclosing dialog to Main.getUploadFile, printing the returned string
 * or the exception message to standard output.
 */
import NORDEREX.Main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

public class Tester {

    public static void main(String[] args) {
        
        try {

            String webPath = "http://203.0.113.5/ubterm/Software/GalreNo/update/";
            String prodName = "GalreNo";
            String localPath = "C:\\program files\\Northwind Systems\\UVTerm\\";
            
            
            JDialog frame = new JDialog();
            
            JButton button = new JButton("Test Upload");
            button.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The cast holds because this listener is attached only to this button, and
                    // the four parent hops below reach the dialog only while the button sits
                    // directly in its content pane.
                    JButton b1 = (JButton)e.getSource();
                    // Walk up from the button to the enclosing dialog
                    javax.swing.JDialog dialog = (javax.swing.JDialog)b1.getParent().getParent().getParent().getParent();
                    String[] proxySettings = null;
                    String url = "http://uploads.example/Uploadv2/Default.aspx?branch=OUW&convert=true";
                    
                    try {
                        String result = NORDEREX.Main.getUploadFile(url, "1", "123", null, proxySettings, dialog);
                        System.out.println(result);
                    }catch (Exception exc) {
                        System.out.println("error-" + exc.getMessage());
                    }
                }
            });
            
            frame.getContentPane().add(button);
            // Packing sizes the dialog to the button before it is shown.
            frame.pack();
            frame.setVisible(true);
        }catch (Exception e) {
            System.out.println("error-" + e.getMessage());
        }
        
    }
    
}
