/*
 * Checks the chosen account and the typed password against values set by the opener. On success it
 * either reports the account to the Preferences form or opens the main window. guestAllowed
 * decides, from whichFrame and prefs.userpassLaunch, whether Guest is offered. The popup handler
 * and the Login handler both call it, so the list and the check agree. The fields are read only
 * inside event handlers, which is why the opener can assign them after setVisible. A refused login
 * clears the password box and keeps the form open; a successful one disposes the form.
 */
package javaapplication1.runtimes;

import java.awt.Image;

import javaapplication1.VNCAssistantMain;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Login form. The opener sets userPass, adminPass (decrypted; "false" means no password is set for
 * that account), prefs and whichFrame after setVisible, so they are read only when the account
 * list opens and when Login is pressed. whichFrame 2 unlocks Preferences through prefs.hasPassed;
 * whichFrame 1 is the launch and opens the main window.
 */
public class frmUserAuth extends javax.swing.JFrame {

    /**
     * Login calls equals on these values, so the one for the chosen account must be non-null
     * before Login is pressed.
     */
    public String userPass, adminPass;
    public frmPrefs prefs;
    /**
     * Only 1 and 2 trigger an action. With any other value, a passed login just disposes the form.
     */
    public int whichFrame;

    public frmUserAuth() {
        initComponents();

        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
    }

    /**
     * Guest is offered only at launch and only when field 2 of prefs.userpassLaunch is "true".
     */
    boolean guestAllowed() {
        // prefs.userpassLaunch is read before whichFrame is tested, so prefs must be set in both
        // modes. Example: "a-&-b-&-true" splits into three fields, so Guest is allowed. "a-&-b-&-"
        // splits into only two, because split drops trailing empty strings, so Guest is not
        // allowed.
        String[] userProps = prefs.userpassLaunch.split("-&-");
        return whichFrame == 1 && userProps.length > 2 && userProps[2].equals("true");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblUser = new javax.swing.JLabel();
        cmbUser = new javax.swing.JComboBox<>();
        lblPass = new javax.swing.JLabel();
        txtPass = new javax.swing.JPasswordField();
        btnLogin = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VNC-U Login");

        lblUser.setText("Account:");

        // This matches the rebuilt list without Guest, so Guest appears only after the list has
        // been opened once with guestAllowed true.
        cmbUser.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"VNC-U User", "VNC-U Admin"}));
        cmbUser.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                cmbUserPopupMenuWillBecomeVisible(evt);
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        lblPass.setText("Password:");

        btnLogin.setText("Login");
        btnLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLoginActionPerformed(evt);
            }
        });

        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                                .addComponent(lblUser)
                                .addComponent(lblPass))
                        .addGroup(layout.createParallelGroup()
                                .addComponent(cmbUser, 0, 200, Short.MAX_VALUE)
                                .addComponent(txtPass, 200, 200, Short.MAX_VALUE)))
                .addGroup(layout.createSequentialGroup()
                        .addComponent(btnCancel)
                        .addComponent(btnLogin)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblUser)
                        .addComponent(cmbUser))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblPass)
                        .addComponent(txtPass))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btnCancel)
                        .addComponent(btnLogin)));

        // Pressing Enter anywhere in the form, including the password field, triggers Login.
        getRootPane().setDefaultButton(btnLogin);
        pack();
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The fields arrive after construction, so the account list is rebuilt each time it opens.
     */
    private void cmbUserPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        // The selection is saved first so that swapping in the new model keeps the user's earlier
        // choice.
        Object chosen = cmbUser.getSelectedItem();
        DefaultComboBoxModel<String> accounts = new DefaultComboBoxModel<>(new String[]{"VNC-U User", "VNC-U Admin"});
        if (guestAllowed()) {
            accounts.addElement("Guest");
        }
        accounts.setSelectedItem(chosen);
        cmbUser.setModel(accounts);
    }

    /**
     * A right password, or any for an account whose value is "false", lets the account in. Guest
     * needs none but is refused when guestAllowed is false.
     */
    private void btnLoginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLoginActionPerformed
        String account = (String) cmbUser.getSelectedItem();
        // getPassword returns a char array. It is turned into a String so it can be compared with
        // equals.
        String typed = new String(txtPass.getPassword());

        boolean passed;
        // Guest skips the password and is checked again against guestAllowed, because the fields
        // may have changed since the list was built.
        if (account.equals("Guest")) {
            passed = guestAllowed();
        } else {
            // Any account other than "VNC-U Admin" is checked against userPass.
            String needed = account.equals("VNC-U Admin") ? adminPass : userPass;
            // Example: with adminPass "false", any text, even empty, admits Admin. With adminPass
            // "x1", only exactly "x1" passes, case included.
            passed = needed.equals("false") || needed.equals(typed);
        }

        if (!passed) {
            // The box is cleared so the next attempt starts empty.
            txtPass.setText("");
            String why = account.equals("Guest") ? "Guest login is not allowed." : "Wrong password.\nPlease try again";
            JOptionPane.showMessageDialog(this, why, "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // whichFrame 2 passes the account name to prefs.hasPassed. whichFrame 1 opens a new main
        // window.
        if (whichFrame == 2) {
            prefs.hasPassed(account);
        } else if (whichFrame == 1) {
            new VNCAssistantMain().setVisible(true);
        }
        // The form is disposed only after a successful login.
        dispose();
    }//GEN-LAST:event_btnLoginActionPerformed

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnLogin;
    private javax.swing.JComboBox<String> cmbUser;
    private javax.swing.JLabel lblPass;
    private javax.swing.JLabel lblUser;
    private javax.swing.JPasswordField txtPass;
    // End of variables declaration//GEN-END:variables
}
