package javaapplication1;

import java.io.IOException;

// SKELETON: to be written (issue 3)
public class VncViewer extends javax.swing.JPanel {
    public String host;
    public RfbProto rfb;
    public VncCanvas vc;
    public RecordingFrame rec;

    public VncViewer(String host, int port, String password) throws IOException {
        throw new IOException("not written");
    }
}
