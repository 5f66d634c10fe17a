/*
 * A Swing window that collects rows of computer name, port, VNC password, SSH user and SSH
 * password, either by reading a comma-separated file or by pairing pasted computer names with one
 * shared set of settings. Two radio buttons pick the mode and enable the inputs that mode uses.
 * "Import to Table" parses the input and appends each row both to the visible table and to the
 * in-memory bulkList. "Export to Source" copies every row in bulkList into sourceModel and closes
 * the window. The constructor leaves sourceModel and mainWindow null, so the caller must set
 * sourceModel before export and mainWindow before any read error can occur.
 */
package EditSource;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractList;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.VNCAssistantMain;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * A disposable dialog-style frame; closing it by the window button, Cancel or Export disposes it
 * without touching the caller's table except through Export.
 */
public class BulkAdd extends JFrame {

    /**
     * Rows as String[] in the order they were imported; Export reads only this list. It is never
     * cleared, so importing the same file twice queues every row twice for export.
     */
    AbstractList bulkList = new Vector();
    /**
     * Used here only for its errorLog, which receives a timestamped message when reading fails.
     */
    public javaapplication1.VNCAssistantMain mainWindow;
    /**
     * The model behind tblCSV, fetched once in the constructor; every imported row is added here
     * for display.
     */
    DefaultTableModel tableModel;
    /**
     * Destination of Export; each row arrives as String[] in the order computer name, port, VNC
     * password, SSH user, SSH password.
     */
    public DefaultTableModel sourceModel;
    /**
     * Set by Browse, but Import rebuilds both csvFile and csvPath from the text field, so a path
     * typed or edited after browsing is the one that gets read.
     */
    File csvFile;
    String csvPath;
    public frmSourceList sourceFrame;

