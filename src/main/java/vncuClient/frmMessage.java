/*
 * A Swing window that delivers one typed message over a plain TCP socket to each host in a list
 * and shows a status for each host. The opener calls PopulateTable with the host names and sets
 * mainWindow. Each name is kept in hostList and also added as a table row, so index i means the
 * same host in both. Send walks hostList, writes the status into column 1 of row i and records
 * failures in mainWindow.errorLog. It ends with a single dialog listing any hosts that were not
 * reached.
 */
package vncuClient;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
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
 * Sends one text message to the client program of each listed computer: port 1356, the line
 * "MESSAGE", then the text, then the connection is closed.
 */
public class frmMessage extends javax.swing.JFrame {

    /**
     * Set by the opener. Failed deliveries are appended to its errorLog.
     */
    public VNCAssistantMain mainWindow;
    /**
     * The recipients' host names, in the same order as the rows of tableModel.
     */
    AbstractList hostList = new Vector();
    /**
     * Model of tblRecipients, taken after initComponents installs it: column 0 is the host, column
     * 1 the status that Send writes.
     */
    DefaultTableModel tableModel;

    public frmMessage() {
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        tableModel = (DefaultTableModel) tblRecipients.getModel();
    }

    /**
     * Lists each host name as a recipient with an empty status.
     */
    public void PopulateTable(AbstractList hostNames) {
        // Each element must be a String, or the cast throws ClassCastException. Every call appends
        // to hostList and to the table together, so repeated calls keep their indexes aligned.
        ListIterator l = hostNames.listIterator();
        while (l.hasNext()) {
            String hostNow = (String) l.next();
            hostList.add(hostNow);
            tableModel.addRow(new String[]{hostNow, ""});
        }
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblRecipients = new javax.swing.JTable();
        lblMessage = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtMessage = new javax.swing.JTextArea();
        btnSend = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VNC-U Message");

        tblRecipients.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Computer Name", "Status"
            }
        ));
        jScrollPane1.setViewportView(tblRecipients);

        lblMessage.setText("Message:");

        txtMessage.setColumns(30);
        txtMessage.setLineWrap(true);
        txtMessage.setRows(6);
        txtMessage.setToolTipText("Enter the message here");
        jScrollPane2.setViewportView(txtMessage);

        btnSend.setText("Send");
        btnSend.setToolTipText("Send the message to every computer above");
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
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(lblMessage)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(btnSend, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblMessage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSend)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Delivers the text to every recipient in turn. A recipient that cannot be reached is marked
     * "Failed" and logged, and the others still get the message; one dialog then names the
     * failures.
     */
    private void btnSendActionPerformed(java.awt.event.ActionEvent evt) {
        // An empty text is still sent: each host then receives just the MESSAGE line.
        String text = txtMessage.getText();
        String failed = "";
        for (int i = 0; i < hostList.size(); i++) {
            String hostNow = (String) hostList.get(i);
            try {
                // A new connection is made per host. An unknown host name or a refused port throws
                // an IOException subclass here, which marks just that host and moves on to the
                // next.
                Socket messageSocket = new Socket(hostNow, 1356);
                OutputStream out = messageSocket.getOutputStream();
                // The header and the text go out in one UTF-8 write; for the text Hi that is 10
                // bytes: MESSAGE, a newline, H, i. No terminator follows the text, so its end is
                // marked only by the socket closing.
                out.write(("MESSAGE\n" + text).getBytes(StandardCharsets.UTF_8));
                out.flush();
                messageSocket.close();
                // Set only after close returns, so Sent means the bytes were handed to the
                // connection without an exception, not that the remote program showed them.
                tableModel.setValueAt("Sent", i, 1);
            } catch (IOException ex) {
                tableModel.setValueAt("Failed: " + ex.getMessage(), i, 1);
                // Builds the failure list one newline-prefixed host at a time, so the dialog shows
                // each failed host on its own line.
                failed = failed + "\n" + hostNow;
                String error = VNCAssistantMain.now() + (" Message not sent to " + hostNow + ": " + ex.getMessage());
                // mainWindow must be set before Send is pressed, since any failure writes here.
                mainWindow.errorLog.add(error);
                Logger.getLogger(frmMessage.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Skipped when every host succeeded or the list is empty.
        if (!failed.equals("")) {
            JOptionPane.showMessageDialog(this, "The message could not be sent to:" + failed, "VNC-U Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnSend;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblMessage;
    private javax.swing.JTable tblRecipients;
    private javax.swing.JTextArea txtMessage;
    // End of variables declaration
}
