/*
 * Modal dialog that edits how the program connects to the Internet and passes server and
 * auto-update choices through to an Advanced dialog. The constructor picks one of three radio
 * modes from proxyParms and seeds the static server fields. Apply checks the enabled fields,
 * encodes the choice as a tilde-separated string in the static returnString and hides the dialog.
 * Cancel sets returnString to null. Because all results are static, a caller reads returnString,
 * getServer and getAutoUpdate after setVisible(true) returns, and the next instance overwrites
 * them.
 */
package NORDEREX.Forms;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class SettingsForm extends JDialog {
    
    /**
     * Result of the last Apply or Cancel. Null means direct connection or cancel; manual mode
     * gives "host~port~name~password" and browser mode "null~null~name~password~". Closing through
     * the window's close control leaves whatever an earlier instance stored.
     */
    public static String returnString = null;
    /**
     * Holds the Advanced dialog from the most recent press of the Advanced button; each press
     * replaces it.
     */
    private static Advanced advanced = null;
    /**
     * Seeded from servers[0], replaced by the Advanced dialog's choice and exposed through
     * getServer.
     */
    private static String currentServer;
    /**
     * Taken from servers[1] and only handed to the Advanced dialog as its default.
     */
    private static String defaultServer;
    /**
     * Parsed from servers[2] when present; without a third element it becomes true.
     */
    private static boolean autoUpdate;
    
   
    /**
     * A non-null proxyParms must have at least four elements, since indexes 0 to 3 are read, and
     * servers needs at least two.
     */
    public SettingsForm(java.awt.Frame parent, String[] proxyParms, String[] servers) {
        super(parent, true);
        initComponents();
        
        // With no saved proxy, direct mode is selected and all four fields are disabled.
        if (proxyParms == null) {
            directConnection.setSelected(true);
            proxyField.setEnabled(false); 
            portField.setEnabled(false); 
            nameField.setEnabled(false); 
            passwordField.setEnabled(false); 
        } else if  (proxyParms[0].equals("")) {
            browserSettings.setSelected(true);
            proxyField.setEnabled(false); 
            portField.setEnabled(false); 
            nameField.setText(proxyParms[2]); 
            passwordField.setText(proxyParms[3]); 
        } else {
            proxyConnection.setSelected(true);
            proxyField.setText(proxyParms[0]); 
            portField.setText(proxyParms[1]);
            nameField.setText(proxyParms[2]); 
            passwordField.setText(proxyParms[3]);
        }
        
        currentServer = servers[0];
        defaultServer = servers[1];
        // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true and
        // "yes" gives false.
        if (servers.length >= 3) autoUpdate = Boolean.valueOf(servers[2]);
        else autoUpdate = true;
        
        // Runs after initComponents has packed the dialog, so centring uses its final size.
        setLocationRelativeTo(parent);
    }
    
    /**
     * Creates every widget field, so it must run before the constructor touches any of them.
     */
    private void initComponents() {
        buttonGroup = new ButtonGroup();
        mainPanel = new JPanel();
        directConnection = new JRadioButton();
        proxyConnection = new JRadioButton();
        applyButton = new JButton();
        cancelButton = new JButton();
        jPanel1 = new JPanel();
        jLabel4 = new JLabel();
        proxyField = new JTextField();
        portField = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        nameField = new JTextField();
        passwordField = new JPasswordField();
        advancedButton = new JButton();
        browserSettings = new JRadioButton();

        // Makes the three mode buttons mutually exclusive; none is selected until the constructor
        // chooses one.
        buttonGroup.add(directConnection);
        buttonGroup.add(proxyConnection);
        buttonGroup.add(browserSettings);

        // The close control disposes the window, while Apply and Cancel only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Proxy Settings");
        setResizable(false);

        mainPanel.setBorder(BorderFactory.createTitledBorder("Settings"));

        directConnection.setText("Direct connection to the Internet");
        directConnection.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        directConnection.setMargin(new java.awt.Insets(0, 0, 0, 0));
        directConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                directConnectionActionPerformed(evt);
            }
        });
        
        proxyConnection.setText("Manual proxy configuration:");
        proxyConnection.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        proxyConnection.setMargin(new java.awt.Insets(0, 0, 0, 0));
        proxyConnection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                proxyConnectionActionPerformed(evt);
            }
        });

        applyButton.setText("Apply");
        applyButton.setToolTipText("Apply these settings");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        // With no layout manager, the fields are placed by setBounds pixel positions, e.g. the
        // 160-wide host field spans x 80 to 240, the Port label sits at 250 and the port field at
        // 290.
        jPanel1.setLayout(null);

        jLabel4.setText("HTTP Proxy:");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 10, 70, 20);

        proxyField.setColumns(3);
        jPanel1.add(proxyField);
        proxyField.setBounds(80, 10, 160, 20);
        jPanel1.add(portField);
        portField.setBounds(290, 10, 40, 20);

        jLabel5.setText("Port:");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(250, 10, 40, 20);

        jLabel6.setText("User Name:");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(10, 40, 70, 20);

        jLabel7.setText("Password:");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(10, 70, 70, 20);
        jPanel1.add(nameField);
        nameField.setBounds(80, 40, 250, 20);
        jPanel1.add(passwordField);
        passwordField.setBounds(80, 70, 250, 20);
        
        advancedButton.setText("Advanced");
        advancedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advancedButtonActionPerformed(evt);
            }
        });

        browserSettings.setText("Use default browser settings");
        browserSettings.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        browserSettings.setMargin(new java.awt.Insets(0, 0, 0, 0));
        browserSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browserSettingsActionPerformed(evt);
            }
        });
        
       
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Stacks the three mode buttons at the left, with the fixed 345-wide field panel and the
        // button row indented 9 pixels under the manual option.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(directConnection, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                        .addGap(50, 50, 50))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(browserSettings, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                        .addGap(50, 50, 50))    
                    .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(proxyConnection, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addComponent(advancedButton)
                                        .addGap(106, 106, 106)
                                        .addComponent(applyButton, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap())))
        );
        // Top-to-bottom order is direct, browser, manual, the 102-high field panel, then the three
        // buttons aligned on a shared baseline.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(directConnection)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(browserSettings)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(proxyConnection)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(applyButton)
                    .addComponent(cancelButton)
                    .addComponent(advancedButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Leaves any typed text in place; it is ignored because Apply stores null in direct mode.
     */
    private void directConnectionActionPerformed(ActionEvent evt) {
        proxyField.setEnabled(false); 
        portField.setEnabled(false); 
        nameField.setEnabled(false); 
        passwordField.setEnabled(false); 
        
    }

    private void proxyConnectionActionPerformed(ActionEvent evt) {
        proxyField.setEnabled(true); 
        portField.setEnabled(true); 
        nameField.setEnabled(true); 
        passwordField.setEnabled(true); 
    }

    /**
     * Produces the same null as direct mode, so the caller cannot tell cancel from direct.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        returnString = null;
        setVisible(false);
    }

    private void applyButtonActionPerformed(ActionEvent evt) {
        // The port field is enabled only in manual mode, so validation runs only there.
        if (portField.isEnabled()) {
            String msg = "";
            if (proxyField.getText().equals("")) msg = msg + "Proxy Server\r\n";
            if (portField.getText().equals("")) msg = msg + "Proxy Port\r\n";
            // A user name is demanded only when a password is given. For example, host "proxy",
            // empty port, password "x" and empty name list both Proxy Port and User Name.
            if (!String.valueOf(passwordField.getPassword()).equals("")) {
                if (nameField.getText().equals("")) msg = msg + "User Name\r\n";
            }
            if (!msg.equals("")) {
                String newMsg = "Please complete the following before saving:\r\n" + msg;
                JOptionPane.showMessageDialog(this, newMsg, "Proxy Settings", JOptionPane.ERROR_MESSAGE);
            // Returns with the dialog still open and returnString unchanged.
            return;
            }
        }
        if (directConnection.isSelected()) returnString = null;
        else if (browserSettings.isSelected()) {
            String name = nameField.getText();
            String password = String.valueOf(passwordField.getPassword());
            // A blank name turns both name and password into the literal "null", giving
            // "null~null~null~null~".
            if (name.equals("")) {
                name = "null";
                password = "null";
            }
            returnString = "null~null~" + name + "~" + password + "~";
        }
        else {
            // For example, host "proxy", port "8080" and empty credentials give "proxy~8080~~",
            // with no trailing tilde, unlike browser mode.
            returnString = proxyField.getText() + "~" + portField.getText() + "~" 
                + nameField.getText() + "~" + String.valueOf(passwordField.getPassword());
        }
        setVisible(false);
    }

    private void advancedButtonActionPerformed(ActionEvent evt) {
        // The owner passed to the constructor is a Frame, so the cast holds for dialogs built
        // through it.
        advanced = new Advanced((Frame) this.getParent(), true, defaultServer, currentServer, autoUpdate);
        advanced.setVisible(true);
        // Read only after setVisible returns. Any exception is discarded: if getServer throws,
        // both values stay as they were, and if getAutoUpdate throws, only the server is updated.
        try {
            currentServer = advanced.getServer();
            autoUpdate = advanced.getAutoUpdate();
        }
        catch (Exception e) {}        
    }

    /**
     * Browser mode keeps host and port locked but lets the user enter credentials.
     */
    private void browserSettingsActionPerformed(ActionEvent evt) {
        proxyField.setEnabled(false); 
        portField.setEnabled(false); 
        nameField.setEnabled(true); 
        passwordField.setEnabled(true); 
    }

    private ButtonGroup buttonGroup;
    private JButton applyButton;
    private JButton cancelButton;
    private JRadioButton directConnection;
    private JRadioButton browserSettings;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel mainPanel;
    private JTextField nameField;
    private JPasswordField passwordField;
    private JTextField portField;
    private JRadioButton proxyConnection;
    private JTextField proxyField;
    private JButton advancedButton;
    
    /**
     * Returns null before any instance has been constructed.
     */
    public static String getServer() {
        return currentServer;
    }
    
    /**
     * Returns false, the default for a static boolean, before any instance has been constructed.
     */
    public static boolean getAutoUpdate() {
        return autoUpdate;
    }

}