    public BulkAdd() {
        initComponents();
        // getResource resolves the name relative to this class's package, so the image has to be
        // packaged next to BulkAdd.
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png")); //set custom icon
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        // Must follow initComponents, which installs the DefaultTableModel subclass that makes
        // this cast valid.
        tableModel = (DefaultTableModel) tblCSV.getModel();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCSV = new javax.swing.JTable();
        ckCSV = new javax.swing.JRadioButton();
        ckBulk = new javax.swing.JRadioButton();
        txtBrowse = new javax.swing.JTextField();
        btnBrowse = new javax.swing.JButton();
        txtport = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtComputerNames = new javax.swing.JTextArea();
        lblport = new javax.swing.JLabel();
        lblComputerName = new javax.swing.JLabel();
        lblVNCPass = new javax.swing.JLabel();
        txtVNC = new javax.swing.JPasswordField();
        lblsshUser = new javax.swing.JLabel();
        txtSSHUser = new javax.swing.JTextField();
        txtSSHPass = new javax.swing.JPasswordField();
        lblsshPass = new javax.swing.JLabel();
        lblBrowse = new javax.swing.JLabel();
        btnAdd = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        btnExport = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Bulk Add");

        // The table starts with no rows and five columns matching the order of each imported
        // String[].
        tblCSV.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Computer Name", "Port", "VNC PassWord", "SSH User", "SSH Password"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };

            // Reports String for every column, so the table renders and edits all cells as plain
            // text.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPane1.setViewportView(tblCSV);

        ckCSV.setFont(new java.awt.Font("Tahoma", 1, 12));
        ckCSV.setText("Import CSV");
        ckCSV.setToolTipText("Import source list from CSV file");
        // Only mouse clicks reach the handler; a selection change made any other way does not
        // update which inputs are enabled.
        ckCSV.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckCSVMouseClicked(evt);
            }
        });

        ckBulk.setFont(new java.awt.Font("Tahoma", 1, 12));
        ckBulk.setText("Create Bulk List");
        ckBulk.setToolTipText("Create source list manually");
        ckBulk.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckBulkMouseClicked(evt);
            }
        });

        // Every input starts disabled until a mode is picked. The Import button stays enabled, and
        // with neither mode selected it takes the manual branch, finds port and VNC password
        // empty, and adds nothing.
        txtBrowse.setEnabled(false);

        btnBrowse.setText("Browse");
        btnBrowse.setToolTipText("Browse for CSV file");
        btnBrowse.setEnabled(false);
        btnBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBrowseActionPerformed(evt);
            }
        });

        txtport.setToolTipText("Enter in port number");
        txtport.setEnabled(false);

        txtComputerNames.setColumns(20);
        txtComputerNames.setRows(5);
        txtComputerNames.setToolTipText("Enter in user's computer names here");
        txtComputerNames.setEnabled(false);
        jScrollPane2.setViewportView(txtComputerNames);

        lblport.setText("Port");
        lblport.setEnabled(false);

        lblComputerName.setText("Paste Computer Names");
        lblComputerName.setEnabled(false);

        lblVNCPass.setText("VNC Password");
        lblVNCPass.setEnabled(false);

        txtVNC.setToolTipText("Enter in VNC Password");
        txtVNC.setEnabled(false);

        lblsshUser.setText("SSH User");
        lblsshUser.setEnabled(false);

        txtSSHUser.setToolTipText("Enter in  SSH account name");
        txtSSHUser.setEnabled(false);

        txtSSHPass.setToolTipText("Enter in SSH Password");
        txtSSHPass.setEnabled(false);

        lblsshPass.setText("SSH Password");
        lblsshPass.setEnabled(false);

        lblBrowse.setText("Enter in file or click browse:");
        lblBrowse.setEnabled(false);

        btnAdd.setText("Import to Table");
        btnAdd.setToolTipText("View result below");
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        btnExport.setText("Export to Source");
        btnExport.setToolTipText("Send above table to main Source window");
        btnExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });

        // Fixed gaps and preferred sizes place the mode buttons on the left, the manual fields and
        // file field on the right, the result table below and the Cancel and Export buttons at the
        // bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(ckCSV, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(24, 24, 24))
                            .addComponent(ckBulk, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(14, 14, 14)))
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lblComputerName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(84, 84, 84))
                                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE))
                                .addGap(57, 57, 57)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lblsshPass, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(93, 93, 93))
                                    .addComponent(txtSSHPass, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                                    .addComponent(txtVNC, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lblport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(141, 141, 141))
                                    .addComponent(txtport, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lblVNCPass, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(92, 92, 92))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(lblsshUser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(117, 117, 117))
                                    .addComponent(txtSSHUser, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblBrowse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(283, 283, 283))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(txtBrowse, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                                .addGap(33, 33, 33)
                                .addComponent(btnBrowse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(56, 56, 56)))
                        .addGap(3, 3, 3)
                    )
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(446, 446, 446)
                        .addComponent(btnExport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE))
                .addGap(38, 38, 38))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(336, 336, 336)
                .addComponent(btnCancel, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                .addGap(212, 212, 212))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(43, 43, 43)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(ckCSV)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblBrowse)
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(txtBrowse, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnBrowse))))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblport)
                                .addGap(3, 3, 3)
                                .addComponent(txtport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(lblVNCPass)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtVNC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(8, 8, 8)
                                .addComponent(lblsshUser)
                                .addGap(3, 3, 3)
                                .addComponent(txtSSHUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(lblsshPass)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtSSHPass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblComputerName)
                                .addGap(3, 3, 3)
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(67, 67, 67)
                        .addComponent(ckBulk)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnAdd)
                        .addGap(45, 45, 45)))
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnCancel)
                    .addComponent(btnExport))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred sizes computed by the layout above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * The two mode buttons are kept exclusive here and in ckBulkMouseClicked by clearing the other
 * one. Manual inputs are always disabled; the browse controls follow isOn, which is false when
 * this click deselected the button.
 */
