package javaapplication1;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints a viewer's framebuffer scaled by scalingFactor percent (100 = full size). The reader
 * thread asks for a repaint after each update, so painting stays on the event thread.
 */
public class VncCanvas extends javax.swing.JComponent {

    private static final long serialVersionUID = 1L;
    public int scalingFactor = 100;
    public RfbProto rfb;
    public VncViewer viewer;

    public VncCanvas(VncViewer v) {
        viewer = v;
        rfb = v.rfb;
        updateFramebufferSize();
    }

    /**
     * Sizes the canvas to the framebuffer scaled by scalingFactor.
     */
    public void updateFramebufferSize() {
        Dimension d = new Dimension(rfb.framebufferWidth * scalingFactor / 100,
                rfb.framebufferHeight * scalingFactor / 100);
        setPreferredSize(d);
        setSize(d);
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(rfb.image, 0, 0, rfb.framebufferWidth * scalingFactor / 100,
                rfb.framebufferHeight * scalingFactor / 100, null);
    }
}
