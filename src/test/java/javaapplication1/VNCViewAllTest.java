/*
 * Connects five viewers to the VNC server at localhost:5901 once and lays them out in one View All
 * window limited to four per page. The tests check paging and wrap-around, thumbnail width when
 * two or three viewers share a page, click selection with the record window, and the page
 * transition animation. The viewers and window are shared, so selection and layout changes made by
 * one test stay for the others. Teardown closes each viewer's connection and disposes its record
 * window.
 */
package javaapplication1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VNCViewAllTest {

    /**
     * Each VncViewer constructor connects to the server, so building all five needs the server
     * running.
     */
    static Vector<VncViewer> viewers = new Vector<>();
    static VNCViewAll viewAll;

    @BeforeAll
    static void openFiveViewers() throws Exception {
        for (int i = 0; i < 5; i++) {
            viewers.add(new VncViewer("localhost", 5901, "vncpass"));
        }
        SwingUtilities.invokeAndWait(() -> {
            viewAll = new VNCViewAll();
            // Set before launchViewer so the five viewers split into pages of 4 and 1.
            viewAll.maxWide = 4; // pages of four, as on a screen under 1200 pixels wide
            viewAll.setVisible(true);
            viewAll.launchViewer(viewers);
        });
    }

    @AfterAll
    static void close() throws Exception {
        SwingUtilities.invokeAndWait(viewAll::dispose);
        for (VncViewer v : viewers) {
            v.rfb.close();
            v.rec.dispose();
        }
    }

    @Test
    void pagesOfFourAndButtonsWrap() throws Exception {
        // Each page is its own JPanel holding that page's thumbnails.
        assertEquals(4, ((JPanel) viewAll.panelList.get(0)).getComponentCount());
        assertEquals(1, ((JPanel) viewAll.panelList.get(1)).getComponentCount());
        JLabel label = Dialogs.field(viewAll, "lblCurrentPanel");
        JButton forward = Dialogs.field(viewAll, "btnForward");
        JButton back = Dialogs.field(viewAll, "btnBack");
        assertEquals("1 of 2", label.getText());
        // Forward from the last page wraps to the first, and back from the first wraps to the
        // last.
        SwingUtilities.invokeAndWait(forward::doClick);
        assertEquals("2 of 2", label.getText());
        SwingUtilities.invokeAndWait(forward::doClick);
        assertEquals("1 of 2", label.getText());
        SwingUtilities.invokeAndWait(back::doClick);
        assertEquals("2 of 2", label.getText());
    }

    @Test
    void twoOrThreeThumbnailsEachFitHalfTheirPage() throws Exception {
        JPanel container = Dialogs.field(viewAll, "pnlContainer");
        // Runs once with two viewers and once with three.
        for (int n = 2; n <= 3; n++) {
            Vector<VncViewer> few = new Vector<>(viewers.subList(0, n));
            SwingUtilities.invokeAndWait(() -> {
                // An 800-pixel-wide container makes half a page 400 pixels, the bound checked
                // below.
                container.setSize(800, 700);
                // Rebuilds the panel with only the subset of viewers.
                viewAll.newViewerPanel(few, "narrow");
            });
            for (VncViewer v : few) {
                assertTrue(v.vc.getWidth() <= 400, n + " viewers: " + v.vc.getWidth());
            }
        }
    }

    @Test
    void clickOnThumbnailSelectsItForRecord() throws Exception {
        VncViewer second = viewers.get(1);
        // A synthetic single click at (5, 5) reaches the thumbnail's mouse listener directly.
        SwingUtilities.invokeAndWait(() -> second.vc.dispatchEvent(new MouseEvent(second.vc,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        assertSame(second, viewAll.viewerNow);
        assertEquals("Current User: localhost", ((JLabel) Dialogs.field(viewAll, "lblUser")).getText());
        // Only the selected thumbnail's parent panel gets a border.
        assertNotNull(((JPanel) second.getParent()).getBorder());
        assertNull(((JPanel) viewers.get(0).getParent()).getBorder());
        // Record toggles the selected viewer's record window: the first press shows it, the second
        // hides it.
        SwingUtilities.invokeAndWait(viewAll.btnRecord::doClick);
        assertTrue(second.rec.isVisible());
        SwingUtilities.invokeAndWait(viewAll.btnRecord::doClick);
        assertFalse(second.rec.isVisible());
    }

    @Test
    void doTransitionPaintsAFramePartWay() throws Exception {
        JPanel to = new JPanel();
        JPanel from = new JPanel();
        to.setBackground(Color.RED);
        from.setBackground(Color.BLUE);
        to.setSize(40, 30);
        from.setSize(40, 30);
        VNCViewAll v = viewAll;
        // Starts the transition; the controller's time runs from 0 to 1 over the animation.
        SwingUtilities.invokeAndWait(() -> v.doTransition(1, to, from));
        // Waits up to about 1 second for time to pass 0.2 so the frame painted next is part way.
        for (int i = 0; i < 100 && v.controller.getTime() < 0.2f; i++) {
            Thread.sleep(10);
        }
        BufferedImage shot = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = shot.createGraphics();
            // The last component added to mainPanel is the one painting the transition.
            v.mainPanel.getComponent(v.mainPanel.getComponentCount() - 1).paint(g);
            g.dispose();
        });
        assertTrue(v.controller.getTime() < 1f);
        Color mid = new Color(shot.getRGB(20, 15));
        // Red and blue both present at the centre show both panels contribute to the frame.
        assertTrue(mid.getRed() > 0 && mid.getBlue() > 0, mid.toString());
        // the controller's timer ends with the duration
        for (int i = 0; i < 100 && v.controller.getTime() < 1f; i++) {
            Thread.sleep(20);
        }
        // Time stops at exactly 1 once the animation ends.
        assertEquals(1f, v.controller.getTime());
    }
}
