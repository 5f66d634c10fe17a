/*
 * Reads an encoded key-value settings file, shows the decoded values as checkboxes, password
 * fields and combo boxes in a tabbed Swing window, and writes changes back. The constructor picks
 * the settings folder, then loadProps fills the shared Properties map and applyProps decodes keys
 * C1 to C12 into fields and control states. Control handlers call setProps, which changes only the
 * in-memory map; the file is rewritten only by saveProps, run from Apply and from the two password
 * buttons. Most controls stay disabled until hasPassed unlocks them, fully only for one
 * administrator name. Some keys pack three or four flags into one string joined by "-&-".
 */
package javaapplication1.runtimes;

import EditSource.frmSourceList;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.VNCAssistantMain;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import rfbplayer.RfbPlayer;

/**
 * The opener assigns mainWindow after construction. Handlers outside the constructor use it
 * directly for error logging and for Apply, so it must be set before the user acts.
 */
public class frmPrefs extends javax.swing.JFrame {

    File propsFile;
    /**
     * In-memory copy of the settings file. Every getProps and setProps call goes through it, and
     * saveProps writes all of it out at once. Values sit in it quoted and in Cryptor form, never
     * as plain text.
     */
    public Properties properties;
    /**
     * Created by loadProps after each successful load. Decoding and encoding here use static
     * Cryptor calls, so the instance is not needed for them.
     */
    Cryptor crypt;
    /**
     * Decoded values of keys C12, C9, C10 and C11 as read at load time. Only adminPass is
     * reassigned later, by the admin password button. The other three keep their loaded values
     * even after handlers rewrite their keys in the map.
     */
    public String adminPass, updateSets, userPass, userpassLaunch;
    /**
     * Folder prefix for the settings file. File names are appended with no separator, so "./"
     * gives "./METADATA.properties"; a prefix without a trailing "/" would merge with the file
     * name.
     */
    public String sourcePath;
    /**
     * Read by the unlock handler, which opens the login form only while this is false.
     */
    public boolean haspassed;
    /**
     * Main window whose errorLog list collects time-stamped error lines and whose feature buttons
     * Apply enables or disables.
     */
    public VNCAssistantMain mainWindow;

    /**
     * Creates new form frmPrefs
     */
    public frmPrefs() throws Exception {

        // The components must exist before applyProps sets their selection, so the form is built
        // before any settings are read.
        initComponents();

        // Looked up relative to this class's package, unlike the "/pictures/" icons in
        // initComponents, which are absolute resource paths.
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);

        // Checked relative to the process working directory. If a UsersList folder exists there,
        // settings are read from "./"; otherwise the folder is derived from where the classes were
        // loaded.
        File sourceURL = new File("./UsersList/");

