package javaapplication1;

// SKELETON: to be written (issue 3)
public class soloFrame extends javax.swing.JFrame {
    public soloFrame(VncViewer v) {
    }
}
