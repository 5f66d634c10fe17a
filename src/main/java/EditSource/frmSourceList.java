package EditSource;

// SKELETON: to be written (issue 5)
public class frmSourceList extends javax.swing.JFrame {
    public javaapplication1.VNCAssistantMain mainWindow;
}
