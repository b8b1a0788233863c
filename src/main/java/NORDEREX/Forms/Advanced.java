/*
 * Lets the user edit an update server address and an auto-update flag, and keeps the values it was
 * given until OK is pressed. The constructor stores the incoming values, fills the field and check
 * box, then places the dialog. Default only rewrites the text field, so it takes effect only if OK
 * follows. OK copies the field and box into server and autoUpdate and hides the dialog; Cancel and
 * the close box hide it without copying. Callers read getServer and getAutoUpdate once the dialog
 * is hidden, which for a modal dialog is when setVisible(true) returns.
 */
package NORDEREX.Forms;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Update server and auto-update dialog, opened from SettingsForm's Advanced button. OK keeps the
 * server field and the check box for getServer and getAutoUpdate. Cancel and closing the window
 * leave both as they came in.
 */
public class Advanced extends JDialog {

    /**
     * Holds the last value OK accepted, or currentServer as passed in (possibly null) until then.
     */
    private String server;
    /**
     * The text Default writes into the field; it never changes after construction.
     */
    private String defaultServer;
    private boolean autoUpdate;

    public Advanced(Frame parent, boolean modal, String defaultServer, String currentServer, boolean autoUpdate) {
        super(parent, modal);
        // Must run before the lines below, because serverField and autoUpdateCheckBox stay null
        // until initComponents creates them and setText would throw a NullPointerException.
        initComponents();
        this.defaultServer = defaultServer;
        server = currentServer;
        this.autoUpdate = autoUpdate;
        serverField.setText(currentServer);
        autoUpdateCheckBox.setSelected(autoUpdate);
        // Runs after pack in initComponents, so the size is known when the dialog is centred over
        // parent; a null parent centres it on the screen.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        mainPanel = new JPanel();
        jLabel1 = new JLabel();
        serverField = new JTextField();
        defaultButton = new JButton();
        autoUpdateCheckBox = new JCheckBox();
        okButton = new JButton();
        cancelButton = new JButton();

        // Hiding instead of disposing keeps the fields readable after the close box is used, and
        // the close box then acts like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Advanced Settings");
        setResizable(false);

        mainPanel.setBorder(BorderFactory.createTitledBorder("Updates"));

        jLabel1.setText("Update Server:");

        defaultButton.setText("Default");
        defaultButton.setToolTipText("Put the default server back");
        defaultButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                defaultButtonActionPerformed(evt);
            }
        });

        autoUpdateCheckBox.setText("Update automatically");

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // One row holds the label, a field fixed at 250 wide and Default; the check box sits
        // below; OK (72 wide) and Cancel (82 wide) sit right-aligned at the bottom after a wider
        // gap.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(serverField, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(defaultButton))
                    .addComponent(autoUpdateCheckBox)
                    .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(serverField)
                    .addComponent(defaultButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(autoUpdateCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        // The content pane holds only mainPanel at its preferred size, so with setResizable(false)
        // the packed window exactly fits the panel.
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

        // Must follow both setLayout calls, since pack sizes the dialog from the preferred sizes
        // the layouts compute.
        pack();
    }

    /**
     * Only the field changes here. For example, Default followed by Cancel leaves getServer
     * returning the earlier value.
     */
    private void defaultButtonActionPerformed(ActionEvent evt) {
        serverField.setText(defaultServer);
    }

    /**
     * Reads both controls at the moment OK is pressed, so an emptied field gives an empty string,
     * not null.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        server = serverField.getText();
        autoUpdate = autoUpdateCheckBox.isSelected();
        // Hiding lets a modal setVisible(true) return to its caller, which then reads the getters.
        setVisible(false);
    }

    /**
     * Stored values stay as they were, but the field and box keep any edits, so the same instance
     * shown again displays the edited text.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private JCheckBox autoUpdateCheckBox;
    private JButton cancelButton;
    private JButton defaultButton;
    private JLabel jLabel1;
    private JPanel mainPanel;
    private JButton okButton;
    private JTextField serverField;

    public String getServer() {
        return server;
    }

    public boolean getAutoUpdate() {
        return autoUpdate;
    }

}
