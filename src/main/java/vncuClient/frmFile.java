/*
 * A Swing window that pushes one local file to a list of computers over SFTP and shows a result
 * for each computer. The opener fills sendList and mainWindow, then calls populateTable, which
 * copies each list row into the table so that table row i and sendList entry i describe the same
 * computer. Browse only fills the path field. Send reads that path and opens an SSH session per
 * computer through frmExec.openSession. It then uploads the file, writes the outcome into column 2
 * of the matching row, and reports failures both in one dialog and in the main window's errorLog.
 */
package vncuClient;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.awt.Image;
import java.io.File;
import java.util.AbstractList;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.VNCAssistantMain;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Sends one local file over SFTP into the home folder of the SSH user of each listed computer.
 */
public class frmFile extends javax.swing.JFrame {

    /**
     * Set by the opener. Failed transfers are appended to its errorLog.
     */
    public VNCAssistantMain mainWindow;
    /**
     * Set by the opener: userList rows with SSH, {name, port, VNC password, SSH user, SSH
     * password}. Row i of the table shows row i of this list.
     */
    public AbstractList sendList = new Vector();
    /**
     * Model of tblComputers, cached by the constructor: column 0 is the computer name, 1 the SSH
     * user, 2 the result, and Send writes only column 2.
     */
    DefaultTableModel tableModel;

    public frmFile() {
        initComponents();
        // A relative resource name resolves against this class's package, so Cryo64.png has to sit
        // in the vncuClient resource folder.
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        // The cast holds because initComponents installs a DefaultTableModel on the table, so this
        // line must stay after that call.
        tableModel = (DefaultTableModel) tblComputers.getModel();
    }

    /**
     * Lists the computers of sendList with an empty result.
     */
    public void populateTable() {
        // Each sendList entry must be a String array with at least four elements, since index 3
        // (the SSH user) is read; a shorter row throws ArrayIndexOutOfBoundsException. Call this
        // once per window: a second call appends the rows again, and Send, which updates row i for
        // sendList entry i, would mark only the first copies.
        ListIterator l = sendList.listIterator();
        while (l.hasNext()) {
            String[] listNow = (String[]) l.next();
            tableModel.addRow(new String[]{listNow[0], listNow[3], ""});
        }
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblComputers = new javax.swing.JTable();
        lblFile = new javax.swing.JLabel();
        txtPath = new javax.swing.JTextField();
        btnBrowse = new javax.swing.JButton();
        btnSend = new javax.swing.JButton();

        // Closing disposes just this window; the main window and the application keep running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VNC-U Send File");

        // Starts with no rows; populateTable fills them.
        tblComputers.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Computer Name", "SSH User", "Result"
            }
        ));
        jScrollPane1.setViewportView(tblComputers);

        lblFile.setText("File to send:");

        txtPath.setToolTipText("Enter in file or click browse");

        btnBrowse.setText("Browse");
        btnBrowse.setToolTipText("Browse for the file to send");
        btnBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBrowseActionPerformed(evt);
            }
        });

        btnSend.setText("Send");
        btnSend.setToolTipText("Send the file to every computer above");
        btnSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSendActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .addComponent(lblFile)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(txtPath, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnBrowse))
                    .addComponent(btnSend, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblFile)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnBrowse))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSend)
                .addContainerGap())
        );

        pack();
    }

    private void btnBrowseActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser openFile = new JFileChooser();
        int returnVal = openFile.showOpenDialog(this);
        // Cancel leaves the typed path untouched; the absolute path is stored so Send does not
        // depend on the working directory.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            txtPath.setText(openFile.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Uploads the file to each computer in turn on SSH port 22 with the row's user and password.
     * A relative remote name lands in the SSH user's home folder. Each row shows "Sent" or
     * "Failed", failures are logged, and one dialog then names them.
     */
    private void btnSendActionPerformed(java.awt.event.ActionEvent evt) {
        File sendFile = new File(txtPath.getText());
        // isFile is false for a path that does not exist or that names a directory, so in those
        // cases nothing is sent and no row changes.
        if (!sendFile.isFile()) {
            JOptionPane.showMessageDialog(this, "Please choose a file to send.", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Collects one newline-prefixed name per failure; failures on pc1 and pc2 give newline,
        // pc1, newline, pc2, so the dialog puts each name on its own line.
        String failed = "";
        // An index is used rather than an iterator because i also picks the table row to update.
        // The transfers run one after another inside the button handler, so the error dialog
        // appears only after every computer has been tried.
        for (int i = 0; i < sendList.size(); i++) {
            String[] listNow = (String[]) sendList.get(i);
            // Declared outside the try so the finally block can close a session that was opened
            // even when the channel, connect or upload step throws.
            Session session = null;
            try {
                session = frmExec.openSession(listNow);
                ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
                sftp.connect();
                // The local side is the path as typed; the remote target is just the bare file
                // name, so /tmp/a/report.pdf is stored as report.pdf. JSch's default overwrite
                // mode replaces any existing file of that name.
                sftp.put(sendFile.getPath(), sendFile.getName());
                sftp.disconnect();
                tableModel.setValueAt("Sent", i, 2);
            } catch (JSchException | SftpException ex) {
                tableModel.setValueAt("Failed: " + ex.getMessage(), i, 2);
                failed = failed + "\n" + listNow[0];
                String error = VNCAssistantMain.now() + (" File not sent to " + listNow[0] + ": " + ex.getMessage());
                mainWindow.errorLog.add(error);
                Logger.getLogger(frmFile.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                if (session != null) {
                    // Runs after success and failure alike, so each computer's connection is
                    // closed before the next one is tried.
                    session.disconnect();
                }
            }
        }
        // An empty string means every transfer succeeded or the list was empty, so no dialog is
        // shown then.
        if (!failed.equals("")) {
            JOptionPane.showMessageDialog(this, "The file could not be sent to:" + failed, "VNC-U Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnBrowse;
    private javax.swing.JButton btnSend;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblFile;
    private javax.swing.JTable tblComputers;
    private javax.swing.JTextField txtPath;
    // End of variables declaration
}
