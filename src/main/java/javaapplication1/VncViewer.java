package javaapplication1;

import java.io.IOException;

/**
 * One live VNC session: connected when the constructor returns (so the framebuffer size is
 * known), showing its canvas, with its hidden recording window rec.
 */
public class VncViewer extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;
    public String host;
    public RfbProto rfb;
    public VncCanvas vc;
    public RecordingFrame rec;

    public VncViewer(String host, int port, String password) throws IOException {
        this.host = host;
        rfb = new RfbProto(host, port, password);
        vc = new VncCanvas(this);
        add(vc);
        rec = new RecordingFrame(this);
        rfb.startReader(vc);
    }
}
