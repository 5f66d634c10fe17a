/*
 * Edits the source list file in a table. Opening the window fills the table from the file. Bulk
 * Add gives the same table model to a BulkAdd window, which appends rows. Delete removes the
 * selected rows. Save writes every row back and asks the main window to reload. The path, the
 * error log and the reload all go through mainWindow, so it must be set before the window first
 * opens. Because the model object is shared, rows BulkAdd adds are shown here at once and are
 * written by the next Save; nothing reaches the file before that.
 */
package EditSource;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.VNCAssistantMain;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Source list editor. mainWindow is set before setVisible; the list is read from
 * mainWindow.sourcePath + "UsersList/SourceList.csv" when the window opens, one row a line in
 * BulkAdd's layout name,port,vncPassword[,sshUser,sshPassword]. Save writes the table back and has
 * the main window reload its list.
 */
public class frmSourceList extends javax.swing.JFrame {

    /**
     * The constructor leaves this null. It is used for the file path, the error log and the reload
     * after Save.
     */
    public VNCAssistantMain mainWindow;
    /**
     * The table's own model, fetched once. Every row read, added or removed here goes through it,
     * and so do BulkAdd's rows, so they match what is shown.
     */
    DefaultTableModel sourceModel;

    public frmSourceList() {
        initComponents();

        // The icon is found relative to this class's package through getResource.
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        // The cast holds because initComponents installs a DefaultTableModel subclass, and it must
        // come after initComponents, which creates the table.
        sourceModel = (DefaultTableModel) tblSource.getModel();
    }

    /**
     * Built on each call from sourcePath, which ends with "/". For example, "/opt/vncu/" gives
     * "/opt/vncu/UsersList/SourceList.csv".
     */
    String csvName() {
        return mainWindow.sourcePath + "UsersList/SourceList.csv";
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblSource = new javax.swing.JTable();
        btnBulkAdd = new javax.swing.JButton();
        btnDelete = new javax.swing.JButton();
        btnSave = new javax.swing.JButton();

        // Closing disposes only this window; the rest of the application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Edit Source List");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        tblSource.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Computer Name", "Port", "VNC PassWord", "SSH User", "SSH Password"
            }
        ) {
            // Every one of the five columns reports String, so the JTable uses plain text
            // renderers and editors for all cells.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };

            // The column index must be 0 to 4, the length of types.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPane1.setViewportView(tblSource);

        btnBulkAdd.setText("Bulk Add");
        btnBulkAdd.setToolTipText("Add many computers at once");
        btnBulkAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBulkAddActionPerformed(evt);
            }
        });

        btnDelete.setText("Delete");
        btnDelete.setToolTipText("Remove the selected rows");
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        btnSave.setText("Save");
        btnSave.setToolTipText("Save the source list");
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The trailing alignment puts the button row at the right edge under the table.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(btnBulkAdd)
                        .addComponent(btnDelete)
                        .addComponent(btnSave)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup()
                        .addComponent(btnBulkAdd)
                        .addComponent(btnDelete)
                        .addComponent(btnSave)));

        // Sizes the window to its preferred sizes: a table area of 600 by 300 plus the button row.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the source list into the table. Lines without a comma are skipped, as BulkAdd does.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // A missing or unreadable file leaves the table empty; the message goes to the main
        // window's error log and the logger.
        try {
            BufferedReader input = new BufferedReader(new FileReader(csvName()));
            String readNow;
            while ((readNow = input.readLine()) != null) {
                if (readNow.contains(",")) {
                    // DefaultTableModel fits each row to the five columns. Missing cells become
                    // null and extra fields are dropped, so "pc1,5900,pw" fills three cells and
                    // leaves both SSH cells empty.
                    sourceModel.addRow(readNow.split(","));
                }
            }
            input.close();
        } catch (IOException ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);
            Logger.getLogger(frmSourceList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_formWindowOpened

    /**
     * BulkAdd's Export appends its rows to this table's model.
     */
    private void btnBulkAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBulkAddActionPerformed
        // Nothing BulkAdd adds is written until Save is pressed here.
        BulkAdd bulk = new BulkAdd();
        bulk.sourceModel = sourceModel;
        bulk.sourceFrame = this;
        bulk.mainWindow = mainWindow;
        bulk.setVisible(true);
    }//GEN-LAST:event_btnBulkAddActionPerformed

    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        // Rows are removed from the highest selected index down, so the indices still to remove do
        // not shift. With {1, 3} selected, row 3 goes first and row 1 stays at 1. Removing row 1
        // first would have moved old row 3 to index 2.
        int[] rows = tblSource.getSelectedRows();
        for (int i = rows.length - 1; i >= 0; i--) {
            sourceModel.removeRow(rows[i]);
        }
    }//GEN-LAST:event_btnDeleteActionPerformed

    /**
     * Writes every row as its five cells joined by ",", empty cells left empty. A row with no SSH
     * ends in ",,", which String.split drops again, so the main window reads three fields.
     */
    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        // Commits a cell still being edited so its typed value is in the model before the rows are
        // read. Otherwise the last edit would not be saved.
        if (tblSource.isEditing()) {
            tblSource.getCellEditor().stopCellEditing();
        }
        try {
            // FileWriter truncates the file, so the table replaces the whole list. It uses the
            // platform's default charset.
            FileWriter output = new FileWriter(csvName());
            for (int r = 0; r < sourceModel.getRowCount(); r++) {
                String line = "";
                // Five is the model's column count.
                for (int c = 0; c < 5; c++) {
                    Object cell = sourceModel.getValueAt(r, c);
                    // A null cell adds only its separator. The cells pc1, 5900, pw, null, null
                    // give "pc1,5900,pw,,".
                    line = line + (c > 0 ? "," : "") + (cell == null ? "" : cell);
                }
                output.write(line + "\n");
            }
            output.close();
            // The reload runs only after the file is closed, so the main window reads the complete
            // new list.
            mainWindow.loadSourceList();
            JOptionPane.showMessageDialog(this, "Source list saved.", "VNC-U Message", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            // On failure the main window is not reloaded and keeps its old list.
            JOptionPane.showMessageDialog(this, "The source list could not be saved\nPlease look at the Error log File for more info.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);
            Logger.getLogger(frmSourceList.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnSaveActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnBulkAdd;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnSave;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblSource;
    // End of variables declaration//GEN-END:variables
}
