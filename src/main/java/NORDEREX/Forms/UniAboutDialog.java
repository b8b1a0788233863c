/*
 * Undecorated modal about box that shows a program's icon, name and version over a background
 * image, with an image that opens a web page in the default browser when clicked. The constructor
 * stores the program name statically before initComponents, because initComponents builds the
 * icon's resource path from it. The name and version text is set afterwards, and the OK button
 * disposes the dialog.
 */
package NORDEREX.Forms;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UniAboutDialog extends JDialog {

    /**
     * Static, so each new instance overwrites it. It must be non-null before initComponents runs,
     * or toLowerCase throws a NullPointerException.
     */
    private static String programName = null;

    /** Creates new form UniAboutDialog */
    public UniAboutDialog(java.awt.Frame parent, String progName, String version) {
        super(parent, true);  
        // Has to come before initComponents, which reads it for the icon path.
        programName = progName;
        initComponents();
        jLabel5.setText("<html><b>" + progName + "</b><br>" + version + "</html>");
        // The raised bevel serves as the only visible edge, since the dialog has no window
        // decorations.
        getRootPane().setBorder(BorderFactory.createRaisedBevelBorder());
        setLocationRelativeTo(parent);
        // Packs again after the label text has changed.
        pack();

        

    }

    private void initComponents() {
        mainPanel = new JPanel();
        jButton1 = new JButton();
        jLabel5 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        picBackground = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setUndecorated(true);

        mainPanel.setBackground(new java.awt.Color(0, 0, 0));
        // Children are placed by absolute bounds, and an earlier-added child paints above a later
        // one, so the background added last lies underneath everything.
        mainPanel.setLayout(null);

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        mainPanel.add(jButton1);
        jButton1.setBounds(145, 300, 70, 20);

        jLabel5.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD | java.awt.Font.ITALIC, 18)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 0, 0));
        mainPanel.add(jLabel5);
        jLabel5.setBounds(185, 30, 190, 100);

        // Looks up "<name lower-cased>.png" in the Images resources. For example, "Foo" gives
        // "/NORDEREX/Images/foo.png".
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/NORDEREX/Images/" + programName.toLowerCase() + ".png")));
        mainPanel.add(jLabel2);
        jLabel2.setBounds(30, 20, 150, 150);

        jLabel3.setForeground(new java.awt.Color(0, 0, 0));
        jLabel3.setText("<html>\u00a9 Copyright Northwind Labs\u2122</html>");
        mainPanel.add(jLabel3);
        jLabel3.setBounds(50, 270, 250, 30);

        jLabel1.setBackground(new java.awt.Color(0, 0, 0));
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NORDEREX/Images/unibase.png"))); // NOI18N
        jLabel1.setText("jLabel1");
        jLabel1.setFocusable(false);
        jLabel1.setToolTipText("click here to navigate to our website...");
        // Shows a hand cursor while hovering and opens the page on click; failures are only
        // printed.
        jLabel1.addMouseListener(new MouseAdapter () {
            public void mouseEntered(MouseEvent me) {
                jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent me) {
                jLabel1.setCursor(Cursor.getDefaultCursor());
            }

            public void mouseClicked(MouseEvent me) {
                try {
                    URI url = new URI("http://www.vendor.example");
                    // The check only prints a message, so an unsupported desktop reaches
                    // getDesktop, which throws UnsupportedOperationException into the catch below.
                    if (!Desktop.isDesktopSupported()) {
                        System.out.println("Desktop not supported");
                    }
                    Desktop.getDesktop().browse(url);
                }catch(Exception exc) {
                    System.out.println("Unable to browse..." + exc.getMessage());
                }
            }

        });

        mainPanel.add(jLabel1);
        jLabel1.setBounds(20, 110, 300, 220);

        picBackground.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NORDEREX/Images/blueBackround.jpg"))); // NOI18N
        picBackground.setText("jLabel2");
        mainPanel.add(picBackground);
        // Offset negatively so the 640x540 image runs past every edge of the roughly 362x332
        // panel.
        picBackground.setBounds(-100, -150, 640, 540);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
        );
        // Fixes the panel's height at 332, while the width is at least 362 and may grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposing releases the window; a new instance is needed to show the box again.
        dispose();
    }

    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JPanel mainPanel;
    private JLabel picBackground;

}
