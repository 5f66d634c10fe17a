/*
 * Shows the main window's error log in a read-only text area and closes itself when Close is
 * pressed. formWindowOpened reads mainWindow.errorLog, so mainWindow must be assigned before the
 * window is first shown. Each entry is turned into text by string concatenation and ends with a
 * newline. The log is copied only once, on opening, so entries added later appear only in a newly
 * opened window.
 */
package javaapplication1.runtimes;

import java.awt.Image;

import javaapplication1.VNCAssistantMain;

import javax.swing.ImageIcon;

/**
 * Error log window. mainWindow is set after construction and before setVisible; its errorLog is
 * listed, one entry a line, when the window opens.
 */
public class frmError extends javax.swing.JFrame {

    /**
     * Read only in formWindowOpened. If it is still null when the window opens, that handler fails
     * with a NullPointerException.
     */
    public VNCAssistantMain mainWindow;

    public frmError() {
        initComponents();

        // getResource resolves the icon name relative to this class's package,
        // javaapplication1/runtimes, on the class path.
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        txtErrors = new javax.swing.JTextArea();
        btnClose = new javax.swing.JButton();

        // Disposing closes only this window and leaves the rest of the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VNC-U Error Log");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        txtErrors.setEditable(false);
        // The 60 columns and 15 rows set the text area's preferred size, which pack uses to size
        // the window.
        txtErrors.setColumns(60);
        txtErrors.setRows(15);
        jScrollPane1.setViewportView(txtErrors);

        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // TRAILING alignment puts the Close button at the right edge, under the scroll pane.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane1)
                .addComponent(btnClose));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1)
                .addComponent(btnClose));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // windowOpened fires only the first time the window is shown, so the entries are appended
        // once.
        for (Object entry : mainWindow.errorLog) {
            txtErrors.append(entry + "\n");
        }
    }//GEN-LAST:event_formWindowOpened

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
        dispose();
    }//GEN-LAST:event_btnCloseActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnClose;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea txtErrors;
    // End of variables declaration//GEN-END:variables
}
