/*
 * Shows the computers from execList in a table and, on Run, executes the typed command over SSH on
 * each one in turn, on the event dispatch thread. Each computer's output or failure message is
 * appended to a shared text area under a header with its name. The opener must set mainWindow and
 * execList and call PopulateTable. The table is for display only; Run iterates execList, not the
 * table. Every row opens and closes its own session, so one failure does not stop the rest. Failed
 * names are collected and reported in a single dialog after the last row.
 */
package vncuClient;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.VNCAssistantMain;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Runs one command over SSH on each listed computer and shows what each computer printed.
 */
public class frmExec extends javax.swing.JFrame {

    /**
     * Set by the opener. Failed runs are appended to its errorLog.
     */
    public VNCAssistantMain mainWindow;
    /**
     * Set by the opener: userList rows with SSH, {name, port, VNC password, SSH user, SSH
     * password}.
     */
    public AbstractList execList = new Vector();
    /**
     * Model of tblComputers, taken in the constructor once initComponents has created it.
     */
    DefaultTableModel tableModel;

    public frmExec() {
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        // The cast holds because initComponents installs a DefaultTableModel.
        tableModel = (DefaultTableModel) tblComputers.getModel();
    }

    /**
     * Lists the computers the command will run on.
     */
    public void PopulateTable(AbstractList rows) {
        // Each row must be a String array with at least four entries. Only the name (0) and SSH
        // user (3) are shown. Rows are appended, so a second call lists them again.
        ListIterator l = rows.listIterator();
        while (l.hasNext()) {
            String[] listNow = (String[]) l.next();
            tableModel.addRow(new String[]{listNow[0], listNow[3]});
        }
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblComputers = new javax.swing.JTable();
        lblCommand = new javax.swing.JLabel();
        txtCommand = new javax.swing.JTextField();
        btnRun = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtOutput = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VNC-U Execute");

        // The table starts empty with two columns and is filled only by PopulateTable.
        tblComputers.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Computer Name", "SSH User"
            }
        ));
        jScrollPane1.setViewportView(tblComputers);

        lblCommand.setText("Command:");

        txtCommand.setToolTipText("Enter in the command to run");

        btnRun.setText("Run");
        btnRun.setToolTipText("Run the command on every computer above");
        btnRun.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRunActionPerformed(evt);
            }
        });

        txtOutput.setEditable(false);
        txtOutput.setColumns(40);
        txtOutput.setRows(10);
        jScrollPane2.setViewportView(txtOutput);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblCommand)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtCommand, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnRun))
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCommand)
                    .addComponent(txtCommand, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnRun))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Opens an SSH session to the row's computer on port 22 with its SSH user and password.
     */
    static Session openSession(String[] row) throws JSchException {
        // JSch takes user, host and port in that order: row[3] is the user, and row[0], the
        // computer name, is used as the host address.
        Session session = new JSch().getSession(row[3], row[0], 22);
        session.setPassword(row[4]);
        session.setConfig("StrictHostKeyChecking", "no");
        // Blocks until the connection and password authentication complete, or throws
        // JSchException.
        session.connect();
        return session;
    }

    /**
     * Runs the command on each computer in turn on SSH port 22 with the row's user and password,
     * and adds what it printed (standard output, then standard error) under the computer's name.
     * Failures are logged and one dialog then names them.
     */
    private void btnRunActionPerformed(java.awt.event.ActionEvent evt) {
        // The command text is read once and sent unchanged to every computer.
        String command = txtCommand.getText();
        // Gains "\n" plus the computer name for each failure; staying empty means every computer
        // ran the command.
        String failed = "";
        ListIterator l = execList.listIterator();
        while (l.hasNext()) {
            String[] listNow = (String[]) l.next();
            Session session = null;
            try {
                session = openSession(listNow);
                ChannelExec exec = (ChannelExec) session.openChannel("exec");
                exec.setCommand(command);
                // Standard error goes into its own buffer and is appended after standard output,
                // not interleaved with it.
                ByteArrayOutputStream err = new ByteArrayOutputStream();
                exec.setErrStream(err);
                // The input stream is taken before connect so that no early output is lost.
                InputStream in = exec.getInputStream();
                exec.connect();
                // The stream ends when the command has finished and the channel closes.
                String output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Only the channel closes here; the session closes in finally.
                exec.disconnect();
                // Example: a computer "lab1" that prints "ok\n" adds "--- lab1 ---\nok\n" to the
                // output.
                txtOutput.append("--- " + listNow[0] + " ---\n" + output + err.toString(StandardCharsets.UTF_8));
            } catch (JSchException | IOException ex) {
                txtOutput.append("--- " + listNow[0] + " ---\nFailed: " + ex.getMessage() + "\n");
                failed = failed + "\n" + listNow[0];
                String error = VNCAssistantMain.now() + (" Command not run on " + listNow[0] + ": " + ex.getMessage());
                // mainWindow must be set, or logging a failure throws a NullPointerException.
                mainWindow.errorLog.add(error);
                Logger.getLogger(frmExec.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                // session is still null if openSession threw; otherwise it is closed after both
                // success and failure.
                if (session != null) {
                    session.disconnect();
                }
            }
        }
        // Example: failures on "a" and "b" give the message "The command could not be run
        // on:\na\nb".
        if (!failed.equals("")) {
            JOptionPane.showMessageDialog(this, "The command could not be run on:" + failed, "VNC-U Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnRun;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblCommand;
    private javax.swing.JTable tblComputers;
    private javax.swing.JTextField txtCommand;
    private javax.swing.JTextArea txtOutput;
    // End of variables declaration
}
