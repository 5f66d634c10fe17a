package javaapplication1;

// SKELETON: to be written (issue 3)
public class VncCanvas extends javax.swing.JComponent {
    public int scalingFactor = 100;
    public RfbProto rfb;
    public VncViewer viewer;

    public void updateFramebufferSize() {
    }
}
