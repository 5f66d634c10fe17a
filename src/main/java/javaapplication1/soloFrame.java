/*
 * Puts one viewer, reset to 100 percent scale, into a scrolling window titled with its host. The
 * window takes the viewer's size but no more than the screen's. Closing it calls the viewer's
 * rfb.close.
 */
package javaapplication1;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Shows one viewer at full scale. Closing it disposes only this window and ends that session.
 */
public class soloFrame extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    VncViewer viewer;

    public soloFrame(VncViewer v) {
        viewer = v;
        // Scale is reset and the canvas resized before initComponents, so pack sees the full-size
        // preferred size.
        v.vc.scalingFactor = 100;
        v.vc.updateFramebufferSize();
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        setTitle("VNC-U " + v.host);
    }

    private void initComponents() {

        scrViewer = new javax.swing.JScrollPane(viewer);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        getContentPane().add(scrViewer);
        pack();
        java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1920x1080 framebuffer on a 1366x768 screen gives a 1366x768 window, and the
        // scroll pane reaches the rest.
        setSize(Math.min(getWidth(), screen.width), Math.min(getHeight(), screen.height));
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        viewer.rfb.close();
    }

    private javax.swing.JScrollPane scrViewer;
    // End of variables declaration
}
