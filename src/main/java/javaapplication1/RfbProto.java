/*
 * Speaks the client side of RFB over one socket. The constructor connects with a 10-second timeout
 * and runs the handshake. The handshake agrees on version and security, sends ClientInit, reads
 * the screen size and name, then asks for this client's pixel format and raw encoding. startReader
 * requests a full frame and runs a daemon thread that reads server messages in a loop. That thread
 * writes raw rectangles straight into the image's pixel array and requests an incremental update
 * after each one. The input stream is wrapped so each byte read can be copied into a capture
 * buffer; while a recording file is open, each message's bytes become one FBS block with a
 * millisecond timestamp. This object's lock guards fbs, capturing and socket writes, which the
 * reader thread and the UI share.
 */
package javaapplication1;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The client side of RFB (versions 3.3, 3.7 and 3.8, security None or VNC authentication) with a
 * 32-bit true-colour pixel format and raw encoding only. The constructor connects and reads
 * ServerInit; startReader() then keeps the framebuffer image up to date from a reader thread and
 * can record the server's messages to an FBS 1.0 file.
 */
public class RfbProto implements Runnable {

    /**
     * Set once from ServerInit. The image has exactly this size, and pixel rows are indexed with
     * framebufferWidth.
     */
    public int framebufferWidth, framebufferHeight;
    /**
     * TYPE_INT_RGB, backed by one int per pixel as 0xRRGGBB, which readFramebufferUpdate writes
     * directly.
     */
    public BufferedImage image;
    public String desktopName;
    VncCanvas canvas;
    Thread reader;
    Socket sock;
    DataInputStream is;
    /**
     * The socket's stream without a buffer, so each written message reaches the server with no
     * flush.
     */
    OutputStream os;
    // 32 bpp, depth 24, little endian, true colour, maxima 255, shifts red 16 green 8 blue 0
    static final byte[] PIXEL_FORMAT = {32, 24, 0, 1, 0, (byte) 255, 0, (byte) 255, 0, (byte) 255, 16, 8, 0, 0, 0, 0};
    // recording: while fbs is open, each server message read is captured and written as a block
    DataOutputStream fbs;
    /**
     * Wall-clock time when recording started; each block's timestamp is the milliseconds since
     * then.
     */
    long recordStart;
    /**
     * Set by the reader thread at the start of each message while fbs is open. The wrapped stream
     * copies bytes into capture only while it is true.
     */
    boolean capturing;
    /**
     * Holds the bytes of the current server message; it is reset for each message and reused.
     */
    ByteArrayOutputStream capture = new ByteArrayOutputStream();

    public RfbProto(String host, int port, String password) throws IOException {
        sock = new Socket();
        try {
            // The connect times out after 10000 ms. Reads have no timeout, so the reader blocks
            // until data arrives or the socket closes.
            sock.connect(new InetSocketAddress(host, port), 10000);
            os = sock.getOutputStream();
            is = new DataInputStream(new FilterInputStream(new BufferedInputStream(sock.getInputStream())) {
                public int read() throws IOException {
                    int b = super.read();
                    if (b >= 0 && capturing) {
                        capture.write(b);
                    }
                    return b;
                }

                public int read(byte[] b, int off, int len) throws IOException {
                    int n = super.read(b, off, len);
                    if (n > 0 && capturing) {
                        capture.write(b, off, n);
                    }
                    return n;
                }
            });
            // A null password is treated as empty.
            handshake(password == null ? "" : password);
        } catch (IOException ex) {
            // Any handshake failure closes the socket before the exception is rethrown, so no
            // half-open connection is left.
            sock.close();
            throw ex;
        }
    }

