/*
 * A small window that turns recording of one viewer's session on and off. The constructor fills
 * the file box with a default path in the user's home folder, named after the host. The button
 * starts recording to the typed path through the viewer's RfbProto, or stops it. While recording
 * it changes its label and locks the path box. The recording state itself lives in RfbProto, so
 * every click checks isRecording there instead of keeping a flag here.
 */
package javaapplication1;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * A viewer's recording window, hidden until View All's Record shows it. Record writes the
 * session to the named file as FBS 1.0 until Stop.
 */
public class RecordingFrame extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Supplies host for the title and the default file name, and rfb, whose recording this window
     * drives.
     */
    VncViewer viewer;

    public RecordingFrame(VncViewer v) {
        viewer = v;
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        setTitle("VNC-U Record " + v.host);
        // For example, host "pc1" with home "/home/u" gives "/home/u/pc1.fbs".
        txtFile.setText(System.getProperty("user.home") + File.separator + v.host + ".fbs");
    }

    private void initComponents() {

        lblFile = new javax.swing.JLabel();
        txtFile = new javax.swing.JTextField();
        btnRecord = new javax.swing.JButton();

        // Closing only hides the window, so a recording keeps going and the same frame, button
        // state included, can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

        lblFile.setText("File:");

        btnRecord.setText("Record");
        btnRecord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecordActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(lblFile)
            .addComponent(txtFile, GroupLayout.PREFERRED_SIZE, 300, Short.MAX_VALUE)
            .addComponent(btnRecord));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(lblFile)
            .addComponent(txtFile)
            .addComponent(btnRecord));

        pack();
    }

    private void btnRecordActionPerformed(java.awt.event.ActionEvent evt) {
        // The choice comes from the protocol's state, not from the label, because RfbProto also
        // stops recording on its own when a block write fails or the session ends.
        if (viewer.rfb.isRecording()) {
            viewer.rfb.stopRecording();
            btnRecord.setText("Record");
            txtFile.setEnabled(true);
        } else {
            try {
                // startRecording opens and truncates the file first. If that throws, the button
                // and field keep their idle state.
                viewer.rfb.startRecording(txtFile.getText());
                btnRecord.setText("Stop");
                txtFile.setEnabled(false);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "Could not record:\n" + ex.getMessage(), "VNC-U Error", JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(RecordingFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private javax.swing.JButton btnRecord;
    private javax.swing.JLabel lblFile;
    private javax.swing.JTextField txtFile;
    // End of variables declaration
}
