package javaapplication1;

import java.util.AbstractList;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JTable;

// SKELETON: to be written (issue 2)
public class VNCAssistantMain extends javax.swing.JFrame {
    public AbstractList errorLog = new Vector();
    public AbstractList userList = new Vector();
    public boolean isViewall;
    public JTable tblMainList = new JTable();
    public JButton btnconnect = new JButton(), btnview = new JButton(), btnMessage = new JButton(),
            btnChat = new JButton(), btnFtp = new JButton(), btnShell = new JButton();

    public static String now() {
        return "";
    }

    public void loadSourceList() {
    }

    public static void main(String[] args) {
    }
}
