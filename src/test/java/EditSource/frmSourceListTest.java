/*
 * JUnit tests that drive the Bulk Add form and the source list editor through their Swing
 * components, reached by reflection with Dialogs.field and run on the event thread. Each test
 * starts from a one-row copy of UsersList/SourceList.csv written by keep. restore disposes every
 * window and puts the original file bytes back. openBulkAdd reaches the forms as the user does,
 * through Preferences and then the editor's Bulk Add button, waiting for each window to show.
 */
package EditSource;

import static javaapplication1.Dialogs.closeNext;
import static javaapplication1.Dialogs.field;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import javaapplication1.VNCAssistantMain;
import javaapplication1.runtimes.frmPrefs;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Bulk Add and the source list editor as Preferences opens them, in the test copy of the list. */
class frmSourceListTest {

    /**
     * A relative path, so it resolves against the test's working directory.
     */
    static final Path CSV = Path.of("UsersList/SourceList.csv");
    byte[] shipped;

    @BeforeEach
    void keep() throws Exception {
        // Read first, so restore can write the shipped bytes back even after a test has rewritten
        // the file.
        shipped = Files.readAllBytes(CSV);
        Files.writeString(CSV, "pc0,5900,v0\n");
    }

    @AfterEach
    void restore() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        Files.write(CSV, shipped);
    }

    /**
     * Lets lambdas passed to edt throw checked exceptions; edt rethrows them wrapped, and
     * invokeAndWait surfaces that as an InvocationTargetException on the test thread.
     */
    interface Step {
        void run() throws Exception;
    }

    static void edt(Step s) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                s.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        // Polls up to 40 times at 50 ms, about two seconds, for a showing window of the type, then
        // waits a further 200 ms before returning it. If none shows, the test fails with the
        // type's name.
        for (int i = 0; i < 40; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    Thread.sleep(200);
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void press(Object form, String button) throws Exception {
        edt(() -> ((AbstractButton) field(form, button)).doClick());
    }

    /** A radio button clicked as the mouse does: toggled, then its mouseClicked handler. */
    static void choose(BulkAdd b, String radio) throws Exception {
        AbstractButton r = field(b, radio);
        edt(() -> {
            r.doClick();
            // doClick produces no mouse events, so the radio's mouseClicked handler runs only
            // through this synthetic single click at 1,1.
            r.dispatchEvent(new MouseEvent(r, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
    }

    static void type(Object form, String box, String text) throws Exception {
        edt(() -> ((JTextComponent) field(form, box)).setText(text));
    }

    /** The editor as the admin opens it from Preferences, and Bulk Add opened from it. */
    static BulkAdd openBulkAdd() throws Exception {
        edt(() -> {
            frmPrefs prefs = new frmPrefs();
            prefs.mainWindow = new VNCAssistantMain();
            prefs.hasPassed("VNC-U Admin");
            ((AbstractButton) field(prefs, "btnEditSource")).doClick();
        });
        press(window(frmSourceList.class), "btnBulkAdd");
        return window(BulkAdd.class);
    }

    @Test
    void bulkAddImportsATypedPathAndPastedNamesButNothingWithoutPortOrPassword() throws Exception {
        Path file = Files.createTempFile("bulk list", ".csv");
        // Three lines: a full five-field row, a line with no comma, and a three-field row. The
        // file name holds a space, so the typed path must be read whole. Two rows are expected, so
        // the line with no comma is not imported.
        Files.writeString(file, "pc1,5901,v1,root,pw\nno comma\npc2,5902,v2\n");
        BulkAdd b = openBulkAdd();
        JTable rows = field(b, "tblCSV");
        choose(b, "ckCSV");
        type(b, "txtBrowse", file.toString());
        press(b, "btnAdd");
        assertEquals(2, rows.getRowCount());
        assertEquals("root", rows.getValueAt(0, 3));

        // In bulk mode, names without a port add nothing, and neither does a port without a VNC
        // password. Only with both set do pc3 and pc4 arrive, as rows 2 and 3.
        choose(b, "ckBulk");
        type(b, "txtComputerNames", "pc3\npc4");
        type(b, "txtVNC", "v3");
        press(b, "btnAdd");
        type(b, "txtport", "5903");
        type(b, "txtVNC", "");
        press(b, "btnAdd");
        assertEquals(2, rows.getRowCount());
        type(b, "txtVNC", "v3");
        press(b, "btnAdd");
        assertEquals(4, rows.getRowCount());
        assertEquals("5903", rows.getValueAt(3, 1));
        Files.delete(file);
    }

    @Test
    void exportAppendsToTheListWhichDeleteAndSaveWriteBack() throws Exception {
        BulkAdd b = openBulkAdd();
        frmSourceList editor = window(frmSourceList.class);
        JTable table = field(editor, "tblSource");
        assertEquals("pc0", table.getValueAt(0, 0));
        choose(b, "ckBulk");
        type(b, "txtComputerNames", "pc3\nlocalhost");
        type(b, "txtport", "5901");
        type(b, "txtVNC", "vncpass");
        type(b, "txtSSHUser", "vncutest");
        type(b, "txtSSHPass", "vncutest-pw");
        press(b, "btnAdd");
        press(b, "btnExport");
        // Export hands the rows to the editor and disposes Bulk Add, so pc0, pc3 and localhost
        // make 3 editor rows.
        assertFalse(b.isDisplayable());
        assertEquals(3, table.getRowCount());

        edt(() -> table.setRowSelectionInterval(1, 1));
        press(editor, "btnDelete");
        AbstractButton save = field(editor, "btnSave");
        // invokeLater, not invokeAndWait, because Save shows a modal dialog that would block an
        // invokeAndWait call until closeNext answers it.
        SwingUtilities.invokeLater(save::doClick);
        assertEquals("Source list saved.", closeNext());
        // pc3 was deleted. The three-field pc0 row is written with two empty SSH fields, yet the
        // reloaded userList keeps it as three elements, as the next asserts check.
        assertEquals("pc0,5900,v0,,\nlocalhost,5901,vncpass,vncutest,vncutest-pw\n", Files.readString(CSV));
        assertEquals(3, ((String[]) editor.mainWindow.userList.get(0)).length);
        assertEquals(5, ((String[]) editor.mainWindow.userList.get(1)).length);
        assertEquals("localhost", editor.mainWindow.tblMainList.getValueAt(1, 0));
    }
}