    void handshake(String password) throws IOException {
        byte[] version = new byte[12];
        // ProtocolVersion is 12 bytes, "RFB xxx.yyy" and a newline; the minor number is characters
        // 8 to 10.
        is.readFully(version);
        String v = new String(version, StandardCharsets.US_ASCII);
        if (!v.startsWith("RFB ")) {
            throw new IOException("Not a VNC server: " + v.trim());
        }
        int minor = Integer.parseInt(v.substring(8, 11));
        // Maps the server's minor version to one this code speaks: 8 or higher to 8, 7 to 7,
        // anything else to 3. A server sending 003.008 is answered as 3.8, and one sending 003.005
        // as 3.3.
        minor = minor >= 8 ? 8 : minor == 7 ? 7 : 3;
        os.write(("RFB 003.00" + minor + "\n").getBytes(StandardCharsets.US_ASCII));

        int security;
        // In 3.3 the server picks the type as a 32-bit number; 0 means refusal and is followed by
        // a reason string.
        if (minor == 3) {
            security = is.readInt();
            if (security == 0) {
                throw new IOException(readReason());
            }
        } else {
            // From 3.7 on, the server sends a count and then a list of types; a count of 0 means
            // refusal and is followed by a reason.
            int count = is.readUnsignedByte();
            if (count == 0) {
                throw new IOException(readReason());
            }
            byte[] types = new byte[count];
            is.readFully(types);
            security = 0;
            for (byte t : types) {
                // Prefers None (1) over VNC authentication (2): 1 always wins, and 2 is taken only
                // if 1 has not been chosen. The list {2, 1} picks 1, and {16, 2} picks 2.
                if (t == 1 || (t == 2 && security != 1)) {
                    security = t;
                }
            }
            if (security == 0) {
                throw new IOException("No supported VNC security type");
            }
            // The chosen type is sent back as one byte.
            os.write(security);
        }
        if (security == 2) {
            byte[] challenge = new byte[16];
            is.readFully(challenge);
            os.write(desResponse(password, challenge));
        } else if (security != 1) {
            throw new IOException("Unsupported VNC security type " + security);
        }
        // A SecurityResult word follows VNC authentication in every version, and follows None only
        // in 3.8. Only 3.8 sends a reason after a failure.
        if (security == 2 || minor == 8) {
            int result = is.readInt();
            if (result != 0) {
                throw new IOException("VNC authentication failed" + (minor == 8 ? ": " + readReason() : ""));
            }
        }

        os.write(1); // ClientInit, shared
        // ServerInit: width and height as unsigned 16-bit values, then the server's pixel format
        // and the name.
        framebufferWidth = is.readUnsignedShort();
        framebufferHeight = is.readUnsignedShort();
        is.readFully(new byte[16]); // the server's pixel format, replaced by ours below
        byte[] name = new byte[is.readInt()];
        is.readFully(name);
        desktopName = new String(name, StandardCharsets.ISO_8859_1);
        image = new BufferedImage(framebufferWidth, framebufferHeight, BufferedImage.TYPE_INT_RGB);

        // SetPixelFormat is type 0 and three padding bytes (all zero), then the 16-byte format at
        // offset 4.
        byte[] setPixelFormat = new byte[20];
        System.arraycopy(PIXEL_FORMAT, 0, setPixelFormat, 4, 16);
        send(setPixelFormat);
        send(new byte[]{2, 0, 0, 1, 0, 0, 0, 0}); // SetEncodings: raw only
    }

    String readReason() throws IOException {
        // The reason is a 32-bit length followed by that many Latin-1 bytes.
        byte[] reason = new byte[is.readInt()];
        is.readFully(reason);
        return new String(reason, StandardCharsets.ISO_8859_1);
    }

