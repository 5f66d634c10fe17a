/*
 * Runs the application's main window. At start it reads the settings through frmPrefs to get the
 * settings folder and to turn the action buttons on or off. It then loads the source list into
 * userList and into a read-only table, probing port 1356 on each host. Most action buttons take
 * the selected table rows, look up the same index in userList or the table, and pass the hosts to
 * another window. These are a viewer, View All, message, chat, file send or command run. Each
 * window gets this object as mainWindow so it can log to errorLog and reach the settings. Errors
 * are logged with a timestamp from now() instead of ending the program, and main uses the settings
 * to decide whether a login form comes first.
 */
package javaapplication1;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.runtimes.frmPrefs;
import javaapplication1.runtimes.frmUserAuth;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import vncuClient.frmChat;
import vncuClient.frmExec;
import vncuClient.frmFile;
import vncuClient.frmMessage;

/**
 * Main window: lists the computers of UsersList/SourceList.csv and starts the other jobs on the
 * selected rows.
 */
public class VNCAssistantMain extends javax.swing.JFrame {

    /**
     * Error log entries, each now() + message; frmError lists them.
     */
    public AbstractList errorLog = new Vector();
    /**
     * The rows of the source list split on ",": name, port, VNC password[, SSH user, SSH password].
     * Row i of tblMainList is row i of this list.
     */
    public AbstractList userList = new Vector();
    /**
     * True while a View All window is open; VNCViewAll clears it on close.
     */
    public boolean isViewall;
    /**
     * The settings folder taken from frmPrefs, ending with "/".
     */
    public String sourcePath;

    private static final long serialVersionUID = 1L;

