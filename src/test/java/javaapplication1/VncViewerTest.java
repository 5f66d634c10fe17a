/*
 * Tests VncViewer against the real server at localhost:5901 and against a scripted server on a
 * free port. A wrong password makes the constructor throw IOException. A recording started and
 * stopped through the viewer's record window plays back at the framebuffer's size. Against the
 * scripted RFB 3.3 server, the reader thread reads past other message types, paints a raw
 * rectangle, and stops when the server closes the socket.
 */
package javaapplication1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import rfbplayer.RfbPlayer;

class VncViewerTest {

    @Test
    void wrongPasswordFailsToConnect() {
        assertThrows(IOException.class, () -> new VncViewer("localhost", 5901, "not-it"));
    }

    @Test
    void recordingPlaysBackAtFramebufferSize() throws Exception {
        VncViewer v = new VncViewer("localhost", 5901, "vncpass");
        // A temp file gives the recording a fresh path that the finally block deletes.
        File f = File.createTempFile("rec", ".fbs");
        try {
            JTextField txtFile = Dialogs.field(v.rec, "txtFile");
            JButton btnRecord = Dialogs.field(v.rec, "btnRecord");
            // The path is set and the button pressed in one event-thread step so recording starts
            // with that path.
            SwingUtilities.invokeAndWait(() -> {
                txtFile.setText(f.getPath());
                btnRecord.doClick();
            });
            // The button reads "Stop" while recording.
            assertEquals("Stop", btnRecord.getText());
            // the whole frame asked for at the start is over width * height * 4 bytes
            long whole = (long) v.rfb.framebufferWidth * v.rfb.framebufferHeight * 4;
            // Waits up to 5 seconds for the file to pass one whole frame; a 1024x768 screen gives
            // 1024 * 768 * 4 = 3,145,728 bytes.
            for (int i = 0; i < 100 && f.length() <= whole; i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(btnRecord::doClick);
            assertFalse(v.rfb.isRecording());
            // Plays the file and returns the final frame, whose size must match the framebuffer.
            BufferedImage played = new RfbPlayer().play(f.getPath(), false);
            assertEquals(v.rfb.framebufferWidth, played.getWidth());
            assertEquals(v.rfb.framebufferHeight, played.getHeight());
        } finally {
            v.rfb.close();
            v.rec.dispose();
            f.delete();
        }
    }

    /**
     * An RFB 3.3 server without authentication: the viewer reads past Bell, ServerCutText and
     * SetColourMapEntries, applies a raw rectangle, and its reader ends when the server closes.
     */
    @Test
    void rfb33NoAuthReadsPastOtherMessagesAndEndsWithSocket() throws Exception {
        // The whole server script is built first and written in one call once the viewer connects.
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(script);
        d.writeBytes("RFB 003.003\n");
        d.writeInt(1);
        d.writeShort(2);
        d.writeShort(1);
        d.write(new byte[16]);
        d.writeInt(1);
        d.writeBytes("x");
        d.write(2);
        d.write(new byte[]{3, 0, 0, 0, 0, 0, 0, 2, 'h', 'i'});
        d.write(new byte[]{1, 0, 0, 0, 0, 1, 1, 2, 3, 4, 5, 6});
        d.write(new byte[]{0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0x30, 0x20, 0x10, 0});
        // Port 0 lets the system pick a free port, so this test never contends for the real
        // server's port.
        try (ServerSocket ss = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = ss.accept()) {
                    s.getOutputStream().write(script.toByteArray());
                    // version, ClientInit, SetPixelFormat, SetEncodings, then two update requests
                    s.getInputStream().readNBytes(12 + 1 + 20 + 8 + 10 + 10);
                } catch (IOException ex) {
                    // the test fails on the viewer's side
                }
            }).start();
            // The script offers no authentication, so an empty password is enough.
            VncViewer v = new VncViewer("localhost", ss.getLocalPort(), "");
            v.rec.dispose();
            // The reader has 5 seconds to notice the closed socket and end.
            v.rfb.reader.join(5000);
            assertFalse(v.rfb.reader.isAlive());
            // Masking with 0xffffff drops the alpha byte before comparing the colour.
            assertEquals(0x102030, v.rfb.image.getRGB(1, 0) & 0xffffff);
        }
    }
}
