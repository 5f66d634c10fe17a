/*
 * Drives the View All window's Message, Chat, Send File and Execute buttons against this machine
 * for one user row, and checks what each opened form sends or shows. One main window and one View
 * All window are built on the event thread and shared by every test; the main table and userList
 * hold a single row set by user(). Message and Chat bind port 1356 in place of the client, accept
 * and close the first connection the button makes as a probe, then read the real exchange. Send
 * File and Execute need an SSH login to the local account named in the row. The warning test swaps
 * in a row without SSH fields and restores the shared row in its finally block.
 */
package javaapplication1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.*;

/** Presses View All's Message, Chat, Send File and Execute buttons for the user "localhost". */
@Timeout(30)
class VNCViewAllClientTest {

    /**
     * Shared by all tests, so any test that changes the user row has to put it back.
     */
    static VNCAssistantMain main;
    static VNCViewAll view;

    @BeforeAll
    static void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            main = new VNCAssistantMain();
            view = new VNCViewAll();
            view.mainWindow = main;
            view.HostName = "localhost";
        });
        // Runs off the event thread, after both windows exist, because it writes into main's table
        // and list.
        user("Yes", "localhost,5901,vncpass,vncutest,vncutest-pw");
    }

    @AfterAll
    static void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.dispose();
            main.dispose();
        });
    }

    /**
     * Replaces the table with one row whose fifth column is answers, and userList with csv split
     * on commas; "localhost,5901,vncpass,vncutest,vncutest-pw" gives a five-field array.
     */
    static void user(String answers, String csv) {
        main.tblMainList.setModel(new DefaultTableModel(
                new Object[][]{{"localhost", "5901", "vncutest", "Yes", answers}}, new String[]{"1", "2", "3", "4", "5"}));
        main.userList.clear();
        main.userList.add(csv.split(","));
    }

    /**
     * Retries binding port 1356 every 200 ms, since another test's socket may still hold it. It
     * throws on the 52nd failure (i = 51), after about 10 seconds.
     */
    static ServerSocket listen() throws Exception {
        for (int i = 0;; i++) {
            try {
                return new ServerSocket(1356);
            } catch (BindException ex) {
                if (i > 50) {
                    throw ex;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Presses the button and returns the form of class c that it opens. */
    static <T extends Window> T press(JButton b, Class<T> c) throws Exception {
        // The windows open before the click, so a form of the same class left over from another
        // test is not returned.
        Set<Window> before = new HashSet<>(Arrays.asList(Window.getWindows()));
        // invokeAndWait returns only after the click handler ends, so the form has to be created
        // inside that handler to be found below.
        SwingUtilities.invokeAndWait(b::doClick);
        for (Window w : Window.getWindows()) {
            if (c.isInstance(w) && !before.contains(w)) {
                return c.cast(w);
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    static void click(Window w, String button) throws Exception {
        JButton b = Dialogs.field(w, button);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    @Test
    void messageDeliversTheText() throws Exception {
        try (ServerSocket peer = listen()) {
            JFrame f = press(view.btnMessage1, vncuClient.frmMessage.class);
            // Message and Chat both make a first connection that sends nothing; it is accepted and
            // dropped so the next accept gets the real one.
            peer.accept().close(); // the probe of hasClient
            ((JTextArea) Dialogs.field(f, "txtMessage")).setText("Lunch at noon");
            click(f, "btnSend");
            try (Socket s = peer.accept()) {
                // readAllBytes ends only when the form closes its socket, so this also checks the
                // sender closes after the text; the text follows the "MESSAGE" line with no
                // newline at its end.
                assertEquals("MESSAGE\nLunch at noon", new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            }
            f.dispose();
        }
    }

    @Test
    void chatCarriesALineEachWayAndClosingEndsIt() throws Exception {
        try (ServerSocket peer = listen()) {
            JFrame f = press(view.btnChat, vncuClient.frmChat.class);
            peer.accept().close();
            try (Socket s = peer.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // The first line of a chat connection names its kind.
                assertEquals("CHAT", in.readLine());
                // The trailing newline ends the line so the form can show it.
                s.getOutputStream().write("hello teacher\n".getBytes());
                JTextArea transcript = Dialogs.field(f, "txtTranscript");
                // Polls with no limit of its own; the class-wide 30-second timeout bounds it.
                while (!transcript.getText().contains("localhost: hello teacher")) {
                    Thread.sleep(50);
                }
                ((JTextField) Dialogs.field(f, "txtLine")).setText("hello student");
                click(f, "btnSend");
                // The form's send writes the typed line followed by a line break.
                assertEquals("hello student", in.readLine());
                assertTrue(transcript.getText().contains("hello student"));
                // Disposing the form closes the chat socket, so the next readLine returns null at
                // end of stream.
                SwingUtilities.invokeAndWait(f::dispose);
                assertNull(in.readLine());
            }
        }
    }

    @Test
    void sendFilePutsTheFileInTheHomeFolder() throws Exception {
        Path file = Files.createTempFile("vncu-send", ".txt");
        // The copy is expected in vncutest's home folder under the temp file's own name.
        Path sent = Paths.get("/home/vncutest", file.getFileName().toString());
        Files.writeString(file, "handout");
        try {
            JFrame f = press(view.btnFtp, vncuClient.frmFile.class);
            ((JTextField) Dialogs.field(f, "txtPath")).setText(file.toString());
            click(f, "btnSend");
            // Read right after the click returns, so the upload has to finish inside the click
            // handler; the home folder must be on this machine.
            assertEquals("handout", Files.readString(sent));
            f.dispose();
        } finally {
            // Both files are removed even when the assertion fails.
            Files.deleteIfExists(file);
            Files.deleteIfExists(sent);
        }
    }

    @Test
    void executeShowsTheOutput() throws Exception {
        JFrame f = press(view.btnShell, vncuClient.frmExec.class);
        ((JTextField) Dialogs.field(f, "txtCommand")).setText("echo vncu-ran");
        click(f, "btnRun");
        // The output area holds the command's output including its line break.
        assertTrue(((JTextArea) Dialogs.field(f, "txtOutput")).getText().contains("vncu-ran\n"));
        f.dispose();
    }

    @Test
    void warnsWhenTheClientDoesNotAnswerOrThereIsNoSsh() throws Exception {
        try {
            // "No" in the answers column and only three fields, so the row has neither a client
            // that answers nor an SSH account.
            user("No", "localhost,5901,vncpass");
            int logged = main.errorLog.size();
            // invokeLater, not invokeAndWait, because the warning is modal and would block this
            // thread; closeNext waits for it, closes it and returns its text.
            SwingUtilities.invokeLater(view.btnChat::doClick);
            assertTrue(Dialogs.closeNext().contains("VNC-U client"));
            // The missing client is logged exactly once.
            assertEquals(logged + 1, main.errorLog.size());
            SwingUtilities.invokeLater(view.btnShell::doClick);
            assertTrue(Dialogs.closeNext().contains("SSH"));
        } finally {
            // Puts back the row the other tests expect.
            user("Yes", "localhost,5901,vncpass,vncutest,vncutest-pw");
        }
    }
}
