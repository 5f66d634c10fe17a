/*
 * JUnit tests of the main window: loading the source list into userList and tblMainList, applying
 * saved preference switches to its buttons, starting through main when login is required, View
 * All, and the warnings for rows without a client or SSH. keep saves METADATA.properties before
 * each test. restore disposes every window, writes the properties back and empties the source
 * list. open writes the CSV and builds the window on the event thread, and save writes preference
 * pairs through frmPrefs before the window reads them.
 */
package javaapplication1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractList;
import javaapplication1.runtimes.frmPrefs;
import javaapplication1.runtimes.frmUserAuth;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs in the build's testwd copy of METADATA.properties and UsersList/. */
class VNCAssistantMainTest {

    static final Path CSV = Path.of("UsersList/SourceList.csv");
    static final Path PROPS = Path.of("METADATA.properties");
    /**
     * Bytes of METADATA.properties from before the test, written back afterwards.
     */
    byte[] props;

    @BeforeEach
    void keep() throws Exception {
        props = Files.readAllBytes(PROPS);
    }

    @AfterEach
    void restore() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        Files.write(PROPS, props);
        // The list is emptied rather than restored, so each test supplies its own rows through
        // open.
        Files.writeString(CSV, "");
    }

    static VNCAssistantMain open(String csv) throws Exception {
        Files.writeString(CSV, csv);
        // A one-element array because the lambda cannot assign a local variable; invokeAndWait
        // returns only after the constructor has finished, so m[0] is set when read.
        VNCAssistantMain[] m = new VNCAssistantMain[1];
        SwingUtilities.invokeAndWait(() -> m[0] = new VNCAssistantMain());
        return m[0];
    }

    static void save(String... keyValues) throws Exception {
        frmPrefs prefs = new frmPrefs();
        // The arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            prefs.setProps(keyValues[i], keyValues[i + 1]);
        }
        prefs.saveProps();
        prefs.dispose();
    }

    /** A stand-in client on localhost:1356; another test may hold the port for a moment. */
    static ServerSocket client() throws Exception {
        // Tries 51 times, 200 ms apart, about ten seconds, before rethrowing the last
        // BindException; other failures pass through at once.
        for (int i = 0;; i++) {
            try {
                return new ServerSocket(1356, 50, InetAddress.getByName("localhost"));
            } catch (BindException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @Test
    void listLoadsWithClientColumnAndReloads() throws Exception {
        VNCAssistantMain m;
        try (ServerSocket s = client()) {
            m = open("localhost,5901,vncpass,vncutest,vncutest-pw\nnosuchhost.invalid,5902,pw\n");
        }
        assertEquals(2, m.userList.size());
        // A three-field row is stored as given, without padding; in the table its SSH user shows
        // empty and both status columns show No.
        assertArrayEquals(new String[]{"nosuchhost.invalid", "5902", "pw"}, (String[]) m.userList.get(1));
        JTable t = m.tblMainList;
        assertEquals(2, t.getRowCount());
        String[][] want = {{"localhost", "5901", "vncutest", "Yes", "Yes"}, {"nosuchhost.invalid", "5902", "", "No", "No"}};
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 5; c++) {
                assertEquals(want[r][c], t.getValueAt(r, c), "row " + r + " col " + c);
            }
        }
        // Save in the source list editor asks for a reload: the old rows go.
        Files.writeString(CSV, "other,5903,pw\n");
        // Run on the event thread since it rebuilds the table; the expected counts of 1 show that
        // the old rows are cleared, not appended to.
        SwingUtilities.invokeAndWait(m::loadSourceList);
        assertEquals(1, m.userList.size());
        assertEquals(1, t.getRowCount());
        assertEquals("No", t.getValueAt(0, 4));
    }

    @Test
    void savedSwitchesSetTheButtonsAtStart() throws Exception {
        save("C2", "false", "C5", "false", "C3", "false");
        VNCAssistantMain m = open("");
        // With those three switches saved as false, the connect, message and file buttons start
        // disabled, while view, chat and shell stay enabled.
        assertFalse(m.btnconnect.isEnabled());
        assertFalse(m.btnMessage.isEnabled());
        assertFalse(m.btnFtp.isEnabled());
        assertTrue(m.btnview.isEnabled());
        assertTrue(m.btnChat.isEnabled());
        assertTrue(m.btnShell.isEnabled());
    }

    @Test
    void loginAtLaunchOpensTheLoginFormFirst() throws Exception {
        save("C11", "true-&-true-&-false");
        // main returns without waiting for its windows, so the loop below polls up to 100 times at
        // 50 ms for the login form.
        VNCAssistantMain.main(new String[0]);
        frmUserAuth login = null;
        for (int i = 0; i < 100 && login == null; i++) {
            Thread.sleep(50);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof frmUserAuth && f.isShowing()) {
                    login = (frmUserAuth) f;
                }
            }
        }
        assertNotNull(login);
        frmUserAuth l = login;
        // The login form's fields are read on the event thread, where the form set them.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(1, l.whichFrame);
            assertEquals("false", l.adminPass);
            assertNotNull(l.prefs);
        });
        // No main window may be showing yet, because login comes first.
        for (Frame f : Frame.getFrames()) {
            assertFalse(f instanceof VNCAssistantMain && f.isShowing(), "main window opened before login");
        }
    }

    @Test
    void viewAllShowsTheConnectedViewersOnce() throws Exception {
        VNCAssistantMain m = open("localhost,5901,vncpass\nlocalhost,5999,vncpass\n");
        // Nothing serves the second row's port: it lands in the error log.
        SwingUtilities.invokeAndWait(m.btnview::doClick);
        assertTrue(m.isViewall);
        // Only the second row fails, so there is one log entry and one viewer in compList.
        assertEquals(1, m.errorLog.size(), m.errorLog.toString());
        VNCViewAll all = viewAll(1);
        assertSame(m, all.mainWindow);
        assertEquals(1, all.compList.size());
        VncViewer v = (VncViewer) ((Object[]) all.compList.get(0))[0];
        assertEquals("localhost", v.host);
        // A second click while View All is open must not open another View All window.
        SwingUtilities.invokeAndWait(m.btnview::doClick);
        viewAll(1);
        // A WINDOW_CLOSING event runs the close handler, which clears isViewall.
        SwingUtilities.invokeAndWait(() -> all.dispatchEvent(new WindowEvent(all, WindowEvent.WINDOW_CLOSING)));
        assertFalse(m.isViewall);
    }

    /**
     * Counts the showing View All frames, asserts the count and returns the last one found.
     */
    static VNCViewAll viewAll(int count) {
        VNCViewAll found = null;
        int n = 0;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof VNCViewAll && f.isShowing()) {
                found = (VNCViewAll) f;
                n++;
            }
        }
        assertEquals(count, n, "View All windows");
        return found;
    }

    @Test
    void actionsOnRowsWithoutClientOrSshWarnAndLog() throws Exception {
        VNCAssistantMain m = open("nosuchhost.invalid,5901,pw\n");
        SwingUtilities.invokeAndWait(() -> m.tblMainList.setRowSelectionInterval(0, 0));
        AbstractList log = m.errorLog;
        // invokeLater because each button shows a modal dialog; closeNext then waits for it and
        // closes it.
        SwingUtilities.invokeLater(m.btnMessage::doClick);
        assertTrue(Dialogs.closeNext().contains("client"));
        SwingUtilities.invokeLater(m.btnChat::doClick);
        assertTrue(Dialogs.closeNext().contains("client"));
        SwingUtilities.invokeLater(m.btnShell::doClick);
        assertTrue(Dialogs.closeNext().contains("SSH"));
        // An empty task flushes the event queue, so work queued after the last dialog closed has
        // run before the log is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(3, log.size(), log.toString());
        assertTrue(log.get(0).toString().endsWith("Host: nosuchhost.invalid"));
        for (Frame f : Frame.getFrames()) {
            // None of the vncuClient windows may have opened for these rows.
            assertFalse(f.getClass().getPackageName().equals("vncuClient") && f.isShowing());
        }
    }
}
