// Stands in for the outside RfbPlayer program (a player of FBS session recordings) that no
// registry serves: only what frmPrefs' View Recorded calls, plus the reading it rests on.
package rfbplayer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Plays an FBS 1.0 recording (an RFB 3.3 server stream, 32-bit true colour, raw rectangles) in
 * its own window at its recorded pace. Closing the window stops the playback only.
 */
public class RfbPlayer {

    BufferedImage image;
    volatile JComponent screen;
    volatile boolean closed;
    Thread playThread;

    /**
     * args are name / value pairs; "URL" names the recording, as "file:<path>".
     */
    public static void main(String[] args) {
        String url = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equalsIgnoreCase("URL")) {
                url = args[i + 1];
            }
        }
        if (url == null) {
            System.err.println("usage: RfbPlayer URL file:<recording.fbs>");
            return;
        }
        String path = url.startsWith("file:") ? url.substring(5) : url;
        RfbPlayer player = new RfbPlayer();
        player.playThread = new Thread(() -> {
            try {
                player.play(path, true);
            } catch (IOException ex) {
                SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null,
                        "Cannot play " + path + "\n" + ex.getMessage(), "RfbPlayer", JOptionPane.ERROR_MESSAGE));
            }
        }, "RfbPlayer");
        player.playThread.setDaemon(true);
        player.playThread.start();
    }

    /**
     * Reads the recording at path into a framebuffer and returns it as it stands at the end. With
     * show, a window shows the framebuffer and each block waits for its recorded time.
     */
    public BufferedImage play(String path, boolean show) throws IOException {
        try (DataInputStream file = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            byte[] magic = new byte[12];
            file.readFully(magic);
            if (!new String(magic, StandardCharsets.US_ASCII).startsWith("FBS 001.")) {
                throw new IOException("not an FBS 1.0 recording");
            }
            DataInputStream in = new DataInputStream(new BlockStream(file, show));
            in.readFully(new byte[12]); // "RFB 003.003\n"
            if (in.readInt() != 1) {
                throw new IOException("only recordings without authentication are supported");
            }
            int width = in.readUnsignedShort();
            int height = in.readUnsignedShort();
            byte[] pf = new byte[16];
            in.readFully(pf);
            if (pf[0] != 32 || pf[3] == 0) {
                throw new IOException("only 32-bit true colour recordings are supported");
            }
            byte[] name = new byte[in.readInt()];
            in.readFully(name);
            image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            if (show) {
                String title = "Recorded session: " + path;
                SwingUtilities.invokeLater(() -> showWindow(title));
            }
            try {
                while (!closed) {
                    readMessage(in, pf);
                }
            } catch (EOFException ex) {
                // the end of the recording
            }
        }
        return image;
    }

    void readMessage(DataInputStream in, byte[] pf) throws IOException {
        int type = in.readUnsignedByte();
        if (type == 1) { // SetColourMapEntries
            in.readFully(new byte[3]);
            in.readFully(new byte[in.readUnsignedShort() * 6]);
        } else if (type == 3) { // ServerCutText
            in.readFully(new byte[3]);
            in.readFully(new byte[in.readInt()]);
        } else if (type == 0) {
            in.readUnsignedByte();
            int rects = in.readUnsignedShort();
            for (int r = 0; r < rects; r++) {
                int x = in.readUnsignedShort();
                int y = in.readUnsignedShort();
                int w = in.readUnsignedShort();
                int h = in.readUnsignedShort();
                // This stub rejects any encoding but raw (type 0), unlike the real RfbPlayer,
                // which also decodes compressed rectangle encodings such as Hextile and Tight.
                if (in.readInt() != 0) {
                    throw new IOException("only raw rectangles are supported");
                }
                byte[] row = new byte[w * 4];
                int[] rgb = new int[w];
                for (int j = 0; j < h; j++) {
                    in.readFully(row);
                    for (int i = 0; i < w; i++) {
                        int k = i * 4;
                        int v = pf[2] != 0
                                ? (row[k] & 0xff) << 24 | (row[k + 1] & 0xff) << 16 | (row[k + 2] & 0xff) << 8 | (row[k + 3] & 0xff)
                                : (row[k + 3] & 0xff) << 24 | (row[k + 2] & 0xff) << 16 | (row[k + 1] & 0xff) << 8 | (row[k] & 0xff);
                        rgb[i] = (v >>> pf[10] & 0xff) << 16 | (v >>> pf[11] & 0xff) << 8 | (v >>> pf[12] & 0xff);
                    }
                    image.setRGB(x, y + j, w, 1, rgb, 0, w);
                }
            }
            JComponent s = screen;
            if (s != null) {
                s.repaint();
            }
        } else if (type != 2) { // 2 is Bell
            throw new IOException("unknown RFB message " + type);
        }
    }

    void showWindow(String title) {
        JFrame frame = new JFrame(title);
        JComponent view = new JComponent() {
            protected void paintComponent(Graphics g) {
                g.drawImage(image, 0, 0, null);
            }
        };
        view.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent e) {
                closed = true;
                if (playThread != null) {
                    playThread.interrupt();
                }
            }
        });
        frame.getContentPane().add(new JScrollPane(view));
        frame.pack();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setSize(Math.min(frame.getWidth(), d.width), Math.min(frame.getHeight(), d.height));
        frame.setVisible(true);
        screen = view;
    }

    /**
     * The data of the FBS blocks as one stream; when paced, each block is held back until its
     * time since the start of the playback.
     */
    class BlockStream extends InputStream {

        DataInputStream file;
        boolean paced;
        long start = System.currentTimeMillis();
        byte[] block = new byte[0];
        int pos, length;

        BlockStream(DataInputStream file, boolean paced) {
            this.file = file;
            this.paced = paced;
        }

        boolean next() throws IOException {
            while (pos == length) {
                try {
                    length = file.readInt();
                } catch (EOFException ex) {
                    return false;
                }
                block = new byte[(length + 3) & ~3];
                file.readFully(block);
                long wait = start + file.readInt() - System.currentTimeMillis();
                pos = 0;
                if (paced && wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (InterruptedException ex) {
                        return false;
                    }
                }
            }
            return true;
        }

        public int read() throws IOException {
            return next() ? block[pos++] & 0xff : -1;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (!next()) {
                return -1;
            }
            int n = Math.min(len, length - pos);
            System.arraycopy(block, pos, b, off, n);
            pos += n;
            return n;
        }
    }
}
