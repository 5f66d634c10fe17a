package javaapplication1.runtimes;

// SKELETON: to be written (issue 5)
public class frmUserAuth extends javax.swing.JFrame {
    public String userPass, adminPass;
    public frmPrefs prefs;
    public int whichFrame;
}