private void ckCSVMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckCSVMouseClicked
    boolean isOn = ckCSV.isSelected();
    lblComputerName.setEnabled(false);
    txtComputerNames.setEnabled(false);
    lblport.setEnabled(false);
    txtport.setEnabled(false);
    lblVNCPass.setEnabled(false);
    txtVNC.setEnabled(false);
    lblsshUser.setEnabled(false);
    txtSSHUser.setEnabled(false);
    lblsshPass.setEnabled(false);
    txtSSHPass.setEnabled(false);

    btnBrowse.setEnabled(isOn);
    txtBrowse.setEnabled(isOn);
    lblBrowse.setEnabled(isOn);
    ckBulk.setSelected(false);
}//GEN-LAST:event_ckCSVMouseClicked

/**
 * Mirror of ckCSVMouseClicked: the manual inputs follow this button's new state, the file controls
 * are always disabled, and the CSV button is cleared.
 */
private void ckBulkMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckBulkMouseClicked
    boolean isOn = ckBulk.isSelected();
    lblComputerName.setEnabled(isOn);
    txtComputerNames.setEnabled(isOn);
    lblport.setEnabled(isOn);
    txtport.setEnabled(isOn);
    lblVNCPass.setEnabled(isOn);
    txtVNC.setEnabled(isOn);
    lblsshUser.setEnabled(isOn);
    txtSSHUser.setEnabled(isOn);
    lblsshPass.setEnabled(isOn);
    txtSSHPass.setEnabled(isOn);

    btnBrowse.setEnabled(false);
    txtBrowse.setEnabled(false);
    lblBrowse.setEnabled(false);
    ckCSV.setSelected(false);
}//GEN-LAST:event_ckBulkMouseClicked

/**
 * The file branch runs only when the CSV button is selected; any other state, including neither
 * selected, falls to the manual branch. Rows are appended to whatever the table and bulkList
 * already hold.
 */
private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed

    if (ckCSV.isSelected() == true) {
        csvPath = txtBrowse.getText();
        csvFile = new File(csvPath);

        // csvPath is the path typed into txtBrowse or put there by Browse. The extension test is a
        // substring match anywhere in the path, so "a.csv.bak" passes, and with no path nothing
        // happens.
        if (csvPath != null && (csvPath.contains(".csv") || csvPath.contains(".txt"))) {
            // Shows the path in the text field.
            txtBrowse.setText(csvPath);
            try {
                String readNow = "";
                // FileReader decodes the file with the platform's default character set.
                BufferedReader input = new BufferedReader(new FileReader(csvFile));

                // Lines without a comma, such as a single-word header or a blank line, are
                // skipped. split drops trailing empty fields and ignores quotes: "pc01,5900,,,"
                // yields ["pc01","5900"], leaving the other columns empty, and a quoted value
                // containing a comma becomes two fields.
                while ((readNow = input.readLine()) != null) {
                    if (readNow.contains(",")) { //checks of each line has ","
                        String[] arrayNow = readNow.split(","); //split into seperate columns
                        // addRow copies the array into the model and pads or trims it to five
                        // columns, while bulkList keeps the array as split. Edits made later in
                        // the table cells are therefore not what Export sends.
                        tableModel.addRow(arrayNow); //add each line to the jTable
                        bulkList.add(arrayNow); //saves CSV into memory
                    }

                }
                input.close();
            } catch (FileNotFoundException ex) {
                // Records a timestamp plus the exception message in the main window's error log;
                // this needs mainWindow to be set or the handler itself fails.
                String error = VNCAssistantMain.now() + ex.getMessage();
                mainWindow.errorLog.add(error);
                Logger.getLogger(BulkAdd.class.getName()).log(Level.SEVERE, null, ex);

            } catch (IOException ex) {
                String error = VNCAssistantMain.now() + ex.getMessage();
                mainWindow.errorLog.add(error);
                // Unlike the other failure paths, this one prints the stack trace rather than
                // logging through Logger.
                ex.printStackTrace();
            }

        }

    } else {

        String port = txtport.getText();
        // JPasswordField.getText returns the typed password as a String; the same value is copied
        // into every row.
        String vncPass = txtVNC.getText();
        String sshName = txtSSHUser.getText();
        String sshPass = txtSSHPass.getText();
        String str = "";
        // Port and VNC password are both required, while SSH user and password may be empty. The
        // port is taken as text with no numeric check.
        if (!vncPass.equals("") && !port.equals("")) {

            // Each line of the text area becomes one row. A blank line between names still yields
            // a row with an empty computer name: "pc01", an empty line, then "pc02" gives three
            // rows, while a single trailing newline adds none.
            BufferedReader reader = new BufferedReader(new StringReader(txtComputerNames.getText()));
            try {
                while ((str = reader.readLine()) != null) {
                    // Field order matches the table columns and the order Export hands to
                    // sourceModel.
                    String[] arrayNow = {str, port, vncPass, sshName, sshPass};
                    
                    // The same array object goes to bulkList and, copied, to the table, so both
                    // show the same values at import time.
                    bulkList.add(arrayNow);
                    tableModel.addRow(arrayNow);
                }
            } catch (IOException ex) {
                String error = VNCAssistantMain.now() + ex.getMessage();
                mainWindow.errorLog.add(error);
                Logger.getLogger(BulkAdd.class.getName()).log(Level.SEVERE, null, ex);
            }

        }


    }
}//GEN-LAST:event_btnAddActionPerformed

