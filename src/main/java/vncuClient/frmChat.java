package vncuClient;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javaapplication1.VNCAssistantMain;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * A chat with the client program of one computer: port 1356, the line "CHAT", then text lines
 * both ways until either side closes.
 */
public class frmChat extends javax.swing.JFrame {

    /**
     * Set by the opener. A connection lost during the chat is appended to its errorLog.
     */
    public VNCAssistantMain mainWindow;
    Socket chatSocket;
    PrintWriter out;
    String chatHost = "";

    public frmChat() {
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
    }

    /**
     * Opens the chat with host. Lines from the other side are read on their own thread and added
     * to the transcript on the event dispatch thread as they arrive.
     */
    public void Chat(String host) throws IOException {
        chatHost = host;
        this.setTitle("VNC-U Chat: " + host);
        chatSocket = new Socket(host, 1356);
        out = new PrintWriter(new OutputStreamWriter(chatSocket.getOutputStream(), StandardCharsets.UTF_8), true);
        out.println("CHAT");
        final BufferedReader in = new BufferedReader(new InputStreamReader(chatSocket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(new Runnable() {

            public void run() {
                readLines(in);
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Runs on the reader thread until the other side closes or this window closes the socket.
     */
    void readLines(BufferedReader in) {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                showLine(chatHost + ": " + line);
            }
            showLine(chatHost + " has closed the chat.");
        } catch (final IOException ex) {
            // Closing this window closes the socket, which ends the read with an exception that
            // is not an error.
            if (!chatSocket.isClosed()) {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        chatError(ex);
                    }
                });
            }
        }
    }

    void showLine(final String line) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                txtTranscript.append(line + "\n");
            }
        });
    }

    void chatError(Exception ex) {
        String error = VNCAssistantMain.now() + (" Chat with " + chatHost + ": " + ex.getMessage());
        mainWindow.errorLog.add(error);
        Logger.getLogger(frmChat.class.getName()).log(Level.SEVERE, null, ex);
        JOptionPane.showMessageDialog(this, "The chat connection to " + chatHost + " was lost.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        txtTranscript = new javax.swing.JTextArea();
        txtLine = new javax.swing.JTextField();
        btnSend = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VNC-U Chat");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        txtTranscript.setEditable(false);
        txtTranscript.setColumns(40);
        txtTranscript.setLineWrap(true);
        txtTranscript.setRows(12);
        jScrollPane1.setViewportView(txtTranscript);

        txtLine.setToolTipText("Type a line and press Enter or Send");
        txtLine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSendActionPerformed(evt);
            }
        });

        btnSend.setText("Send");
        btnSend.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSendActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(txtLine, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSend)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtLine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSend))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Sends the typed line and shows it in the transcript.
     */
    private void btnSendActionPerformed(java.awt.event.ActionEvent evt) {
        String line = txtLine.getText();
        out.println(line);
        // PrintWriter keeps write errors to itself, so they are read back here.
        if (out.checkError()) {
            chatError(new IOException("Could not send to " + chatHost));
        } else {
            txtTranscript.append("Me: " + line + "\n");
            txtLine.setText("");
        }
    }

    /**
     * Closing the window ends the chat.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        try {
            if (chatSocket != null) {
                chatSocket.close();
            }
        } catch (IOException ex) {
            Logger.getLogger(frmChat.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnSend;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField txtLine;
    private javax.swing.JTextArea txtTranscript;
    // End of variables declaration
}