    /**
     * VNC authentication: the challenge encrypted with DES, keyed by the first 8 bytes of the
     * password with the bits of each byte mirrored.
     */
    static byte[] desResponse(String password, byte[] challenge) throws IOException {
        // Only the first 8 password bytes are used; for a shorter password the rest of the key
        // keeps its zero initial value.
        byte[] key = new byte[8];
        byte[] pw = password.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < 8 && i < pw.length; i++) {
            // Integer.reverse mirrors all 32 bits, so the byte's bits land reversed in the top 8
            // and >>> 24 brings them down. Sign-extended bits end up low and are discarded. For
            // example, 0x61 (01100001) becomes 0x86 (10000110).
            key[i] = (byte) (Integer.reverse(pw[i]) >>> 24);
        }
        try {
            // ECB with no padding turns the 16-byte challenge into a 16-byte response, two DES
            // blocks.
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return des.doFinal(challenge);
        } catch (GeneralSecurityException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Synchronized so update requests from the reader thread and messages from the UI thread never
     * mix their bytes on the socket.
     */
    synchronized void send(byte[] message) throws IOException {
        os.write(message);
    }

    void requestUpdate(boolean incremental) throws IOException {
        // FramebufferUpdateRequest for the whole screen: x and y are 0, and width and height are
        // big-endian 16-bit values. A width of 1920 goes out as 0x07, 0x80.
        send(new byte[]{3, (byte) (incremental ? 1 : 0), 0, 0, 0, 0,
            (byte) (framebufferWidth >> 8), (byte) framebufferWidth,
            (byte) (framebufferHeight >> 8), (byte) framebufferHeight});
    }

    /**
     * Asks for a whole frame and starts the reader thread, which repaints the canvas after each
     * update.
     */
    void startReader(VncCanvas c) throws IOException {
        // Set before the thread starts, so the first update already repaints the canvas.
        canvas = c;
        requestUpdate(false);
        reader = new Thread(this, "RFB reader " + sock.getInetAddress());
        // A daemon thread, so an open connection does not keep the JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    public void run() {
        try {
            while (true) {
                int type = is.readUnsignedByte();
                // Decided under the lock at each message boundary, so a recording started
                // mid-message begins with the next message. The type byte has already been read,
                // so it is put into capture here.
                synchronized (this) {
                    capturing = fbs != null;
                    capture.reset();
                    capture.write(type);
                }
                if (type == 0) {
                    readFramebufferUpdate();
                } else if (type == 1) { // SetColourMapEntries
                    // SetColourMapEntries: padding, the first colour, then a count of 6-byte
                    // entries. All are read and discarded, since the format is true colour.
                    is.readUnsignedByte();
                    is.readUnsignedShort();
                    is.readFully(new byte[is.readUnsignedShort() * 6]);
                } else if (type == 3) { // ServerCutText
                    // ServerCutText: 3 padding bytes and a text with a length prefix, read and
                    // discarded.
                    is.readFully(new byte[3]);
                    is.readFully(new byte[is.readInt()]);
                } else if (type != 2) { // 2 is Bell
                    throw new IOException("Unknown RFB server message " + type);
                }
                synchronized (this) {
                    // fbs is checked again because the UI may have called stopRecording during the
                    // message. A failed block write ends only the recording, not the session.
                    if (capturing && fbs != null) {
                        try {
                            writeBlock(capture);
                        } catch (IOException ex) {
                            stopRecording();
                        }
                    }
                    capturing = false;
                }
                if (type == 0) {
                    // The next changes are requested only after a framebuffer update has been
                    // read, so reading and requesting alternate.
                    requestUpdate(true);
                }
            }
        } catch (IOException ex) {
            // the socket closed: the session ends
        } finally {
            // However the loop ends, the socket and any recording file are closed.
            close();
            stopRecording();
        }
    }

    void readFramebufferUpdate() throws IOException {
        // Padding byte before the rectangle count.
        is.readUnsignedByte();
        int rects = is.readUnsignedShort();
        // The image's own int array, changed in place; the canvas shows the changes when it
        // repaints.
        int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        for (int r = 0; r < rects; r++) {
            int x = is.readUnsignedShort();
            int y = is.readUnsignedShort();
            int w = is.readUnsignedShort();
            int h = is.readUnsignedShort();
            int encoding = is.readInt();
            if (encoding != 0) {
                throw new IOException("Unexpected RFB encoding " + encoding);
            }
            // Each raw pixel is 4 bytes in the requested little-endian format: blue, green, red,
            // then one unused byte.
            byte[] row = new byte[w * 4];
            for (int j = 0; j < h; j++) {
                is.readFully(row);
                // Start of this row of the rectangle in the row-major array. With x=10, y=5, j=2
                // and width 800 this is 7*800+10 = 5610.
                int p = (y + j) * framebufferWidth + x;
                for (int i = 0; i < w; i++) {
                    // Bytes 0, 1 and 2 become blue, green and red of 0xRRGGBB; byte 3 is ignored.
                    pixels[p + i] = (row[i * 4] & 0xff) | (row[i * 4 + 1] & 0xff) << 8 | (row[i * 4 + 2] & 0xff) << 16;
                }
            }
        }
        if (canvas != null) {
            // One repaint per update, after all of its rectangles.
            canvas.repaint();
        }
    }

    /**
     * Starts writing the session to an FBS 1.0 file: the RFB 3.3 preamble with the current
     * ServerInit, then every server message as it arrives, beginning with a whole frame.
     */
    public void startRecording(String fileName) throws IOException {
        // Opened before the lock is taken, so a failure here leaves any current recording running.
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
        out.write("FBS 001.000\n".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(head);
        // The preamble claims RFB 3.3 with security None (the int 1), so playback needs no
        // authentication. It is followed by a ServerInit that carries this client's pixel format.
        d.write("RFB 003.003\n".getBytes(StandardCharsets.US_ASCII));
        d.writeInt(1);
        d.writeShort(framebufferWidth);
        d.writeShort(framebufferHeight);
        d.write(PIXEL_FORMAT);
        byte[] name = desktopName.getBytes(StandardCharsets.ISO_8859_1);
        d.writeInt(name.length);
        d.write(name);
        // Under the lock so the reader thread cannot write a block in between. Any earlier
        // recording is closed first.
        synchronized (this) {
            stopRecording();
            fbs = out;
            recordStart = System.currentTimeMillis();
            writeBlock(head);
        }
        // Sent after fbs is set, so the update that answers it is captured.
        requestUpdate(false);
    }

    void writeBlock(ByteArrayOutputStream data) throws IOException {
        // A block is the length, the data, zero padding to a multiple of 4, then the timestamp. A
        // 10-byte message gets 2 padding bytes and a 12-byte one gets none.
        fbs.writeInt(data.size());
        data.writeTo(fbs);
        fbs.write(new byte[(4 - data.size() % 4) % 4]);
        fbs.writeInt((int) (System.currentTimeMillis() - recordStart));
    }

    public synchronized void stopRecording() {
        if (fbs != null) {
            try {
                // Closing also flushes the buffered stream to the file.
                fbs.close();
            } catch (IOException ex) {
                // the file is as complete as it can be
            }
            // Clearing fbs is what the reader thread and isRecording check.
            fbs = null;
        }
    }

    public synchronized boolean isRecording() {
        return fbs != null;
    }

    /**
     * Ends the session; the reader thread ends with the socket.
     */
    public void close() {
        try {
            // Closing the socket makes the reader's blocked read throw, which ends its loop and
            // its recording.
            sock.close();
        } catch (IOException ex) {
            // already closed
        }
    }
}
