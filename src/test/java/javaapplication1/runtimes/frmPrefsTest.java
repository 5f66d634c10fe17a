/*
 * Exercises the preferences form, the login form and the error log through their real Swing
 * components, reading and writing METADATA.properties in the working directory. Each test saves
 * that file's bytes first and writes them back afterwards, disposing every window so the next test
 * starts from the shipped settings. Helpers run steps on the event thread, send the mouse clicks
 * the forms' mouseClicked handlers react to, fill in and submit the login form, and decrypt stored
 * values with Cryptor. Steps that open a modal dialog are queued with invokeLater and the dialog
 * is dismissed through closeNext, so the test thread is never blocked.
 */
package javaapplication1.runtimes;

import static javaapplication1.Dialogs.closeNext;
import static javaapplication1.Dialogs.field;
import static javaapplication1.Dialogs.showing;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import javaapplication1.VNCAssistantMain;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Preferences, login and error log through the real forms, in the test copy of the settings. */
class frmPrefsTest {

    /**
     * A relative path, so it resolves against the directory the tests run in.
     */
    static final Path META = Path.of("METADATA.properties");
    byte[] shipped;

    @BeforeEach
    void keep() throws Exception {
        shipped = Files.readAllBytes(META);
    }

    @AfterEach
    void restore() throws Exception {
        // Windows are disposed before the file is rewritten so no open form saves over the
        // restored bytes afterwards.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        Files.write(META, shipped);
    }

    /**
     * Lets lambdas passed to edt throw checked exceptions.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * A checked exception is rethrown as RuntimeException, which invokeAndWait passes back to the
     * test thread wrapped in InvocationTargetException, so the test fails.
     */
    static void edt(Step s) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                s.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Sends MOUSE_CLICKED with a click count of 1, which reaches mouseClicked listeners that
     * doClick alone does not fire.
     */
    static void click(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** A box clicked as the mouse does: toggled, then its mouseClicked handler. */
    static void tick(frmPrefs p, String box) throws Exception {
        AbstractButton b = field(p, box);
        edt(() -> {
            // doClick toggles the box first, so the mouse handler that follows sees the new state.
            b.doClick();
            click(b);
        });
    }

    /**
     * The one-element array carries the form out of the lambda; each form gets its own new main
     * window.
     */
    static frmPrefs open() throws Exception {
        frmPrefs[] p = new frmPrefs[1];
        edt(() -> {
            p[0] = new frmPrefs();
            p[0].mainWindow = new VNCAssistantMain();
            p[0].setVisible(true);
        });
        return p[0];
    }

    /**
     * getWindows also returns disposed windows, so isDisplayable skips forms closed earlier.
     */
    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isDisplayable()) {
                return type.cast(w);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Unlock opens the login form; then as login below. */
    static String unlock(frmPrefs p, String account, String password) throws Exception {
        edt(() -> click(field(p, "btnUnlock")));
        return login(window(frmUserAuth.class), account, password);
    }

    /** Picks the account, types the password, presses Login; a refusal's message or null. */
    static String login(frmUserAuth login, String account, String password) throws Exception {
        edt(() -> {
            ((JComboBox) field(login, "cmbUser")).setSelectedItem(account);
            ((JTextField) field(login, "txtPass")).setText(password);
        });
        AbstractButton btnLogin = field(login, "btnLogin");
        // Queued rather than waited on, since a refusal shows a modal dialog.
        SwingUtilities.invokeLater(btnLogin::doClick);
        // Waits up to 10 seconds (200 steps of 50 ms) until the form closes or a dialog shows; a
        // form still open means a refusal, whose dialog text is returned.
        for (int i = 0; i < 200 && login.isDisplayable()
                && !Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()); i++) {
            Thread.sleep(50);
        }
        return login.isDisplayable() ? closeNext() : null;
    }

    /** How many accounts the list offers once it opens. */
    static int accounts(JComboBox cmb) throws Exception {
        edt(() -> {
            // The count is read only after the popup has opened once, since that is when the list
            // is filled.
            cmb.showPopup();
            cmb.hidePopup();
        });
        return cmb.getItemCount();
    }

    static String stored(String key) throws Exception {
        Properties saved = new Properties();
        // Stored values are quoted, so quotes are stripped before decrypting.
        saved.load(new FileInputStream(META.toFile()));
        return Cryptor.decrypt(saved.getProperty(key).replaceAll("\"", ""));
    }