        if (sourceURL.exists()) {
            sourcePath = ("./");
        } else {
            String s = getLocal();
            // Percent-encoded spaces in the URL path become real spaces, so the file APIs can open
            // the folder.
            sourcePath = s.replaceAll("%20", " ");
        }
        try {
            // loadProps must come before applyProps, which reads every key from the map loadProps
            // creates. A missing file stops here with FileNotFoundException; the map is then empty
            // and every control keeps its unselected default.
            loadProps();

            // applyProps declares Exception for decoding and format failures. Only the two I/O
            // exceptions are caught below, so any other failure leaves the constructor and the
            // caller gets no form.
            applyProps();

        } catch (FileNotFoundException ex) {
            // The opener sets mainWindow only after construction, so it may still be null here.
            String error = VNCAssistantMain.now() + ex.getMessage();
            if (mainWindow != null) {
                mainWindow.errorLog.add(error);
            }

            // Logged with a null message, so the log record carries only the exception and its
            // stack trace.
            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            // Same handling as the missing-file case. Because mainWindow is not yet set during
            // construction, these errors normally reach only the Java logger.
            String error = VNCAssistantMain.now() + ex.getMessage();
            if (mainWindow != null) {
                mainWindow.errorLog.add(error);
            }

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Single decoding point used by getProps. The call is static, so it works even when the crypt
     * field has not been created.
     */
    public String decryptLine(String toDecrypt) throws Exception {
        return Cryptor.decrypt(toDecrypt);
    }

    /**
     * Replaces the map rather than merging into it, so calling this again discards any setProps
     * changes not yet saved. The map is assigned before the file is opened, so after a
     * FileNotFoundException it is empty, not null.
     */
    public void loadProps() throws FileNotFoundException, IOException {
        properties = new Properties();
        // Try-with-resources closes the stream even when load throws on a malformed file.
        try (FileInputStream in = new FileInputStream(sourcePath + "METADATA.properties")) {
            properties.load(in);
        }

        crypt = new Cryptor();
    }

    /**
     * Derives a folder from where the package "javaapplication1" was loaded. It strips the URL
     * scheme and a "/C:" drive prefix, cuts at the jar or exe name, then drops the last folder.
     * Example: "file:/C:/Apps/Tool/<jar name>!/javaapplication1" becomes "/Apps/Tool/<jar
     * name>!/javaapplication1"; piece 0 is "/Apps/Tool/"; splitting on "/" gives {"", "Apps",
     * "Tool"}; joining the first two gives "/Apps/", the folder above the one holding the jar.
     */
    public String getLocal() {
        ClassLoader loader = VNCAssistantMain.class.getClassLoader();
        URL fileURL = loader.getResource("javaapplication1");
        // For a resource inside a jar, getPath keeps the inner "file:" scheme and percent escapes,
        // which is why both are removed below.
        String urlPath = fileURL.getPath();
        urlPath = urlPath.replaceAll("file:", "");
        // Only this exact drive prefix is stripped; a path on another drive letter keeps its
        // prefix.
        urlPath = urlPath.replaceAll("/C:", "");
        String[] urlArray = null;

        if (urlPath.contains("VNC-U.jar")) {

            // Splitting on the file name keeps everything before its first occurrence in index 0
            // and discards the entry path after it.
            urlArray = urlPath.split("VNC-U.jar");
        } else if (urlPath.contains("VNC-U.exe")) {
            urlArray = urlPath.split("VNC-U.exe");
        }

        String parentURL = urlArray[0];

        // String.split drops trailing empty strings, so "/Apps/Tool/" yields three pieces, not
        // four.
        String[] urlSplit = parentURL.split("/");

        int fileLength = urlSplit.length;

        String finalPath = "";

        // Stops one piece short of the end, which discards the last folder name. Each kept piece
        // gets its "/" back, and a leading empty piece restores the root "/".
        for (int i = 0; i < fileLength - 1; i++) {
            finalPath = finalPath + urlSplit[i] + "/";
        }

        return finalPath.replaceAll("%20", " ");
    }

    /**
     * Decodes each key and mirrors it onto the controls. Most boxes are only ever selected here,
     * never cleared, so this relies on the unselected state of a freshly built form; only the
     * guest and restart boxes can also be cleared.
     */
    public void applyProps() throws Exception {
        // Key use in this class: C1 ckRemoteExec, C2 ckVNC, C3 ckFTP, C4 ckChat, C5 ckMessage, C6
        // ckInstaller, C7 ckViewAll, C8 ckSharing, C9 update record, C10 user password, C11 login
        // flags, C12 admin password. Any key missing from the file makes getProps throw before the
        // controls are set.
        adminPass = getProps("C12");
        updateSets = getProps("C9");
        userPass = getProps("C10");
        userpassLaunch = getProps("C11");

        String listshareCan = getProps("C8");
        String messageCan = getProps("C5");
        String infoCan = getProps("C6");
        String viewallCan = getProps("C7");
        String chatCan = getProps("C4");
        String remoteCan = getProps("C1");
        String vncCan = getProps("C2");
        String ftpCan = getProps("C3");

        // C11 holds three flags joined by "-&-": password enabled, login required at launch, guest
        // allowed. Example: "true-&-true-&-false" selects ckUserLogin and clears ckGuestLogin.
        String[] userProps = userpassLaunch.split("-&-");

        // Index 1 is read only when index 0 is not "false", so a bare "false" needs no further
        // fields. When index 0 is "false", the launch and guest boxes stay unselected even if
        // their stored flags are "true".
        if (!userProps[0].equals("false")) {

            // When the launch flag is not "true", the guest flag is not read and the guest box
            // keeps its default.
            if (userProps[1].equals("true")) {
                ckUserLogin.setSelected(true);
                if (userProps[2].equals("true")) {
                    ckGuestLogin.setSelected(true);
                } else if (userProps[2].equals("false")) {
                    ckGuestLogin.setSelected(false);
                }
            }

        }

        // Any value other than the literal "false" counts as a set password, including an empty
        // string.
        if (!userPass.equals("false")) {
            ckUserPass.setSelected(true);
        }

        // Feature flags are compared with equals("true"), matching the "true" and "false" strings
        // the checkbox handlers store; any other text leaves the box unselected.
        if (remoteCan.equals("true")) {
            ckRemoteExec.setSelected(true);
        }

        if (vncCan.equals("true")) {
            ckVNC.setSelected(true);
        }

        if (ftpCan.equals("true")) {
            ckFTP.setSelected(true);
        }

        if (chatCan.equals("true")) {
            ckChat.setSelected(true);
        }

        if (messageCan.equals("true")) {
            ckMessage.setSelected(true);
        }

        if (infoCan.equals("true")) {
            ckInstaller.setSelected(true);
        }

        if (viewallCan.equals("true")) {
            ckViewAll.setSelected(true);
        }

        if (listshareCan.equals("true")) {
            ckSharing.setSelected(true);
        }

        // Same rule as the user password: "false" means disabled and anything else enables the
        // box. btnAdminPass can store "" after confirmation, and that still shows as enabled here.
        if (!adminPass.equals("false")) {
            ckAdminPass.setSelected(true);
        }

        // Uses contains rather than equals because an enabled value is a whole record such as
        // "true-&-Anyone-&-Check then ask-&-false", while a disabled one is just "false". After
        // the split, index 1 feeds cmbUpdateUsers, 2 feeds cmbUpdateWhen and 3 is the restart
        // flag, the order btnUpdatesMouseClicked writes them in.
        if (updateSets.contains("true")) {
            // same separator as written by btnUpdatesMouseClicked
            String[] updateArray = updateSets.split("-&-");

            if (updateArray[3].equals("true")) {
                ckUpdateRestart.setSelected(true);
            } else if (!updateArray[3].equals("true")) {
                ckUpdateRestart.setSelected(false);
            }
            // The main update box is selected for any enabled record, whatever the restart flag
            // says.
            ckUpdate.setSelected(true);
            // A non-editable JComboBox ignores setSelectedItem for a value not in its list, so a
            // stored label that matches no entry leaves the first entry selected.
            cmbUpdateWhen.setSelectedItem(updateArray[2]);
            cmbUpdateUsers.setSelectedItem(updateArray[1]);

        }

    }

    /**
     * Reads the raw value, strips every double quote that setProps wrapped around it, then
     * decodes. A key absent from the map gives null here, and replaceAll then throws
     * NullPointerException to the caller.
     */
    public String getProps(String lookupKey) throws Exception {
        String encryptKey = properties.getProperty(lookupKey);
        // Example: a stored value of "\"abc\"" becomes "abc" before decoding. Quotes inside the
        // encoded text would be removed too.
        encryptKey = encryptKey.replaceAll("\"", "");
        return decryptLine(encryptKey);
    }

    /**
     * Changes only the in-memory map; nothing reaches disk until saveProps runs. The surrounding
     * quotes added here are exactly what getProps strips.
     */
    public void setProps(String keyName, String keyValue) throws Exception {

        String encryptedKey = Cryptor.encrypt(keyValue);
        properties.setProperty(keyName, "\"" + encryptedKey + "\"");

    }

    /**
     * Overwrites the settings file in sourcePath with the whole map, including keys this form
     * never touched and every pending setProps change.
     */
    public void saveProps() throws FileNotFoundException, IOException {
        try (FileOutputStream out = new FileOutputStream(sourcePath + "METADATA.properties")) {
            properties.store(out, null);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds every control. Most start disabled here and are switched on only by hasPassed;
        // View Recorded, Cancel and Unlock stay usable from the start.
        jDialog1 = new javax.swing.JDialog();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        ckUserPass = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        txtUserPass1 = new javax.swing.JPasswordField();
        jLabel2 = new javax.swing.JLabel();
        txtUserPass2 = new javax.swing.JPasswordField();
        btnUserPass = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        ckGuestLogin = new javax.swing.JCheckBox();
        ckUserLogin = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        ckAdminPass = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        txtAdminPass1 = new javax.swing.JPasswordField();
        jLabel4 = new javax.swing.JLabel();
        txtAdminPass2 = new javax.swing.JPasswordField();
        btnAdminPass = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JSeparator();
        ckVNC = new javax.swing.JCheckBox();
        ckChat = new javax.swing.JCheckBox();
        ckMessage = new javax.swing.JCheckBox();
        ckFTP = new javax.swing.JCheckBox();
        ckRemoteExec = new javax.swing.JCheckBox();
        ckViewAll = new javax.swing.JCheckBox();
        ckSharing = new javax.swing.JCheckBox();
        ckInstaller = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        ckUpdate = new javax.swing.JCheckBox();
        cmbUpdateWhen = new javax.swing.JComboBox<>();
        cmbUpdateUsers = new javax.swing.JComboBox<>();
        ckUpdateRestart = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        btnUpdates = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        btnEditSource = new javax.swing.JButton();
        btnLog = new javax.swing.JButton();
        picLog = new javax.swing.JLabel();
        picSource = new javax.swing.JLabel();
        btnLicense = new javax.swing.JButton();
        picKey = new javax.swing.JLabel();
        btnViewRecord = new javax.swing.JButton();
        picKey1 = new javax.swing.JLabel();
        btnCancel = new javax.swing.JButton();
        btnApply = new javax.swing.JButton();
        btnUnlock = new javax.swing.JToggleButton();
        jLabel9 = new javax.swing.JLabel();

        javax.swing.GroupLayout jDialog1Layout = new javax.swing.GroupLayout(jDialog1.getContentPane());
        jDialog1.getContentPane().setLayout(jDialog1Layout);
        jDialog1Layout.setHorizontalGroup(
            jDialog1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        jDialog1Layout.setVerticalGroup(
            jDialog1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        // Closing disposes only this frame, so the rest of the application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Preferences");

        ckUserPass.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        ckUserPass.setText("Enable password protection");
        ckUserPass.setToolTipText("Enable password protection");
        // Stays disabled until hasPassed, though applyProps can still set its selection while it
        // is disabled.
        ckUserPass.setEnabled(false);
        // Its mouse handler rewrites the first field of C11. Selection is read there, after the
        // click has already toggled it.
        ckUserPass.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckUserPassMouseClicked(evt);
            }
        });

        jLabel1.setText("Enter in new password:");

        txtUserPass1.setEnabled(false);

        jLabel2.setText("Re-enter in password:");

        txtUserPass2.setEnabled(false);

        btnUserPass.setText("Set Password");
        btnUserPass.setToolTipText("Set VNC-U password");
        btnUserPass.setEnabled(false);
        // This button works through ActionEvent, so keyboard activation triggers it too. The other
        // editing controls act only on mouse clicks.
        btnUserPass.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUserPassActionPerformed(evt);
            }
        });

        ckGuestLogin.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        ckGuestLogin.setText("Allow guest account to login");
        ckGuestLogin.setToolTipText("Allow guest users to log in");
        ckGuestLogin.setEnabled(false);
        ckGuestLogin.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckGuestLoginMouseClicked(evt);
            }
        });

        ckUserLogin.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        ckUserLogin.setText("Require Password on Application Launch");
        ckUserLogin.setToolTipText("Require password to be entered at launch");
        ckUserLogin.setEnabled(false);
        ckUserLogin.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckUserLoginMouseClicked(evt);
            }
        });
        // This action handler is empty; the C11 update for this box happens in its mouse handler.
        ckUserLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ckUserLoginActionPerformed(evt);
            }
        });

        // Decorative icon beside the user password fields.
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/Keys.png"))); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(57, 57, 57)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(ckGuestLogin, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(74, 74, 74))
                    .addComponent(ckUserLogin, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(221, 221, 221))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addGap(19, 19, 19)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtUserPass2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtUserPass1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(111, 111, 111))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(371, 371, 371)
                .addComponent(btnUserPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(87, 87, 87))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(106, 106, 106)
                .addComponent(ckUserPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(252, 252, 252))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addComponent(ckUserPass)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(txtUserPass1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(txtUserPass2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(jLabel5, 0, 0, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnUserPass)
                .addGap(11, 11, 11)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ckUserLogin)
                .addGap(18, 18, 18)
                .addComponent(ckGuestLogin)
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // The tabs are, in order: user, administrator, update and miscellaneous settings.
        jTabbedPane1.addTab("User Settings", jPanel1);

        ckAdminPass.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        ckAdminPass.setText("Enable admin password:");
        ckAdminPass.setToolTipText("Enable Admin account password");
        // Enabled only for the administrator name checked in hasPassed.
        ckAdminPass.setEnabled(false);
        ckAdminPass.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckAdminPassMouseClicked(evt);
            }
        });

        jLabel3.setText("Enter in new password:");

        txtAdminPass1.setEnabled(false);

        jLabel4.setText("Re-enter in password:");

        txtAdminPass2.setEnabled(false);

        btnAdminPass.setText("Set Password");
        btnAdminPass.setToolTipText("Set administrator password");
        btnAdminPass.setEnabled(false);
        // The admin password is set by the mouse handler; the action handler added next is empty.
        btnAdminPass.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAdminPassMouseClicked(evt);
            }
        });
        btnAdminPass.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdminPassActionPerformed(evt);
            }
        });

        // Each of the eight feature boxes writes one C key in its mouse handler and is read back
        // by applyProps.
        ckVNC.setText("Enable VNC");
        ckVNC.setToolTipText("Enable VNC");
        ckVNC.setEnabled(false);
        ckVNC.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckVNCMouseClicked(evt);
            }
        });

        ckChat.setText("Enable Chat");
        ckChat.setToolTipText("Allow VNC-U Chat");
        ckChat.setEnabled(false);
        ckChat.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckChatMouseClicked(evt);
            }
        });

        ckMessage.setText("Enable Messaging");
        ckMessage.setToolTipText("Allow messaging to occur");
        ckMessage.setEnabled(false);
        ckMessage.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckMessageMouseClicked(evt);
            }
        });

        ckFTP.setText("Enable FTP");
        ckFTP.setToolTipText("Allow SFTP to occur");
        ckFTP.setEnabled(false);
        ckFTP.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckFTPMouseClicked(evt);
            }
        });

        ckRemoteExec.setText("Enable Command");
        ckRemoteExec.setToolTipText("Allow SSH");
        ckRemoteExec.setEnabled(false);
        ckRemoteExec.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckRemoteExecMouseClicked(evt);
            }
        });

        ckViewAll.setText("Enable View All");
        ckViewAll.setToolTipText("Enable multiple view window");
        ckViewAll.setEnabled(false);
        ckViewAll.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckViewAllMouseClicked(evt);
            }
        });

        ckSharing.setText("Enable List Sharing");
        ckSharing.setToolTipText("Allow users to share user lists");
        ckSharing.setEnabled(false);
        ckSharing.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckSharingMouseClicked(evt);
            }
        });

        ckInstaller.setText("Enable Installer");
        ckInstaller.setToolTipText("Enable Mac OS X Installer");
        ckInstaller.setEnabled(false);
        ckInstaller.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ckInstallerMouseClicked(evt);
            }
        });

        // Decorative lock icon on the administrator tab.
        jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/Lock(1).png"))); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel8)
                .addGap(2, 2, 2)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ckAdminPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(60, 60, 60)
                        .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(60, 60, 60)
                        .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(6, 6, 6)))
                .addGap(17, 17, 17)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtAdminPass1, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtAdminPass2, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(80, 80, 80)
                        .addComponent(btnAdminPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(165, 165, 165))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 662, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(ckVNC, javax.swing.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                        .addGap(99, 99, 99)
                        .addComponent(ckFTP, javax.swing.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                        .addGap(131, 131, 131))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(ckViewAll, javax.swing.GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
                                .addGap(83, 83, 83))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(ckMessage, javax.swing.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                .addGap(69, 69, 69)))
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(ckInstaller, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(8, 8, 8))
                            .addComponent(ckRemoteExec, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(103, 103, 103)))
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(ckSharing, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(137, 137, 137))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(ckChat, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(169, 169, 169))))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(ckAdminPass)
                        .addGap(7, 7, 7)
                        .addComponent(jLabel3)
                        .addGap(26, 26, 26)
                        .addComponent(jLabel4))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(50, 50, 50)
                        .addComponent(txtAdminPass1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(txtAdminPass2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(btnAdminPass)))
                .addGap(28, 28, 28)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 12, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(ckFTP)
                        .addComponent(ckVNC))
                    .addComponent(ckSharing))
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(ckViewAll)
                            .addComponent(ckRemoteExec))
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addGap(17, 17, 17)
                                .addComponent(ckMessage)
                                .addGap(10, 10, 10))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(ckInstaller, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                                .addContainerGap())))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(ckChat))))
        );

        jTabbedPane1.addTab("Administrator Settings", jPanel2);

        // ckUpdate has no listener. Its state reaches C9 only when Set Updates is clicked.
        ckUpdate.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        ckUpdate.setText("Enable updating:");
        ckUpdate.setToolTipText("Enable Check for updates");
        ckUpdate.setEnabled(false);

        // These labels are stored verbatim in C9 by btnUpdatesMouseClicked and matched again by
        // applyProps, so renaming an entry stops saved values from being reselected.
        cmbUpdateWhen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Automatically Update", "Check then ask"}));
        cmbUpdateWhen.setToolTipText("When to look for updates");
        cmbUpdateWhen.setEnabled(false);

        // Same verbatim round trip as cmbUpdateWhen; the selected label becomes field 1 of C9.
        cmbUpdateUsers.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Admins only", "anyone but guest", "Anyone"}));
        cmbUpdateUsers.setToolTipText("Who is allowed to apply updates");
        cmbUpdateUsers.setEnabled(false);

        ckUpdateRestart.setText("Restart VNC-U after update.");
        ckUpdateRestart.setToolTipText("Require restart after update ");
        // Its state becomes the fourth C9 field, as "true" or "false".
        ckUpdateRestart.setEnabled(false);

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/Help(1).png"))); // NOI18N

        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/refresh.png"))); // NOI18N

        btnUpdates.setText("Set Updates");
        btnUpdates.setToolTipText("Set Update options");
        btnUpdates.setEnabled(false);
        // Set Updates writes C9 to the map only; Apply writes it to disk.
        btnUpdates.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnUpdatesMouseClicked(evt);
            }
        });

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 111, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ckUpdate, javax.swing.GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addGap(46, 46, 46)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(cmbUpdateUsers, javax.swing.GroupLayout.Alignment.LEADING, 0, 172, Short.MAX_VALUE)
                    .addComponent(cmbUpdateWhen, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(87, 87, 87))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGap(147, 147, 147)
                .addComponent(jLabel7)
                .addGap(30, 30, 30)
                .addComponent(ckUpdateRestart, javax.swing.GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                .addGap(51, 51, 51)
                .addComponent(btnUpdates, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(41, 41, 41))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(69, 69, 69))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                        .addContainerGap(49, Short.MAX_VALUE)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(ckUpdate)
                            .addComponent(cmbUpdateWhen, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(27, 27, 27)
                        .addComponent(cmbUpdateUsers, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(ckUpdateRestart)
                                .addComponent(btnUpdates))
                            .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(131, 131, 131))
        );

        jTabbedPane1.addTab("Update Settings", jPanel4);

        btnEditSource.setText("Edit Source Lists");
        btnEditSource.setToolTipText("Go to Edit Source Window");
        // Enabled only for the administrator name in hasPassed.
        btnEditSource.setEnabled(false);
        btnEditSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditSourceActionPerformed(evt);
            }
        });

        btnLog.setText("View Error Log");
        btnLog.setToolTipText("Open Error log window");
        btnLog.setEnabled(false);
        // A fixed preferred size keeps this button the same width as its neighbour in the column
        // layout.
        btnLog.setPreferredSize(new java.awt.Dimension(111, 23));
        btnLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogActionPerformed(evt);
            }
        });

        picLog.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/errorlist.png"))); // NOI18N

        picSource.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/editList4.png"))); // NOI18N

        btnLicense.setText("Manage License");
        btnLicense.setToolTipText("Manage License File");
        btnLicense.setEnabled(false);
        // The license check reads only the chosen path; see btnLicenseActionPerformed.
        btnLicense.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLicenseActionPerformed(evt);
            }
        });

        picKey.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/key.png"))); // NOI18N

        btnViewRecord.setText("View Recorded");
        btnViewRecord.setToolTipText("View recorded sessions");
        // Enabled from the start, so recordings can be opened without unlocking.
        btnViewRecord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnViewRecordActionPerformed(evt);
            }
        });

        picKey1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/video.png"))); // NOI18N

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addGap(247, 247, 247)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(picSource)
                        .addGap(124, 124, 124)
                        .addComponent(picKey))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(btnEditSource, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(picLog)
                            .addComponent(btnLog, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(45, 45, 45)
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(picKey1)
                            .addComponent(btnLicense, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnViewRecord, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))))
                .addGap(43, 43, 43))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(picSource)
                    .addComponent(picKey))
                .addGap(11, 11, 11)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnEditSource)
                    .addComponent(btnLicense))
                .addGap(54, 54, 54)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(picLog)
                        .addGap(11, 11, 11)
                        .addComponent(btnLog, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(picKey1)
                        .addGap(11, 11, 11)
                        .addComponent(btnViewRecord)))
                .addContainerGap(80, Short.MAX_VALUE))
        );

        // Tab holding the buttons that open other windows or files rather than change settings.
        jTabbedPane1.addTab("Miscellaneous", jPanel3);

        btnCancel.setText("Cancel");
        // Cancel discards the window without saving. Password changes were already saved by their
        // own buttons, but other setProps edits are not written.
        btnCancel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnCancelMouseClicked(evt);
            }
        });

        btnApply.setText("Apply");
        btnApply.setToolTipText("Press to apply any changed settings");
        // Disabled until hasPassed. Its work is in the mouse handler; the action handler added
        // below is empty.
        btnApply.setEnabled(false);
        btnApply.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnApplyMouseClicked(evt);
            }
        });
        btnApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnApplyActionPerformed(evt);
            }
        });

        btnUnlock.setText("Unlock Administrator");
        btnUnlock.setToolTipText("Click to unlock admin account");
        // Stays enabled at all times. Its work is in the mouse handler, and the action handler is
        // empty.
        btnUnlock.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnUnlockMouseClicked(evt);
            }
        });
        btnUnlock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUnlockActionPerformed(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 30)); // NOI18N
        jLabel9.setText("VNC-U Settings");

        // The frame stacks the title, the tab pane and the row of Unlock, Cancel and Apply
        // buttons.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(jLabel9)
                .addContainerGap(326, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnUnlock)
                .addGap(225, 225, 225)
                .addComponent(btnCancel, javax.swing.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)
                .addGap(27, 27, 27)
                .addComponent(btnApply, javax.swing.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                .addGap(26, 26, 26))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addGap(18, 18, 18)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addGap(40, 40, 40)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnUnlock)
                    .addComponent(btnCancel)
                    .addComponent(btnApply))
                .addContainerGap())
        );

        // Sizes the frame to the layout's preferred sizes before it is shown.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnApplyMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnApplyMouseClicked
        // Only saveProps throws the exceptions caught here, and it runs first, so a failed write
        // changes no main-window button and skips the success dialog.
        try {

            // Writes every pending setProps change from all tabs, not just the feature boxes.
            saveProps();

            // Reads the boxes themselves, not the stored keys, so the main window matches exactly
            // what was just saved.
            boolean isVNC = ckVNC.isSelected();
            boolean isChat = ckChat.isSelected();
            boolean isFTP = ckFTP.isSelected();
            boolean isMessage = ckMessage.isSelected();
            boolean isRemote = ckRemoteExec.isSelected();
            boolean isViewAll = ckViewAll.isSelected();
            boolean isSharing = ckSharing.isSelected();
            boolean isInstaller = ckInstaller.isSelected();

            // Six boxes map onto main-window buttons: chat, connect, file transfer, messaging,
            // shell and view. The sharing and installer values are only saved.
            mainWindow.btnChat.setEnabled(isChat);
            mainWindow.btnconnect.setEnabled(isVNC);
            mainWindow.btnFtp.setEnabled(isFTP);
            mainWindow.btnMessage.setEnabled(isMessage);
            mainWindow.btnShell.setEnabled(isRemote);
            mainWindow.btnview.setEnabled(isViewAll);

            JOptionPane.showMessageDialog(this, "Properties correctly set.", "VNC-U Message", JOptionPane.INFORMATION_MESSAGE);

        } catch (FileNotFoundException ex) {
            // Both failure paths show the same dialog and also append a time-stamped line to the
            // main window's error log.
            JOptionPane.showMessageDialog(this, "Properties did not get applied correctly\nPlease look at the Error log File for more info.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);

        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Properties did not get applied correctly\nPlease look at the Error log File for more info.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_btnApplyMouseClicked

    /**
     * Closes without writing. setProps edits made since the last save stay in this form's map and
     * are not written by this form.
     */
    private void btnCancelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnCancelMouseClicked
        dispose();
    }//GEN-LAST:event_btnCancelMouseClicked

    /**
     * By the time mouseClicked fires, the release has already toggled the box, so isSelected gives
     * the new state. Unchecking stores the "false" marker but keeps adminPass in memory, so
     * checking again restores the earlier password. Only the map changes; Apply writes it.
     */
    private void ckAdminPassMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckAdminPassMouseClicked
        boolean isenabled = ckAdminPass.isSelected();

        try {

            if (!isenabled) {

                setProps("C12", "false");

            } else {

                setProps("C12", adminPass);

            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);

        }
    }//GEN-LAST:event_ckAdminPassMouseClicked

    /**
     * Stores C2 as "true" or "false". Apply saves it and enables the main window's connect button
     * to match.
     */
    private void ckVNCMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckVNCMouseClicked
        boolean isenabled = ckVNC.isSelected();

        try {

            if (!isenabled) {

                setProps("C2", "false");

            } else {

                setProps("C2", "true");

            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckVNCMouseClicked

    /**
     * Stores C4 as "true" or "false". Apply saves it and mirrors it onto the main window's chat
     * button.
     */
    private void ckChatMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckChatMouseClicked
        boolean isenabled = ckChat.isSelected();

        try {

            if (!isenabled) {
                setProps("C4", "false");
            } else {
                setProps("C4", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckChatMouseClicked

    /**
     * Stores C5 as "true" or "false". Apply mirrors it onto the main window's message button.
     */
    private void ckMessageMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckMessageMouseClicked
        boolean isenabled = ckMessage.isSelected();

        try {

            if (!isenabled) {
                setProps("C5", "false");
            } else {
                setProps("C5", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckMessageMouseClicked

    /**
     * Stores C3 as "true" or "false". Apply mirrors it onto the main window's file-transfer
     * button.
     */
    private void ckFTPMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckFTPMouseClicked
        boolean isenabled = ckFTP.isSelected();

        try {

            if (!isenabled) {
                setProps("C3", "false");
            } else {
                setProps("C3", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckFTPMouseClicked

    /**
     * Stores C1 as "true" or "false". Apply mirrors it onto the main window's shell button.
     */
    private void ckRemoteExecMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckRemoteExecMouseClicked
        boolean isenabled = ckRemoteExec.isSelected();

        try {

            if (!isenabled) {
                setProps("C1", "false");
            } else {
                setProps("C1", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckRemoteExecMouseClicked

    /**
     * Stores C7 as "true" or "false". Apply mirrors it onto the main window's view button.
     */
    private void ckViewAllMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckViewAllMouseClicked
        boolean isenabled = ckViewAll.isSelected();

        try {

            if (!isenabled) {
                setProps("C7", "false");
            } else {
                setProps("C7", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckViewAllMouseClicked

    /**
     * Stores C8 as "true" or "false". Apply saves it but maps no main-window button to it.
     */
    private void ckSharingMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckSharingMouseClicked
        boolean isenabled = ckSharing.isSelected();

        try {

            if (!isenabled) {
                setProps("C8", "false");
            } else {
                setProps("C8", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ckSharingMouseClicked

    /**
     * Stores C6 as "true" or "false". Apply saves it but maps no main-window button to it.
     */
    private void ckInstallerMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckInstallerMouseClicked
        boolean isenabled = ckInstaller.isSelected();

        try {

            if (!isenabled) {
                setProps("C6", "false");
            } else {
                setProps("C6", "true");
            }

        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_ckInstallerMouseClicked

    /**
     * Compares the two entries and does nothing, with no message, when they differ. A matching
     * empty entry asks first, because it stores "" and applyProps still treats that as an enabled
     * password. Both paths update adminPass, set C12 and save straight away, without Apply.
     */
    private void btnAdminPassMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAdminPassMouseClicked
        // getText on a JPasswordField returns the typed characters as a String.
        String userpass1 = txtAdminPass1.getText();
        String userpass2 = txtAdminPass2.getText();

        if (userpass1.equals(userpass2)) {

            if (userpass1.equals("")) {

                int n = JOptionPane.showConfirmDialog(
                        this,
                        "This will reset the password to \"\" click yes to continue.",
                        "Reset password?",
                        JOptionPane.YES_NO_OPTION);

                // Choosing No or closing the dialog leaves the password and the file unchanged.
                if (n == JOptionPane.YES_OPTION) {

                    adminPass = userpass1;
                    try {
                        setProps("C12", adminPass);
                        // Saving writes the whole map, so any other pending setProps edits reach
                        // disk here as well.
                        saveProps();
                    } catch (Exception ex) {
                        String error = VNCAssistantMain.now() + ex.getMessage();
                        mainWindow.errorLog.add(error);

                        Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    JOptionPane.showMessageDialog(this, "Password has been correctly set!", "Password set", JOptionPane.PLAIN_MESSAGE);
                }

            } else {

                adminPass = userpass1;
                try {
                    setProps("C12", adminPass);
                    // Same immediate save as the empty case, including any other pending map
                    // edits.
                    saveProps();

                } catch (Exception ex) {
                    String error = VNCAssistantMain.now() + ex.getMessage();
                    mainWindow.errorLog.add(error);

                    Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
                }
                JOptionPane.showMessageDialog(this, "Password has been correctly set!", "Password set", JOptionPane.PLAIN_MESSAGE);

            }

        }
    }//GEN-LAST:event_btnAdminPassMouseClicked

    /**
     * Unlocks controls after a login. Every user gets the user-password controls and Apply; only
     * the exact name compared below also gets the admin, feature, update and misc controls.
     * Nothing is disabled here, so a later call with a lesser name does not narrow access already
     * granted.
     */
    public void hasPassed(String userName) {

        ckUserPass.setEnabled(true);
        btnApply.setEnabled(true);
        txtUserPass1.setEnabled(true);
        txtUserPass2.setEnabled(true);
        ckUserLogin.setEnabled(true);
        btnUserPass.setEnabled(true);

        // Exact, case-sensitive comparison; any other name keeps the admin tab, update tab and
        // misc buttons disabled.
        if (userName.equals("VNC-U Admin")) {
            cmbUpdateUsers.setEnabled(true);
            cmbUpdateWhen.setEnabled(true);
            ckGuestLogin.setEnabled(true);
            btnLicense.setEnabled(true);
            btnLog.setEnabled(true);
            ckUpdate.setEnabled(true);
            ckUpdateRestart.setEnabled(true);
            ckAdminPass.setEnabled(true);
            ckChat.setEnabled(true);
            ckFTP.setEnabled(true);
            ckInstaller.setEnabled(true);
            ckMessage.setEnabled(true);
            ckRemoteExec.setEnabled(true);
            ckSharing.setEnabled(true);
            ckVNC.setEnabled(true);
            ckViewAll.setEnabled(true);
            txtAdminPass1.setEnabled(true);
            txtAdminPass2.setEnabled(true);
            cmbUpdateUsers.setEnabled(true);
            cmbUpdateWhen.setEnabled(true);
            btnAdminPass.setEnabled(true);
            btnUpdates.setEnabled(true);
            btnEditSource.setEnabled(true);

        }
    }

    /**
     * Packs the update choices into C9. Example: enabled, "Anyone", "Check then ask", restart off
     * gives "true-&-Anyone-&-Check then ask-&-false". Disabled gives just "false" and drops the
     * combo choices. Only the map changes; Apply saves it.
     */
    private void btnUpdatesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnUpdatesMouseClicked

        String updateString = "";

        String updateWhen = (String) cmbUpdateWhen.getSelectedItem();
        String updateHow = (String) cmbUpdateUsers.getSelectedItem();

        boolean doRestart = ckUpdateRestart.isSelected();
        // Boolean.toString gives the literal "true" or "false" that applyProps compares against.
        String restartFlag = Boolean.toString(doRestart);

        boolean doUpdates = ckUpdate.isSelected();

        if (doUpdates) {
            updateString = "true-&-" + updateHow + "-&-" + updateWhen + "-&-" + restartFlag;
        } else {
            updateString = "false";
        }

        try {
            setProps("C9", updateString);
        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_btnUpdatesMouseClicked

    private void btnUnlockMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnUnlockMouseClicked

        // While haspassed is false, each click opens another login form.
        if (haspassed == false) {
            frmUserAuth login = new frmUserAuth();

            login.setVisible(true);

            // The login form gets the passwords held in this form's fields, a back-reference to
            // this form and selector 2, all through its public fields after it is shown.
            login.userPass = userPass;
            login.prefs = this;
            login.adminPass = adminPass;
            login.whichFrame = 2;

        }

    }//GEN-LAST:event_btnUnlockMouseClicked

    /**
     * Re-reads C11 from the map instead of the userpassLaunch field, so edits made earlier in this
     * session are kept. Field 0 is kept, field 1 takes this box's new state and field 2 takes the
     * guest box. Example: stored "true-&-false-&-true", box now checked, guest checked gives
     * "true-&-true-&-true".
     */
    private void ckUserLoginMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckUserLoginMouseClicked
        boolean isenabled = ckUserLogin.isSelected();
        try {
            boolean isGuest = ckGuestLogin.isSelected();
            String hasGuest = Boolean.toString(isGuest);

            String loginSets = getProps("C11");

            // Only index 0 of the old value is used, so a stored value with a single field is
            // enough here.
            String[] updateArray = loginSets.split("-&-");

            if (!isenabled) {
                String setUpdate = updateArray[0] + "-&-" + "false" + "-&-" + hasGuest;
                setProps("C11", setUpdate);
            } else {
                String setUpdate = updateArray[0] + "-&-" + "true" + "-&-" + hasGuest;
                setProps("C11", setUpdate);
            }
            getProps("C11");
        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_ckUserLoginMouseClicked

    /**
     * Keeps fields 0 and 1 and rewrites field 2. It needs at least two fields: a stored bare
     * "false" makes updateArray[1] throw ArrayIndexOutOfBoundsException, which is logged and
     * leaves C11 unchanged.
     */
    private void ckGuestLoginMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckGuestLoginMouseClicked
        boolean isenabled = ckGuestLogin.isSelected();
        try {
            String loginSets = getProps("C11");

            String[] updateArray = loginSets.split("-&-");
            if (!isenabled) {
                String setUpdate = updateArray[0] + "-&-" + updateArray[1] + "-&-" + "false";
                setProps("C11", setUpdate);
            } else {
                String setUpdate = updateArray[0] + "-&-" + updateArray[1] + "-&-" + "true";
                setProps("C11", setUpdate);
            }
        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_ckGuestLoginMouseClicked

    private void btnEditSourceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditSourceActionPerformed
        // Opens the source-list editor and passes it this form's main window.
        frmSourceList editSource = new frmSourceList();
        editSource.mainWindow = mainWindow;
        editSource.setVisible(true);
    }//GEN-LAST:event_btnEditSourceActionPerformed

    private void btnLogActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLogActionPerformed
        // Opens the error-log window over the same main window whose errorLog this class appends
        // to.
        frmError error = new frmError();
        error.mainWindow = mainWindow;
        error.setVisible(true);
    }//GEN-LAST:event_btnLogActionPerformed

    /**
     * Tests only the chosen path text for ".lic" anywhere in it, so "a.lic.txt" passes too. The
     * file is not opened, copied or stored here. Cancelling the chooser does nothing.
     */
    private void btnLicenseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLicenseActionPerformed

        JFileChooser openFile = new JFileChooser();
        int returnVal = openFile.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            File importFile = openFile.getSelectedFile();
            String ask = importFile.toString();

            if (ask.contains(".lic")) {

                JOptionPane.showMessageDialog(this, "License File Loaded\nThank you for your time.", "VNC-U Message", JOptionPane.INFORMATION_MESSAGE);

            } else {
                JOptionPane.showMessageDialog(this, "The selected file is not a License file\nPlease try again", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            }

        }

    }//GEN-LAST:event_btnLicenseActionPerformed

    private void btnUnlockActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnUnlockActionPerformed
    }//GEN-LAST:event_btnUnlockActionPerformed

    /**
     * Hands the chosen file to RfbPlayer.main. The ".fbs" test is a substring match on the full
     * path. The built string is split at its first space only, so a path holding spaces stays one
     * argument. Example: "/rec/s 1.fbs" gives {"URL", "file:/rec/s 1.fbs"}.
     */
    private void btnViewRecordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnViewRecordActionPerformed

        JFileChooser openFile = new JFileChooser();
        int returnVal = openFile.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            File importFile = openFile.getSelectedFile();
            String ask = importFile.toString();

            // The same substring test as for licenses; any path containing ".fbs" is accepted.
            if (ask.contains(".fbs")) {

                String urlPath = "URL file:" + ask;
                // Prints the argument string to standard output before the split.
                System.out.println(urlPath);
                String[] argvs = urlPath.split(" ", 2);

                // RfbPlayer.main runs on the event thread inside this handler, so this form waits
                // until that call returns.
                RfbPlayer.main(argvs);
            } else {
                JOptionPane.showMessageDialog(this, "The selected file is not a .fbs file\nPlease try again", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
            }

        }

    }//GEN-LAST:event_btnViewRecordActionPerformed

    private void ckUserLoginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ckUserLoginActionPerformed
    }//GEN-LAST:event_ckUserLoginActionPerformed

    /**
     * Joins each field's characters into a String and stores it as C10 only when both match; a
     * mismatch ends with no message. A match saves at once, but an unchecked box stores "false" in
     * the map only, leaving Apply to write it. Failures here go only to the Java logger, not to
     * mainWindow.errorLog.
     */
    private void btnUserPassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnUserPassActionPerformed
        boolean isenabled = ckUserPass.isSelected();

        if (isenabled) {
            char[] charPass = txtUserPass1.getPassword();

            String inputPass = "";

            // Builds the same text as new String(charPass); for example {'a','b'} gives "ab". An
            // empty field gives "".
            for (int i = 0; i < charPass.length; i++) {
                inputPass = inputPass + charPass[i];
            }

            String userpass1 = inputPass;

            charPass = txtUserPass2.getPassword();
            inputPass = "";

            for (int i = 0; i < charPass.length; i++) {
                inputPass = inputPass + charPass[i];
            }

            String userpass2 = inputPass;

            if (userpass1.equals(userpass2)) {
                try {
                    // Any stored value other than "false" makes applyProps check ckUserPass on the
                    // next load, even an empty one.
                    setProps("C10", userpass1);
                    // Writes the whole map, so other pending edits are saved here too.
                    saveProps();

                    JOptionPane.showMessageDialog(this, "Password correctly set.", "VNC-U Message", JOptionPane.PLAIN_MESSAGE);

                } catch (Exception ex) {
                    Logger.getLogger(frmPrefs.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            try {
                setProps("C10", "false");
            } catch (Exception ex) {
                Logger.getLogger(frmPrefs.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }

    }//GEN-LAST:event_btnUserPassActionPerformed

    /**
     * Rebuilds all three C11 fields from the boxes: this one first, then ckUserLogin, then
     * ckGuestLogin. Example: this checked, launch off, guest on gives "true-&-false-&-true". C11
     * is decoded first, so a value that fails to decode stops the write through the catch.
     */
    private void ckUserPassMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ckUserPassMouseClicked
        boolean isenabled = ckUserPass.isSelected();
        try {
            boolean isGuest = ckGuestLogin.isSelected();
            boolean isLaunch = ckUserLogin.isSelected();
            String isLogin = Boolean.toString(isLaunch);
            String hasGuest = Boolean.toString(isGuest);
            String loginSets = getProps("C11");

            String[] updateArray = loginSets.split("-&-");
            if (!isenabled) {
                // With field 0 set to "false", applyProps ignores the other two fields on the next
                // load, so the launch and guest boxes show unselected.
                String setUpdate = "false" + "-&-" + isLogin + "-&-" + hasGuest;
                setProps("C11", setUpdate);
            } else {
                String setUpdate = "true" + "-&-" + isLogin + "-&-" + hasGuest;
                setProps("C11", setUpdate);
            }
            getProps("C11");
        } catch (Exception ex) {
            String error = VNCAssistantMain.now() + ex.getMessage();
            mainWindow.errorLog.add(error);

            Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_ckUserPassMouseClicked

    /**
     * Empty; Apply's work is done in btnApplyMouseClicked.
     */
    private void btnApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnApplyActionPerformed
    }//GEN-LAST:event_btnApplyActionPerformed

    /**
     * Empty; the admin password is set in btnAdminPassMouseClicked.
     */
    private void btnAdminPassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdminPassActionPerformed
    }//GEN-LAST:event_btnAdminPassActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds the form on the event thread, as Swing requires. When started this way
            // mainWindow stays null, so Apply and the error paths that use it would throw
            // NullPointerException.
            public void run() {
                try {
                    new frmPrefs().setVisible(true);
                } catch (Exception ex) {
                    // A constructor failure, such as a missing key or a decode error, ends here as
                    // a log entry and no window is shown.
                    Logger.getLogger(frmPrefs.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton btnAdminPass;
    /**
     * The public controls can be read or changed from outside this class; the private ones are
     * changed only by this class's handlers, applyProps and hasPassed.
     */
    private javax.swing.JButton btnApply;
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnEditSource;
    private javax.swing.JButton btnLicense;
    private javax.swing.JButton btnLog;
    private javax.swing.JToggleButton btnUnlock;
    public javax.swing.JButton btnUpdates;
    private javax.swing.JButton btnUserPass;
    private javax.swing.JButton btnViewRecord;
    public javax.swing.JCheckBox ckAdminPass;
    private javax.swing.JCheckBox ckChat;
    private javax.swing.JCheckBox ckFTP;
    private javax.swing.JCheckBox ckGuestLogin;
    private javax.swing.JCheckBox ckInstaller;
    private javax.swing.JCheckBox ckMessage;
    private javax.swing.JCheckBox ckRemoteExec;
    private javax.swing.JCheckBox ckSharing;
    public javax.swing.JCheckBox ckUpdate;
    public javax.swing.JCheckBox ckUpdateRestart;
    private javax.swing.JCheckBox ckUserLogin;
    private javax.swing.JCheckBox ckUserPass;
    private javax.swing.JCheckBox ckVNC;
    private javax.swing.JCheckBox ckViewAll;
    /**
     * Declared with the raw type, while initComponents fills it with String models;
     * btnUpdatesMouseClicked casts the selected item back to String.
     */
    public javax.swing.JComboBox cmbUpdateUsers;
    public javax.swing.JComboBox cmbUpdateWhen;
    private javax.swing.JDialog jDialog1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel picKey;
    private javax.swing.JLabel picKey1;
    private javax.swing.JLabel picLog;
    private javax.swing.JLabel picSource;
    public javax.swing.JPasswordField txtAdminPass1;
    public javax.swing.JPasswordField txtAdminPass2;
    private javax.swing.JPasswordField txtUserPass1;
    private javax.swing.JPasswordField txtUserPass2;
    // End of variables declaration//GEN-END:variables

}
