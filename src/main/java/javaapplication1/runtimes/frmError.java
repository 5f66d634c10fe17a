package javaapplication1.runtimes;

// SKELETON: to be written (issue 5)
public class frmError extends javax.swing.JFrame {
    public javaapplication1.VNCAssistantMain mainWindow;
}