    static void apply(frmPrefs p) throws Exception {
        // Apply shows a modal confirmation, so it is queued and closeNext reads and closes it.
        SwingUtilities.invokeLater(() -> {
            try {
                click(field(p, "btnApply"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("Properties correctly set.", closeNext());
    }

    static boolean on(frmPrefs p, String box) throws Exception {
        return ((AbstractButton) field(p, box)).isSelected();
    }

    @Test
    void cryptorRoundTripsAnyTextInAFormPropertiesKeeps() throws Exception {
        // Mixes non-ASCII letters, quotes, the properties file's separators, a backslash and a
        // newline.
        String text = "pässwörd \"quoted\" = : # \\ \n✓";
        String sealed = Cryptor.encrypt(text);
        // The sealed text uses only letters, digits, underscore and hyphen, so none of those
        // characters needs escaping in the file.
        assertTrue(sealed.matches("[A-Za-z0-9_-]+"), sealed);
        assertNotEquals(text, sealed);
        assertEquals(text, Cryptor.decrypt(sealed));
    }

    @Test
    void showsTheShippedSettingsLocked() throws Exception {
        frmPrefs p = open();
        // These feature boxes are ticked in the shipped settings and the rest below are not.
        for (String box : new String[]{"ckVNC", "ckChat", "ckMessage", "ckFTP", "ckRemoteExec", "ckViewAll", "ckSharing", "ckInstaller"}) {
            assertTrue(on(p, box), box);
        }
        for (String box : new String[]{"ckUserPass", "ckUserLogin", "ckGuestLogin", "ckAdminPass", "ckUpdate"}) {
            assertFalse(on(p, box), box);
        }
        // The form opens locked, with its boxes disabled until unlock.
        assertFalse(((Component) field(p, "ckVNC")).isEnabled());
    }

    @Test
    void unlockNeedsTheAdminPasswordOnceOneIsSet() throws Exception {
        frmPrefs p = open();
        // No admin password is set in the shipped settings, so an empty one unlocks; null means no
        // refusal.
        assertNull(unlock(p, "VNC-U Admin", ""));
        edt(() -> {
            p.txtAdminPass1.setText("adm1n");
            p.txtAdminPass2.setText("adm1n");
        });
        // Setting the password shows a modal confirmation.
        SwingUtilities.invokeLater(() -> click(p.btnAdminPass));
        assertEquals("Password has been correctly set!", closeNext());

        // A second form reads the saved settings, showing the password was stored.
        frmPrefs q = open();
        assertTrue(q.ckAdminPass.isSelected());
        assertTrue(unlock(q, "VNC-U Admin", "wrong").startsWith("Wrong password"));
        // A failed unlock leaves the admin password button disabled and a correct one enables it.
        assertFalse(q.btnAdminPass.isEnabled());
        assertNull(unlock(q, "VNC-U Admin", "adm1n"));
        assertTrue(q.btnAdminPass.isEnabled());
    }

    @Test
    void aFeatureBoxAppliedIsSavedAndPushedToTheMainWindow() throws Exception {
        frmPrefs p = open();
        unlock(p, "VNC-U Admin", "");
        // ckVNC starts ticked, so this unticks it.
        tick(p, "ckVNC");
        apply(p);
        // C2 now holds "false" while C4 stays "true", and the main window's connect button is
        // disabled while chat stays enabled.
        assertEquals("false", stored("C2"));
        assertEquals("true", stored("C4"));
        assertFalse(p.mainWindow.btnconnect.isEnabled());
        assertTrue(p.mainWindow.btnChat.isEnabled());
    }

    @Test
    void setPasswordSavesTheUserPassword() throws Exception {
        frmPrefs p = open();
        unlock(p, "VNC-U User", "");
        // The user account's unlock leaves the admin password button disabled.
        assertFalse(p.btnAdminPass.isEnabled());
        tick(p, "ckUserPass");
        edt(() -> {
            ((JTextField) field(p, "txtUserPass1")).setText("us3r");
            ((JTextField) field(p, "txtUserPass2")).setText("us3r");
        });
        AbstractButton set = field(p, "btnUserPass");
        SwingUtilities.invokeLater(set::doClick);
        assertEquals("Password correctly set.", closeNext());
        // C10 holds the user password, and a new form loads it into userPass.
        assertEquals("us3r", stored("C10"));
        assertEquals("us3r", open().userPass);
    }

    @Test
    void loginAndUpdateOptionsAreStoredAsApplyPropsReadsThem() throws Exception {
        frmPrefs p = open();
        unlock(p, "VNC-U Admin", "");
        tick(p, "ckUserPass");
        tick(p, "ckUserLogin");
        tick(p, "ckGuestLogin");
        edt(() -> {
            // setSelected fires no handler; the click on btnUpdates is what records the update
            // choices.
            p.ckUpdate.setSelected(true);
            p.ckUpdateRestart.setSelected(true);
            p.cmbUpdateUsers.setSelectedItem("Anyone");
            p.cmbUpdateWhen.setSelectedItem("Check then ask");
            click(p.btnUpdates);
        });
        apply(p);
        // C11 joins the three login flags with "-&-"; C9 joins the update flag, users, timing and
        // restart flag the same way.
        assertEquals("true-&-true-&-true", stored("C11"));
        assertEquals("true-&-Anyone-&-Check then ask-&-true", stored("C9"));

        frmPrefs q = open();
        // A new form restores every box and choice from the stored strings.
        assertTrue(on(q, "ckUserLogin") && on(q, "ckGuestLogin") && q.ckUpdate.isSelected() && q.ckUpdateRestart.isSelected());
        assertEquals("Anyone", q.cmbUpdateUsers.getSelectedItem());
        assertEquals("Check then ask", q.cmbUpdateWhen.getSelectedItem());
    }

    @Test
    void settingsOpenLockedWhenTheSettingsFileIsMissing() throws Exception {
        VNCAssistantMain[] main = new VNCAssistantMain[1];
        edt(() -> main[0] = new VNCAssistantMain());
        // Deleted only after the main window exists; the after-each step writes the file back.
        Files.delete(META);
        edt(() -> ((AbstractButton) field(main[0], "btnSettings")).doClick());
        frmPrefs p = window(frmPrefs.class);
        assertTrue(p.isShowing());
        // Without the file the box is neither ticked nor enabled.
        assertFalse(on(p, "ckVNC") || ((Component) field(p, "ckVNC")).isEnabled());
    }

    @Test
    void viewRecordedPlaysARecordingWhosePathHoldsSpaces() throws Exception {
        // an FBS 1.0 file of one block: an RFB 3.3 stream with no auth and a 2x1 32-bit screen
        ByteArrayOutputStream fbs = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(fbs);
        d.writeBytes("FBS 001.000\n");
        d.writeInt(40);
        d.writeBytes("RFB 003.003\n");
        d.writeInt(1);
        // Width 2 in the high 16 bits and height 1 in the low 16 bits: 2 << 16 | 1 = 131073.
        d.writeInt(2 << 16 | 1);
        d.write(new byte[]{32, 24, 0, 1, 0, (byte) 255, 0, (byte) 255, 0, (byte) 255, 16, 8, 0, 0, 0, 0});
        d.writeInt(0);
        d.writeInt(0);
        // Both the directory name and the file name contain spaces.
        Path rec = Files.createTempDirectory("rec dir").resolve("my rec.fbs");
        Files.write(rec, fbs.toByteArray());

        frmPrefs p = open();
        AbstractButton view = field(p, "btnViewRecord");
        SwingUtilities.invokeLater(view::doClick);
        // showing waits for the file chooser that View Record opens.
        JFileChooser open = showing(JFileChooser.class);
        edt(() -> {
            open.setSelectedFile(rec.toFile());
            open.approveSelection();
        });
        // The title includes the whole path, so a match shows the spaced path reached the player
        // intact.
        String title = "Recorded session: " + rec;
        boolean shown = false;
        // Polls up to 5 seconds for the player window.
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(50);
            shown = Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JFrame && title.equals(((JFrame) w).getTitle()));
        }
        assertTrue(shown, title);
    }

    @Test
    void errorLogListsTheMainWindowEntries() throws Exception {
        frmPrefs p = open();
        // Entries are added before the log form opens so it has something to list.
        p.mainWindow.errorLog.add("first fault");
        p.mainWindow.errorLog.add("second fault");
        unlock(p, "VNC-U Admin", "");
        edt(() -> ((AbstractButton) field(p, "btnLog")).doClick());
        JTextArea shown = field(window(frmError.class), "txtErrors");
        // Polls up to 2 seconds because the text can arrive after the form is shown.
        for (int i = 0; i < 40 && !shown.getText().contains("second"); i++) {
            Thread.sleep(50);
        }
        // Each entry is followed by a newline, in the order added.
        assertEquals("first fault\nsecond fault\n", shown.getText());
    }

    @Test
    void guestIsOfferedOnlyAtLaunchWhenAllowedAndOpensTheMainWindow() throws Exception {
        frmUserAuth[] l = new frmUserAuth[1];
        edt(() -> {
            l[0] = new frmUserAuth();
            l[0].setVisible(true);
            // prefs is set after setVisible; the fields below are then set directly.
            l[0].prefs = new frmPrefs();
        });
        frmUserAuth login = l[0];
        login.userPass = "us3r";
        login.adminPass = "false";
        JComboBox cmb = field(login, "cmbUser");
        // The third of the three flags decides whether Guest is offered.
        login.prefs.userpassLaunch = "true-&-true-&-true";
        // With whichFrame 2 the list offers two accounts; with 1 it offers three.
        login.whichFrame = 2;
        assertEquals(2, accounts(cmb));
        login.whichFrame = 1;
        assertEquals(3, accounts(cmb));
        login.prefs.userpassLaunch = "true-&-true-&-false";
        // With the guest flag false, a guest login is refused and the list drops back to two.
        assertEquals("Guest login is not allowed.", login(login, "Guest", ""));
        assertEquals(2, accounts(cmb));
        login.prefs.userpassLaunch = "true-&-true-&-true";
        // Reopens the list so Guest is offered again before logging in.
        accounts(cmb);
        assertNull(login(login, "Guest", ""));
        // A guest login closes the form and shows the main window.
        assertTrue(window(VNCAssistantMain.class).isShowing());
    }
}