    public VNCAssistantMain() {
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        this.setIconImage(newIcon.getImage());
        try {
            // The same switches that frmPrefs' Apply pushes to these buttons.
            frmPrefs prefs = new frmPrefs();
            sourcePath = prefs.sourcePath;
            // A button is enabled only when its setting is exactly "true". A failure part way
            // through leaves the remaining buttons at JButton's default, enabled.
            btnconnect.setEnabled(prefs.getProps("C2").equals("true"));
            btnview.setEnabled(prefs.getProps("C7").equals("true"));
            btnMessage.setEnabled(prefs.getProps("C5").equals("true"));
            btnChat.setEnabled(prefs.getProps("C4").equals("true"));
            btnFtp.setEnabled(prefs.getProps("C3").equals("true"));
            btnShell.setEnabled(prefs.getProps("C1").equals("true"));
            prefs.dispose();
        } catch (Exception ex) {
            errorLog.add(now() + ex.getMessage());
            Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs after sourcePath has been set, because the file path is built from it.
        loadSourceList();
    }

    public static String now() {
        // A new formatter is built on each call. The output ends with a space so callers can
        // append a message directly.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date());
    }

    /**
     * Re-reads the source list into userList and tblMainList. Column 4 tells whether the client
     * answers on port 1356, from one short connect per row.
     */
    public void loadSourceList() {
        // Both are cleared together, so row i of the table always matches entry i of userList.
        userList.clear();
        DefaultTableModel model = (DefaultTableModel) tblMainList.getModel();
        model.setRowCount(0);
        try {
            BufferedReader in = new BufferedReader(new FileReader(sourcePath + "UsersList/SourceList.csv"));
            String line;
            while ((line = in.readLine()) != null) {
                // Blank lines are left out of both lists, so indices stay aligned.
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] row = line.split(",");
                userList.add(row);
                boolean hasSSH = row.length > 3;
                // Columns are name, port (empty if missing), SSH user (field 3), Yes or No for
                // more than three fields, and the probe result. "pc1,5900,pw,admin,x" shows pc1,
                // 5900, admin, Yes and the probe.
                model.addRow(new Object[]{row[0], row.length > 1 ? row[1] : "", hasSSH ? row[3] : "",
                    hasSSH ? "Yes" : "No", clientAnswers(row[0]) ? "Yes" : "No"});
            }
            in.close();
        } catch (IOException ex) {
            errorLog.add(now() + ex.getMessage());
            Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private boolean clientAnswers(String host) {
        // Returns true only if a TCP connect to port 1356 succeeds within 1000 ms; nothing is
        // sent.
        try {
            Socket helloSocket = new Socket();
            helloSocket.connect(new InetSocketAddress(host, 1356), 1000);
            helloSocket.close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * As VNCViewAll.hasClient: the row's client column says "Yes" and port 1356 answers now.
     */
    private boolean hasClient(int row) {
        // Column 4 is checked first, so a host that did not answer at load is not probed again. A
        // host that did answer is probed a second time.
        return tblMainList.getValueAt(row, 4).equals("Yes") && clientAnswers((String) tblMainList.getValueAt(row, 0));
    }

    /**
     * The selected rows of userList that have SSH; each other selected row is logged.
     */
    private AbstractList selectedSSH() {
        AbstractList toSend = new Vector();
        // Selected view indices are used directly as userList indices, since no sorter is set on
        // the table.
        for (int i : tblMainList.getSelectedRows()) {
            String[] listNow = (String[]) userList.get(i);
            // More than three fields means the SSH user and password are both present.
            if (listNow.length > 3) {
                toSend.add(listNow);
            } else {
                errorLog.add(now() + ("IO error with SSH conntection. Host: " + listNow[0]));
            }
        }
        // The warning shows when no selected row qualifies, and also when nothing is selected.
        if (toSend.isEmpty()) {
            JOptionPane.showMessageDialog(this, "The client machine does not appear to be set up for SSH!\nPlease check the client settings.", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);
        }
        return toSend;
    }

    private void noClient(String host) {
        errorLog.add(now() + ("IO error with client conntection. Host: " + host));
        JOptionPane.showMessageDialog(this, "There does not seem to be a VNC-U client running\n on this computer", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);
    }

    private void initComponents() {

        tblMainList = new JTable();
        btnconnect = new JButton();
        btnview = new JButton();
        btnMessage = new JButton();
        btnChat = new JButton();
        btnFtp = new JButton();
        btnShell = new JButton();
        btnSettings = new JButton();
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));

        // Closing the main window ends the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("VNC-U");

        // No cell can be edited in this table.
        tblMainList.setModel(new DefaultTableModel(new Object[]{"Computer", "Port", "SSH User", "SSH", "Client"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tblMainList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        btnconnect.setText("Connect");
        btnview.setText("View All");
        btnMessage.setText("Message");
        btnChat.setText("Chat");
        btnFtp.setText("Send File");
        btnShell.setText("Execute");
        btnSettings.setText("Settings");

        btnconnect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnconnectActionPerformed(evt);
            }
        });
        btnview.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnviewActionPerformed(evt);
            }
        });
        btnMessage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMessageActionPerformed(evt);
            }
        });
        btnChat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnChatActionPerformed(evt);
            }
        });
        btnFtp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFtpActionPerformed(evt);
            }
        });
        btnShell.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnShellActionPerformed(evt);
            }
        });
        btnSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSettingsActionPerformed(evt);
            }
        });

        pnlButtons.add(btnconnect);
        pnlButtons.add(btnview);
        pnlButtons.add(btnMessage);
        pnlButtons.add(btnChat);
        pnlButtons.add(btnFtp);
        pnlButtons.add(btnShell);
        pnlButtons.add(btnSettings);
        getContentPane().add(pnlButtons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblMainList), BorderLayout.CENTER);

        pack();
    }

    /**
     * Shows the selected computer's screen at full scale in a soloFrame.
     */
    private void btnconnectActionPerformed(ActionEvent evt) {
        // Only the first selected row is used; with no selection nothing happens.
        int i = tblMainList.getSelectedRow();
        if (i < 0) {
            return;
        }
        String[] listNow = (String[]) userList.get(i);
        try {
            // A bad port, a row with fewer than three fields or a failed connect all end up in the
            // catch and are reported with the host name.
            new soloFrame(new VncViewer(listNow[0], Integer.parseInt(listNow[1]), listNow[2])).setVisible(true);
        } catch (Exception ex) {
            errorLog.add(now() + listNow[0] + ": " + ex.getMessage());
            JOptionPane.showMessageDialog(this, "Could not connect to " + listNow[0], "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Connects a viewer to every computer of userList and shows those that connected in one
     * VNCViewAll; each failure is logged. Only one View All is open at a time.
     */
    private void btnviewActionPerformed(ActionEvent evt) {
        if (isViewall) {
            return;
        }
        AbstractList viewers = new Vector();
        // Connects to every row of the list, not only the selected ones, one after another.
        ListIterator l = userList.listIterator();
        while (l.hasNext()) {
            String[] listNow = (String[]) l.next();
            try {
                viewers.add(new VncViewer(listNow[0], Integer.parseInt(listNow[1]), listNow[2]));
            } catch (Exception ex) {
                errorLog.add(now() + listNow[0] + ": " + ex.getMessage());
                Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The window opens even when no viewer connected.
        VNCViewAll viewAll = new VNCViewAll();
        viewAll.mainWindow = this;
        viewAll.setVisible(true);
        // Set only after the window is shown, and before the viewers are handed over.
        isViewall = true;
        viewAll.launchViewer(viewers);
    }

    private void btnMessageActionPerformed(ActionEvent evt) {
        AbstractList toSend = new Vector();
        for (int i : tblMainList.getSelectedRows()) {
            // Selected rows whose client answers add their names. Each other row gets its own log
            // entry and warning, so three silent hosts show three dialogs.
            if (hasClient(i)) {
                toSend.add(tblMainList.getValueAt(i, 0));
            } else {
                noClient((String) tblMainList.getValueAt(i, 0));
            }
        }
        if (toSend.size() > 0) {
            frmMessage message = new frmMessage();
            message.setVisible(true);
            message.mainWindow = this;
            message.PopulateTable(toSend);
        }
    }

    private void btnChatActionPerformed(ActionEvent evt) {
        int i = tblMainList.getSelectedRow();
        if (i < 0) {
            return;
        }
        String host = (String) tblMainList.getValueAt(i, 0);
        // Stops with one log entry and a warning, before any chat window opens.
        if (!hasClient(i)) {
            noClient(host);
            return;
        }
        frmChat chat = new frmChat();
        chat.mainWindow = this;
        chat.setVisible(true);
        try {
            // The chat window is already visible when this throws, so it stays open behind the
            // error.
            chat.Chat(host);
        } catch (IOException ex) {
            errorLog.add(now() + ex.getMessage());
            JOptionPane.showMessageDialog(this, "The client seems to be installed\nHowever it is not responsive.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void btnFtpActionPerformed(ActionEvent evt) {
        // Only rows with SSH fields are sent; with none, selectedSSH has already warned.
        AbstractList toSend = selectedSSH();
        if (toSend.size() > 0) {
            frmFile toSFTP = new frmFile();
            toSFTP.mainWindow = this;
            toSFTP.sendList = toSend;
            toSFTP.populateTable();
            toSFTP.setVisible(true);
        }
    }

    private void btnShellActionPerformed(ActionEvent evt) {
        AbstractList toSend = selectedSSH();
        if (toSend.size() > 0) {
            frmExec toExec = new frmExec();
            toExec.mainWindow = this;
            toExec.setVisible(true);
            // The list is set after the window is shown, then the table is filled from it.
            toExec.execList = toSend;
            toExec.PopulateTable(toSend);
        }
    }

    private void btnSettingsActionPerformed(ActionEvent evt) {
        try {
            frmPrefs prefs = new frmPrefs();
            prefs.mainWindow = this;
            prefs.setVisible(true);
        } catch (Exception ex) {
            errorLog.add(now() + ex.getMessage());
            Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * When C11 asks for a password at launch, the login form opens the main window after a good
     * login; otherwise the main window opens at once.
     */
    public static void main(String args[]) {
        // Runs on the event dispatch thread, as Swing needs.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Read once to choose the first window, then disposed, since only its fields
                    // are used.
                    frmPrefs prefs = new frmPrefs();
                    prefs.dispose();
                    if (prefs.userpassLaunch.startsWith("true-&-true")) {
                        // The login form's fields are set after setVisible on the same thread,
                        // before any user input is handled.
                        frmUserAuth login = new frmUserAuth();
                        login.setVisible(true);
                        login.userPass = prefs.userPass;
                        login.prefs = prefs;
                        login.adminPass = prefs.adminPass;
                        login.whichFrame = 1;
                    } else {
                        new VNCAssistantMain().setVisible(true);
                    }
                } catch (Exception ex) {
                    // Unreadable settings open nothing, so a login they may ask for is never passed by.
                    JOptionPane.showMessageDialog(null, "The settings could not be read.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
                    Logger.getLogger(VNCAssistantMain.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    // Variables declaration
    public JButton btnChat;
    public JButton btnFtp;
    public JButton btnMessage;
    private JButton btnSettings;
    public JButton btnShell;
    public JButton btnconnect;
    public JButton btnview;
    public JTable tblMainList;
    // End of variables declaration
}
