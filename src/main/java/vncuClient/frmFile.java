package vncuClient;

import java.util.AbstractList;

// SKELETON: to be written (issue 4)
public class frmFile extends javax.swing.JFrame {
    public javaapplication1.VNCAssistantMain mainWindow;
    public AbstractList sendList, execList;

    public void PopulateTable(AbstractList rows) {
    }

    public void populateTable() {
    }

    public void Chat(String host) throws java.io.IOException {
    }
}
