package javaapplication1;

// SKELETON: to be written (issue 3)
public class RecordingFrame extends javax.swing.JFrame {
}