private void btnBrowseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBrowseActionPerformed

    JFileChooser openFile = new JFileChooser();
    int returnVal = openFile.showOpenDialog(this);
    // Choosing Cancel in the dialog leaves csvFile, csvPath and the text field unchanged.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
        csvFile = openFile.getSelectedFile();
        // The selected file's full path goes into the text field, where Import reads it back.
        csvPath = csvFile.toString();
        txtBrowse.setText(csvPath);

    }
}//GEN-LAST:event_btnBrowseActionPerformed

private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
    // Disposing discards bulkList, so rows imported but not exported are lost.
    this.dispose();
}//GEN-LAST:event_btnCancelActionPerformed

private void btnExportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExportActionPerformed
//send collected rows to the main source table
    ListIterator l = bulkList.listIterator();
    // Every element is a String[], since both import branches add only String[] values, which
    // keeps the cast below valid.
    while (l.hasNext()) {
        String[] sendArray = (String[]) l.next();
        // sourceModel must have been set by the caller; rows go in the same order they were
        // imported.
        sourceModel.addRow(sendArray);
    }

    // Closing right after export means each window's rows are sent once, unless Export is pressed
    // again before disposal takes effect.
    this.dispose();
}//GEN-LAST:event_btnExportActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread. Run this way, mainWindow and
        // sourceModel stay null, so Export and the error paths have nowhere to send data.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new BulkAdd().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    /**
     * Enabled only while CSV mode is selected; it fills txtBrowse and does not read the file.
     */
    private javax.swing.JButton btnBrowse;
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnExport;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Selects manual entry; its state drives the enabled state of the paste area and the shared
     * settings fields.
     */
    private javax.swing.JRadioButton ckBulk;
    /**
     * Selects file import; its state drives the enabled state of the file label, field and Browse
     * button.
     */
    private javax.swing.JRadioButton ckCSV;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblBrowse;
    private javax.swing.JLabel lblComputerName;
    private javax.swing.JLabel lblVNCPass;
    private javax.swing.JLabel lblport;
    private javax.swing.JLabel lblsshPass;
    private javax.swing.JLabel lblsshUser;
    /**
     * Shows the rows imported so far; its model is the tableModel field.
     */
    private javax.swing.JTable tblCSV;
    private javax.swing.JTextField txtBrowse;
    /**
     * One computer name per line; each line becomes a separate row.
     */
    private javax.swing.JTextArea txtComputerNames;
    private javax.swing.JPasswordField txtSSHPass;
    private javax.swing.JTextField txtSSHUser;
    private javax.swing.JPasswordField txtVNC;
    /**
     * Shared port text for every pasted name; it must be non-empty for the manual import to run.
     */
    private javax.swing.JTextField txtport;
    // End of variables declaration//GEN-END:variables
}
