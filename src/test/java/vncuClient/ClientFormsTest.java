/*
 * Checks that the message and execute forms carry on when one of two computers cannot be reached.
 * A host under the reserved .invalid domain is reported in a modal dialog and logged once in the
 * main window's error log, while localhost still receives the message on port 1356 or runs the
 * command over SSH.
 */
package vncuClient;

import static org.junit.jupiter.api.Assertions.*;

import java.net.*;
import java.util.*;
import javaapplication1.Dialogs;
import javaapplication1.VNCAssistantMain;
import javax.swing.*;
import org.junit.jupiter.api.*;

/** The error paths of the client forms: one failing computer does not stop the others. */
@Timeout(30)
class ClientFormsTest {

    @Test
    void unreachableRecipientIsReportedAndTheOthersGetTheMessage() throws Exception {
        frmMessage f = new frmMessage();
        f.mainWindow = new VNCAssistantMain();
        // The unreachable host is listed first, so the reachable one is tried after the failure.
        f.PopulateTable(new Vector<>(List.of("nohost.invalid", "localhost")));
        ((JTextArea) Dialogs.field(f, "txtMessage")).setText("hi");
        ServerSocket peer = null;
        // Same retry as elsewhere: port 1356 may still be held, and it gives up on the 52nd
        // failure after about 10 seconds.
        for (int i = 0; peer == null; i++) {
            try {
                peer = new ServerSocket(1356);
            } catch (BindException ex) {
                if (i > 50) {
                    throw ex;
                }
                Thread.sleep(200);
            }
        }
        try (ServerSocket p = peer) {
            // Queued because the failure dialog is modal; closeNext waits for it and returns its
            // text.
            SwingUtilities.invokeLater(((JButton) Dialogs.field(f, "btnSend"))::doClick);
            assertTrue(Dialogs.closeNext().contains("nohost.invalid"));
            // Only the unreachable host is logged.
            assertEquals(1, f.mainWindow.errorLog.size());
            try (Socket s = p.accept()) {
                // readAllBytes ends when the form closes the socket, so the text must be followed
                // by that close.
                assertEquals("MESSAGE\nhi", new String(s.getInputStream().readAllBytes()));
            }
        } finally {
            f.mainWindow.dispose();
            f.dispose();
        }
    }

    @Test
    void unreachableSshComputerIsReportedAndTheOthersStillRun() throws Exception {
        frmExec f = new frmExec();
        f.mainWindow = new VNCAssistantMain();
        // The failing row comes first, so the command must still run on the row after it.
        f.execList.add(new String[]{"nohost.invalid", "5901", "vncpass", "vncutest", "vncutest-pw"});
        f.execList.add(new String[]{"localhost", "5901", "vncpass", "vncutest", "vncutest-pw"});
        ((JTextField) Dialogs.field(f, "txtCommand")).setText("echo still-ran");
        try {
            SwingUtilities.invokeLater(((JButton) Dialogs.field(f, "btnRun"))::doClick);
            assertTrue(Dialogs.closeNext().contains("nohost.invalid"));
            assertEquals(1, f.mainWindow.errorLog.size());
            // The reachable host's output reaches the output area despite the earlier failure.
            assertTrue(((JTextArea) Dialogs.field(f, "txtOutput")).getText().contains("still-ran\n"));
        } finally {
            f.mainWindow.dispose();
            f.dispose();
        }
    }
}
