/*
 * Shows many VNC viewers at once as scaled thumbnails on numbered pages that a CardLayout flips
 * between, and lets the user act on one selected viewer's host. launchViewer splits the viewer
 * list into pages of at most maxWide, newViewerPanel builds each page and records every viewer
 * with its wrapper panel in compList, and getThumbnailSize picks each viewer's scaling percentage
 * from the page size. A single click on a viewer's canvas selects it through getContainer, which
 * sets HostName and viewerNow and draws a blue border. The message, chat, file, command and record
 * buttons then act on that selection and report errors through mainWindow, which the caller must
 * set first. The back and forward buttons step panelNow through the pages with wraparound, and
 * doTransition and doTransition2 can animate between two pages from snapshot images painted by
 * TransitionPanel.
 */
package javaapplication1;

import com.bric.image.transition.Transition2D;
import com.bric.image.transition.app.AnimationController;
import com.bric.image.transition.spunk.ZoomTransition2D;

import java.awt.BasicStroke;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.AbstractList;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import vncuClient.frmChat;
import vncuClient.frmExec;
import vncuClient.frmFile;
import vncuClient.frmMessage;

/**
 * Of the listener methods this frame implements, only mouseClicked does any work. The frame is
 * registered as a mouse listener on itself, on mainPanel and on every viewer canvas, and as a
 * container listener on mainPanel.
 */
public class VNCViewAll extends javax.swing.JFrame
        implements WindowListener, ComponentListener, ContainerListener, MouseListener, ActionListener{

    public AbstractList viewerList = new Vector();
    /**
     * Every page panel made by newViewerPanel, in creation order. The back and forward handlers
     * search it by the page's name, which is its 1-based page number as a string.
     */
    public AbstractList panelList = new Vector();
    /**
     * One Object[] pair {VncViewer, wrapper JPanel} per viewer placed on any page. getContainer
     * and getViewerPanel search it by viewer identity (==), not by equals.
     */
    public AbstractList compList = new Vector();
    public AbstractList testList = new Vector();
    JPanel stockPanel;
    JPanel currentPanel;
    JPanel panel1;
    JPanel panel2;
    JPanel mainPanel;
    JPanel viewerPanel;
    JPanel testPanel;
    JPanel newPanel;
    GridLayout grid;
    /**
     * Rows on the page being built. newViewerPanel sets it to 2 for more than one viewer and to 1
     * otherwise, before it calls getThumbnailSize, which divides the page height by it.
     */
    int thumbnailRowCount = 1;
    int widthPerThumbnail = 0;
    int heightPerThumbnail = 0;
    int thumbCurrentPanel = 0;
    /**
     * Number of pages added so far, which is also the highest page name. launchViewer adds to it
     * without resetting it, so a second call numbers its pages after the existing ones.
     */
    int panelCount = 0;
    /**
     * 1-based number of the page now shown; the back and forward buttons wrap it between 1 and
     * panelCount.
     */
    int panelNow = 1;
    int controlNow = 0;
    /**
     * Maximum thumbnails per page. The constructor raises it to 6 when pnlContainer is wider than
     * 1200 pixels, so it must be settled before launchViewer runs.
     */
    int maxWide = 4;
    /**
     * Viewer last selected by a click, set in getContainer. btnRecordActionPerformed reads it, so
     * a viewer must be clicked before Record is used.
     */
    VncViewer viewerNow;
    /**
     * Host of the selected viewer. It stays empty until the first click, and every toolbar action
     * except Record looks the host up by this value.
     */
    String HostName = "";
    /**
     * Main application window, assigned by whoever creates this frame. The host table, user list,
     * error log and the isViewall flag cleared on close are all reached through it.
     */
    public VNCAssistantMain mainWindow;
    Frame soloViewer;
    CardLayout cardLayout;
    /**
     * Snapshot images for the zoom animation: doTransition and doTransition2 set img1 and img2,
     * and TransitionPanel.paint chooses between them by elapsed time.
     */
    BufferedImage img1;
    BufferedImage img2;
    BufferedImage bfg;
    Frame soloFrame = new Frame();

    /**
     * The one animation clock shared by every transition. TransitionPanel.paint reads its time and
     * duration, and each transition adds a repaint listener to it.
     */
    AnimationController controller = new AnimationController();
    /**
     * The page and listener of the last transition; the next transition removes them.
     */
    TransitionPanel transitionPanel;
    PropertyChangeListener transitionListener;
    Transition2D[] transitions =
    {new ZoomTransition2D(2),
        new ZoomTransition2D(1)};

    private static final long serialVersionUID = 1L;


    /**
     * Builds the Swing widgets, then puts a CardLayout panel inside pnlContainer to hold the
     * pages, sizes the frame to the whole screen, and picks the page width from the container's
     * laid-out width.
     */
    public VNCViewAll() {
        initComponents();
        ImageIcon newIcon = new ImageIcon(getClass().getResource("Cryo64.png"));
        Image newImage = newIcon.getImage();
        this.setIconImage(newImage);
        cardLayout = new CardLayout();
        // mainPanel is given an explicit size here, and again each time pnlContainer is resized,
        // so the pages keep the container's width and height.
        mainPanel = new JPanel(cardLayout);
        mainPanel.setSize(this.pnlContainer.getWidth(), this.pnlContainer.getHeight());
        pnlContainer.add(mainPanel);
        grid = new GridLayout();
        soloViewer = new Frame();
        soloViewer.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        String countNow;
        countNow = Integer.toString(panelCount);
        panel1 = new JPanel();
        panel1.setName(countNow);
        countNow = Integer.toString(panelCount + 1);
        panel2 = new JPanel();
        panel2.setName(countNow);
        panel2.setSize(this.pnlContainer.getWidth(), this.pnlContainer.getHeight());
        panel1.setSize(this.pnlContainer.getWidth(), this.pnlContainer.getHeight());
        panel1.setName("Something");
        panel1.setVisible(true);
        GridLayout griddy = new GridLayout();
        panel1.setLayout(griddy);


        // The empty panel1 is the card named "1" until a page with that name is added, so it is
        // what launchViewer shows when it is given no viewers.
        this.mainPanel.add(panel1, "1");

        panel1.getGraphics();
        this.cardLayout.show(mainPanel, "2");
        this.soloFrame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        // The frame takes the full screen size before the validate call below, so the width
        // measured there is the screen-sized layout, not the packed size from initComponents.
        this.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        this.addMouseListener(this);
        this.mainPanel.addMouseListener(this);
        // The container listener methods below have empty bodies, so this registration has no
        // effect on behaviour.
        this.mainPanel.addContainerListener(this);

        // pnlContainer is laid out at the screen-sized frame first. If its width is over 1200
        // pixels, pages hold 6 thumbnails; otherwise they hold 4.
        this.validate();
        int size = this.pnlContainer.getWidth();
        if (size > 1200){
            maxWide = 6;
        }
        this.setTitle("VNC-U View All");
    }

    //implimented methods for the mouse listener
    public void mouseClicked(MouseEvent e) {

        // A double click on a canvas currently does nothing. A single click on a VncCanvas, which
        // newViewerPanel registers for every viewer, selects that canvas's viewer. Clicks on the
        // frame or on mainPanel come from components that are not VncCanvas, so they are ignored.
        if (e.getClickCount() == 2) {
            Component hc = e.getComponent();
            if (hc instanceof VncCanvas) {
            }
        } else if (e.getClickCount() == 1) {

            Component hc = e.getComponent();

            if (hc instanceof VncCanvas) {
                getContainer(((VncCanvas) hc).viewer);
            }
        }
    }

    /**
     * Divides the viewers into pages and shows the first one. For example, with maxWide 4 and
     * panelCount 0, ten viewers give pages "1", "2" and "3" holding 4, 4 and 2 thumbnails, and the
     * label reads "1 of 3".
     */
    public void launchViewer(AbstractList totalList) {

        int countNow = 0;
                   
            ListIterator it = totalList.listIterator();
            AbstractList compileList = new Vector();

            // split the viewers into pages of at most maxWide thumbnails
            while (it.hasNext()) {
                VncViewer tn = (VncViewer) it.next();
                compileList.add(tn);
                countNow++;
                // Once a page is full it is built at once, and a fresh list starts the next page.
                if (countNow == maxWide) {
                    panelCount++;

                    String panelName = Integer.toString(panelCount);
                    newViewerPanel(compileList, panelName);

                    compileList = new Vector();
                    countNow = 0;
                }
            }
            
            // Any viewers left over after the last full page form one smaller final page. An empty
            // input list creates no page, and the label then shows "1 of" the old panelCount.
            if (compileList.size() > 0) {
                panelCount++;
                String panelName = Integer.toString(panelCount);
                newViewerPanel(compileList, panelName);
                compileList = new Vector();
                countNow = 0;
            }
            this.setPanelLabel("1", Integer.toString(panelCount));
            // newViewerPanel shows each page as it builds it, so after the loop the last page is
            // on screen. This switches back to page 1 and keeps panelNow in step with it.
            this.cardLayout.show(mainPanel, "1");
            panelNow = 1;

    }
    
    public void setPanelLabel(String first, String many){
        this.lblCurrentPanel.setText(first + " of " + many);
    }

    /**
     * Builds one page for up to maxWide viewers. GridLayout starts as one row with columns
     * computed from the count, and is set to two rows when there is more than one viewer, so the
     * columns are the count divided by two, rounded up. Three viewers give a 2x2 grid with one
     * empty cell, and six give 2x3. Each viewer sits in its own wrapper panel, which later carries
     * the selection border.
     */
    public JPanel newViewerPanel(AbstractList nowList, String panelName) {
        boolean isTwo = false;
        newPanel = new JPanel();
        newPanel.setName(panelName);
        // The page is given the container's size before any layout so that getThumbnailSize can
        // read a real width and height from it.
        newPanel.setSize(this.pnlContainer.getWidth(), this.pnlContainer.getHeight());
        GridLayout newGrid = new GridLayout();
        newPanel.setLayout(newGrid);
        ListIterator l = nowList.listIterator();
        int nowLength = nowList.size();

        // thumbnailRowCount is shared state read by getThumbnailSize, so it must be set before the
        // loop below.
        if (nowLength > 1) {
            newGrid.setRows(2);
            thumbnailRowCount = 2;
        } else {
            thumbnailRowCount = 1;
        }
        // With exactly two viewers each one is followed by a blank cell. The four cells fill a 2x2
        // grid row by row, which puts both viewers in the left column at half the page height
        // instead of side by side.
        if (nowLength == 2) {
            isTwo = true;
        }

        while (l.hasNext()) {
            VncViewer v = (VncViewer) l.next();
            // The factor is a percentage capped at 100, so thumbnails are only ever shrunk. It is
            // set on the viewer's canvas and then updateFramebufferSize is called.
            int setSize = getThumbnailSize(v, newPanel, nowList);
            v.vc.scalingFactor = setSize;
            v.vc.updateFramebufferSize();

            JPanel nextPanel = new JPanel();
            GridLayout grid2 = new GridLayout();
            nextPanel.setLayout(grid2);

            nextPanel.add(v);
            // Registering the frame on the canvas lets mouseClicked receive the VncCanvas itself
            // as the event component and reach its viewer.
            v.vc.addMouseListener(this);
            Object[] newOb = {v, nextPanel};

            newPanel.add(nextPanel);
            if (isTwo) {
                JPanel blankPanel = new JPanel();
                blankPanel.setSize(nextPanel.getWidth(), nextPanel.getHeight());
                newPanel.add(blankPanel);
            }
            // The pair is recorded for every viewer, so compList holds the viewers of all pages
            // together, in page order.
            compList.add(newOb);
        }

        panelList.add(newPanel);
        // The page name doubles as its card name, so CardLayout.show(mainPanel, "n") displays page
        // n.
        mainPanel.add(newPanel, panelName);
        this.cardLayout.show(mainPanel, panelName);

        return newPanel;
    }

    /**
     * Makes v the selected viewer. It walks every pair in compList across all pages, puts a
     * 3-pixel blue border on v's wrapper and removes the border from every other wrapper, so at
     * most one viewer looks selected. It also updates HostName and the "Current User" label.
     */
    public void getContainer(VncViewer v) {
        this.viewerNow = v;
        ListIterator l = compList.listIterator();
        while (l.hasNext()) {
            Object[] obNow = (Object[]) l.next();
            VncViewer h = (VncViewer) obNow[0];
            if (h == v) {
                this.HostName = h.host;
                JPanel contPanel = (JPanel) obNow[1];
                Border setBorder = BorderFactory.createLineBorder(Color.BLUE, 3);
                contPanel.setBorder(setBorder);
                this.lblUser.setText("Current User: " + this.HostName);
            } else {
                JPanel contPanel = (JPanel) obNow[1];
                contPanel.setBorder(null);
            }

        }
    }

    /**
     * Stores v's wrapper panel in viewerPanel for a later setViewer call. If v is not in compList,
     * viewerPanel keeps whatever value it had before.
     */
    public void getViewerPanel(VncViewer v) {
        ListIterator l = compList.listIterator();
        while (l.hasNext()) {
            Object[] obNow = (Object[]) l.next();
            VncViewer h = (VncViewer) obNow[0];
            if (h == v) {
                JPanel contPanel = (JPanel) obNow[1];
                viewerPanel = contPanel;
            }
        }
    }

    /**
     * Rescales v to fit viewerPanel and moves it there, so getViewerPanel must have run first.
     * Both sizes are multiplied by 100 before dividing so that integer division gives a
     * percentage. For example, a 800x600 panel with a 1600x900 framebuffer gives min(80000/1600,
     * 60000/900) = min(50, 66) = 50. A framebuffer of zero width or height throws
     * ArithmeticException.
     */
    public void setViewer(VncViewer v) {
        int height = viewerPanel.getHeight() * 100;
        int width = viewerPanel.getWidth() * 100;

        int fbWidth = v.vc.rfb.framebufferWidth;
        int fbHeight = v.vc.rfb.framebufferHeight;

        int f1 = width / fbWidth;
        int f2 = height / fbHeight;

        int sf = Math.min(f1, f2);
        if (sf > 100) {
            sf = 100;
        }
        v.vc.scalingFactor = sf;
        v.vc.updateFramebufferSize();

        // Adding a Swing component to a new parent takes it out of its old one, so v leaves
        // whatever container held it before.
        viewerPanel.removeAll();
        viewerPanel.add(v);

        // JComponent.setVisible revalidates the component when visibility changes, so hiding and
        // showing the panel again makes it lay out and repaint with the new child.
        viewerPanel.setVisible(false);
        viewerPanel.setVisible(true);
    }

    /**
     * Returns the largest scaling percentage, at most 100, at which h's framebuffer fits one grid
     * cell of page nP. For example, a 1200x800 page with 4 viewers in 2 rows gives cells of
     * 600x400, which is 60000 and 40000 in percent units. A 1920x1080 screen then gets
     * min(60000/1920, 40000/1080) = min(31, 37) = 31. A page that has not been given a size yields
     * 0.
     */
    public int getThumbnailSize(VncViewer h, JPanel nP, AbstractList al) {
        int currentWidth = h.rfb.framebufferWidth;
        int currentHeight = h.rfb.framebufferHeight;
        // The height is divided by the row count before the multiplication by 100, so any
        // remainder pixels are dropped first.
        int maxHeight = nP.getHeight() / thumbnailRowCount * 100;
        // The column count rounds up, as GridLayout's does, and is at least the row count, since
        // two viewers take a blank cell each. Two or three viewers in two rows give two columns.
        int maxWidth = nP.getWidth() / Math.max(thumbnailRowCount, (al.size() + thumbnailRowCount - 1) / thumbnailRowCount) * 100;
        int newWidth = maxWidth / currentWidth;
        int newHeight = maxHeight / currentHeight;
        int sf = Math.min(newHeight, newWidth);
        if (sf > 100) {
            sf = 100;
        }
        return sf;
    }

    /**
     * Builds the toolbar: five icon buttons with captions beneath them, the selected-user label,
     * and back and forward buttons under the page label. pnlContainer sits below it. The layout
     * code is GroupLayout builder output and can be regenerated without touching the logic
     * elsewhere in the class.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        btnForward = new JButton();
        btnBack = new JButton();
        btnMessage1 = new JButton();
        jLabel9 = new JLabel();
        btnChat = new JButton();
        jLabel8 = new JLabel();
        btnFtp = new JButton();
        jLabel10 = new JLabel();
        btnShell = new JButton();
        jLabel11 = new JLabel();
        btnRecord = new JButton();
        jLabel13 = new JLabel();
        lblCurrentPanel = new JLabel();
        lblUser = new JLabel();
        pnlContainer = new JPanel();

        // Closing disposes only this frame. The window listener below also clears mainWindow's
        // isViewall flag first, through formWindowClosing.
        setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        setTitle("View All");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }

            public void windowDeactivated(WindowEvent evt) {
                formWindowDeactivated(evt);
            }
        });

        jPanel1.setBackground(new Color(204, 204, 204));

        btnForward.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnForward.setText(">");
        btnForward.setToolTipText("Go forward");
        btnForward.setAlignmentY(0.0F);
        btnForward.setHorizontalTextPosition(SwingConstants.CENTER);
        btnForward.setMargin(new Insets(0, 0, 0, 0));
        btnForward.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnForwardActionPerformed(evt);
            }
        });

        btnBack.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnBack.setText("<");
        btnBack.setToolTipText("Go Back");
        btnBack.setAlignmentY(0.0F);
        btnBack.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBack.setMargin(new Insets(0, 0, 0, 0));
        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });

        // Icons are loaded from the classpath folder /pictures. If a resource is missing,
        // getResource returns null and the ImageIcon cannot be built.
        btnMessage1.setIcon(new ImageIcon(getClass().getResource("/pictures/send.png"))); // NOI18N
        btnMessage1.setToolTipText("Send Message to selected user");
        // All five action buttons share the action command and component name "btnThumb". Each one
        // still runs its own handler through the anonymous listener attached to it.
        btnMessage1.setActionCommand("btnThumb");
        btnMessage1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        btnMessage1.setName("btnThumb");
        btnMessage1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMessage1ActionPerformed(evt);
            }
        });

        jLabel9.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("Message");

        btnChat.setIcon(new ImageIcon(getClass().getResource("/pictures/iChat.png"))); // NOI18N
        btnChat.setToolTipText("Start Chat with selected user");
        btnChat.setActionCommand("btnThumb");
        btnChat.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        btnChat.setName("btnThumb");
        btnChat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnChatActionPerformed(evt);
            }
        });

        jLabel8.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Chat");

        btnFtp.setIcon(new ImageIcon(getClass().getResource("/pictures/ftpicn.png"))); // NOI18N
        btnFtp.setToolTipText("Send File to selected user");
        btnFtp.setActionCommand("btnThumb");
        btnFtp.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        btnFtp.setName("btnThumb");
        btnFtp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFtpActionPerformed(evt);
            }
        });

        jLabel10.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setText("Send File");

        btnShell.setIcon(new ImageIcon(getClass().getResource("/pictures/terminal.png"))); // NOI18N
        btnShell.setToolTipText("Send remote command to selected user");
        btnShell.setActionCommand("btnThumb");
        btnShell.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        btnShell.setName("btnThumb");
        btnShell.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnShellActionPerformed(evt);
            }
        });

        jLabel11.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel11.setText("Execute");

        btnRecord.setIcon(new ImageIcon(getClass().getResource("/pictures/video.png"))); // NOI18N
        btnRecord.setToolTipText("Record current users screen");
        btnRecord.setActionCommand("btnThumb");
        btnRecord.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        btnRecord.setName("btnThumb");
        btnRecord.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecordActionPerformed(evt);
            }
        });

        jLabel13.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("Record");

        lblCurrentPanel.setHorizontalAlignment(SwingConstants.CENTER);

        lblUser.setText("Current User:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(btnMessage1))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(btnChat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addComponent(btnFtp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                        .addComponent(jLabel10)))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(btnShell))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel11)))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(btnRecord)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)))
                .addGap(30, 30, 30)
                .addComponent(lblUser, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                .addGap(28, 28, 28)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(btnBack, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnForward, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblCurrentPanel, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(lblCurrentPanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(btnForward)
                            .addComponent(btnBack)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addComponent(btnMessage1))
                            .addComponent(btnChat)
                            .addComponent(btnFtp)
                            .addComponent(btnShell)
                            .addComponent(btnRecord))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel10)
                                .addComponent(jLabel11)
                                .addComponent(jLabel13)
                                .addComponent(lblUser))
                            .addComponent(jLabel8)
                            .addComponent(jLabel9))))
                .addContainerGap())
        );

        pnlContainer.setBackground(new Color(153, 153, 153));
        // Resizes mainPanel and the two constructor panels to follow pnlContainer. Scaling factors
        // chosen in newViewerPanel are not recomputed here, so thumbnails keep the size they were
        // given when their page was built.
        pnlContainer.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                pnlContainerComponentResized(evt);
            }
        });

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        // pnlContainer's own layout holds only gaps that can stretch without limit, giving it a
        // preferred size of 657x374 for pack.
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 657, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 374, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the toolbar keeps its preferred height and pnlContainer takes all remaining
        // space, which is why its width and height track the frame.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Renders panel into a new ARGB image of the panel's current size by calling its paint method.
     * A panel with zero width or height makes the BufferedImage constructor throw
     * IllegalArgumentException, so the panel must have been laid out first.
     */
    public BufferedImage createImage(JPanel panel) {
        int w = panel.getWidth();
        int h = panel.getHeight();
        BufferedImage bi =
                new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        panel.paint(g);
        return bi;
    }

    /**
     * Moves to the next page, wrapping from the last page to page 1. With 3 pages, pressing it on
     * page 3 shows page "1" and sets the label to "1 of 3". The card is chosen by name through
     * CardLayout, and panelNow and the label are then updated to match.
     */
    private void btnForwardActionPerformed(ActionEvent evt) {
        int previousPanel = 1;
        int forwardPanel = 1;
        JPanel Panelto = null;
        JPanel panelFrom = null;
        previousPanel = panelNow - 1;
        forwardPanel = panelNow + 1;
        if (forwardPanel > panelCount) {
            forwardPanel = 1;
        }
        if (previousPanel < 1) {
            previousPanel = panelCount;
        }
        String previousName = Integer.toString(previousPanel);
        String forwardName = Integer.toString(forwardPanel);
        String currentName = Integer.toString(panelNow);
        ListIterator l = panelList.listIterator();
        while (l.hasNext()) {
            JPanel nowpanel = (JPanel) l.next();
            String namenow = nowpanel.getName();
            if (namenow.equals(previousName)) {
            }
            if (namenow.equals(currentName)) {
                panelFrom = nowpanel;
            }
            if (namenow.equals(forwardName)) {
                Panelto = nowpanel;
            }
        }
        CardLayout cl = (CardLayout) (mainPanel.getLayout());
        cl.show(mainPanel, forwardName);
        panelNow = forwardPanel;
        this.setPanelLabel(Integer.toString(panelNow), Integer.toString(panelCount));
    }

    /**
     * Moves to the previous page, wrapping from page 1 to the last page. With 3 pages, pressing it
     * on page 1 shows page "3" and sets the label to "3 of 3".
     */
    private void btnBackActionPerformed(ActionEvent evt) {
        JPanel panelFrom = null;
        JPanel panelTo = null;
        int previousPanel = 1;
        int forwardPanel = 1;
        previousPanel = panelNow - 1;
        forwardPanel = panelNow + 1;
        if (forwardPanel > panelCount) {
            forwardPanel = 1;
        }
        if (previousPanel < 1) {
            previousPanel = panelCount;
        }
        String previousName = Integer.toString(previousPanel);
        String forwardName = Integer.toString(forwardPanel);
        String currentName = Integer.toString(panelNow);
        ListIterator l = panelList.listIterator();
        while (l.hasNext()) {
            JPanel nowpanel = (JPanel) l.next();
            String namenow = nowpanel.getName();
            if (namenow.equals(previousName)) {
                panelFrom = nowpanel;
            }
            if (namenow.equals(currentName)) {
                panelTo = nowpanel;
            }
            if (namenow.equals(forwardName)) {
            }
        }
        CardLayout cl = (CardLayout) (mainPanel.getLayout());
        cl.show(mainPanel, previousName);
        panelNow = previousPanel;
        this.setPanelLabel(Integer.toString(panelNow), Integer.toString(panelCount));
    }

    /**
     * Checks that hostNow runs the client in two steps. First its row in mainWindow's table,
     * matched on column 0, must have "Yes" in column 4; these cells must be non-null Strings. Then
     * a TCP connection to port 1356 on that host must succeed. If there is no matching row it
     * returns false without any dialog, and callers show their own warning. A failed connection
     * shows an error dialog, writes to the error log and returns false.
     */
    boolean hasClient(String hostNow) {
        boolean isClient = false;
        boolean canGo = false;
        int rowCount = this.mainWindow.tblMainList.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            String currentUser = (String) this.mainWindow.tblMainList.getValueAt(i, 0);
            if (currentUser.equals(hostNow)) {
                String clientListen = (String) this.mainWindow.tblMainList.getValueAt(i, 4);
                if (clientListen.equals("Yes")) {
                    canGo = true;
                    break;
                }
            }
        }
        if (canGo) {
            Socket helloSocket = null;
            try {
                // The Socket constructor returns only once it is connected, and throws otherwise,
                // so isConnected is true on this path. The socket is closed straight away, because
                // the connection serves only as a probe.
                helloSocket = new Socket(hostNow, 1356);
                isClient = helloSocket.isConnected();
                helloSocket.close();
            } catch (UnknownHostException ex) {
                JOptionPane.showMessageDialog(this, "The client seems to be installed\nHowever it is not responsive.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
                String error = VNCAssistantMain.now() + (" " + ex.getMessage());
                this.mainWindow.errorLog.add(error);
                Logger.getLogger(soloFrame.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                String error = VNCAssistantMain.now() + (" " + ex.getMessage());
                this.mainWindow.errorLog.add(error);
                JOptionPane.showMessageDialog(this, "The client seems to be installed\nHowever it is not responsive.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(soloFrame.class.getName()).log(Level.SEVERE, null, ex);

            }
        }
        return isClient;
    }

    /**
     * Opens the message window addressed to the selected host only, once hasClient confirms the
     * client answers. Otherwise it logs an entry and warns the user.
     */
    private void btnMessage1ActionPerformed(ActionEvent evt) {
        boolean goAhead = hasClient(this.HostName);
        if (goAhead) {
            AbstractList toSend = new Vector();
            toSend.add(this.HostName);
            if (toSend.size() > 0) {
                frmMessage message = new frmMessage();
                message.setVisible(true);
                // mainWindow is assigned before PopulateTable but after setVisible, so the form is
                // already shown when it receives the main window.
                message.mainWindow = this.mainWindow;
                message.PopulateTable(toSend);
            }
        } else {
            String error = VNCAssistantMain.now() + ("IO error with SSH conntection. Host: " + this.HostName);
            this.mainWindow.errorLog.add(error);
            JOptionPane.showMessageDialog(this, "There does not seem to be a VNC-U client running\n on this computer", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * Opens a chat window for the selected host once hasClient confirms the client answers. An
     * IOException from starting the chat is logged and shown, but the chat window it opened stays
     * open.
     */
    private void btnChatActionPerformed(ActionEvent evt) {
        boolean goAhead = hasClient(this.HostName);
        if (goAhead) {
            frmChat chat = new frmChat();
            chat.mainWindow = this.mainWindow;
            chat.setVisible(true);
            try {
                chat.Chat(this.HostName);
            } catch (IOException ex) {
                String error = VNCAssistantMain.now() + (ex.getMessage());
                this.mainWindow.errorLog.add(error);
                JOptionPane.showMessageDialog(this, "The client seems to be installed\nHowever it is not responsive.", "VNC-U Error", JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(soloFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            String error = VNCAssistantMain.now() + ("IO error with client conntection. Host: " + this.HostName);
            this.mainWindow.errorLog.add(error);
            JOptionPane.showMessageDialog(this, "There does not seem to be a VNC-U client running\n on this computer", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);

        }

    }

    /**
     * Unlike message and chat, file sending skips the port probe. It collects every entry in
     * mainWindow.userList that has more than three fields and whose first field equals the
     * selected host, and hands them all to the file window. No matching entry is treated as a
     * missing SSH setup.
     */
    private void btnFtpActionPerformed(ActionEvent evt) {
        ListIterator l = this.mainWindow.userList.listIterator();
        AbstractList toSend = new Vector();
        while (l.hasNext()) {
            String[] listNow = (String[]) l.next();
            if (listNow.length > 3) {

                if (listNow[0].equals(this.HostName)) {
                    toSend.add(listNow);
                }
            }
        }
        if (toSend.size() > 0) {
            frmFile toSFTP = new frmFile();
            toSFTP.mainWindow = this.mainWindow;
            toSFTP.sendList = toSend;
            toSFTP.populateTable();
            toSFTP.setVisible(true);

        } else {
            String error = VNCAssistantMain.now() + ("IO error with SSH conntection. Host: " + this.HostName);
            this.mainWindow.errorLog.add(error);
            JOptionPane.showMessageDialog(this, "The client machine does not appear to be set up for SSH!\nPlease check the client settings.", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);

        }

    }

    /**
     * Uses the same userList matching as file sending: entries with more than three fields whose
     * first field is the selected host. The matches go to the remote-command window, and no match
     * gives the SSH warning.
     */
    private void btnShellActionPerformed(ActionEvent evt) {
        ListIterator l = this.mainWindow.userList.listIterator();
        AbstractList toSend = new Vector();
        while (l.hasNext()) {
            String[] listNow = (String[]) l.next();
            if (listNow.length > 3) {

                if (listNow[0].equals(this.HostName)) {
                    toSend.add(listNow);
                }
            }
        }
        if (toSend.size() > 0) {
            frmExec toExec = new frmExec();
            toExec.mainWindow = this.mainWindow;
            toExec.setVisible(true);
            toExec.execList = toSend;
            toExec.PopulateTable(toSend);
        } else {
            String error = VNCAssistantMain.now() + ("IO error with SSH conntection. Host: " + this.HostName);
            this.mainWindow.errorLog.add(error);
            JOptionPane.showMessageDialog(this, "The client machine does not appear to be set up for SSH!\nPlease check the client settings.", "VNC-U Warning.", JOptionPane.WARNING_MESSAGE);

        }

    }

    /**
     * Shows or hides the selected viewer's recording window by flipping its current visibility, so
     * every press switches its state.
     */
    private void btnRecordActionPerformed(ActionEvent evt) {
        this.viewerNow.rec.setVisible(!this.viewerNow.rec.isVisible());
    }

    private void pnlContainerComponentResized(ComponentEvent evt) {
        int width = pnlContainer.getWidth();
        int height = pnlContainer.getHeight();
        panel1.setSize(width, height);
        panel2.setSize(width, height);
        mainPanel.setSize(width, height);
    }

    private void formWindowDeactivated(WindowEvent evt) {

    }

    /**
     * Clears the main window's flag before disposing, so mainWindow must be set by the time this
     * frame is closed.
     */
    private void formWindowClosing(WindowEvent evt) {
        this.mainWindow.isViewall = false;
        this.dispose();
    }

    /**
     * Snapshots both pages and plays a zoom animation from panelFrom toward panelTo on a temporary
     * "transition" card. Each time the controller's time changes, the listener repaints that card,
     * whose paint method reads img1 and img2. Each call first removes the previous transition's
     * card and listener, so listeners do not pile up on the shared controller.
     */
    public void doTransition(int whichWay, JPanel panelTo, JPanel panelFrom) {

        BufferedImage frame1 = this.createImage(panelTo);
        BufferedImage frame2 = this.createImage(panelFrom);
        // In this method img1 is the page being left and img2 the page being entered.
        // doTransition2 stores them the other way round and uses ZoomTransition2D(1) instead of 2.
        this.img1 = frame2;
        this.img2 = frame1;
        clearTransition();
        TransitionPanel panel = new TransitionPanel(new ZoomTransition2D(2));
        transitionPanel = panel;
        this.mainPanel.add(panel, "transition");
        this.cardLayout.show(mainPanel, "transition");

        // Only the controller's preferred width is changed, to match the transition panel, and its
        // preferred height is kept.
        Dimension d = controller.getPreferredSize();
        d.width = panel.getPreferredSize().width;
        controller.setPreferredSize(d);

        float fraction = 1f;
        controller.setDuration(fraction);

        controller.addPropertyChangeListener(AnimationController.TIME_PROPERTY,
                transitionListener = new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent e) {
                        panel.repaint();
                    }
                });

        controller.setLooping(false);
        controller.play();
    }

    /**
     * Removes the page and the listener of an earlier transition, if there was one.
     */
    void clearTransition() {
        if (transitionPanel != null) {
            this.mainPanel.remove(transitionPanel);
            controller.removePropertyChangeListener(AnimationController.TIME_PROPERTY, transitionListener);
        }
    }

    /**
     * Builds a new set of rendering hints that favour quality in antialiasing, alpha
     * interpolation, colour and text. TransitionPanel applies them before every frame is painted.
     */
    public static RenderingHints getQualityHints() {
        RenderingHints hints = new RenderingHints(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        hints.put(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        return hints;
    }

    /**
     * Same steps as doTransition, but img1 is panelTo's snapshot and img2 is panelFrom's, and the
     * animation uses ZoomTransition2D(1).
     */
    public void doTransition2(int whichWay, JPanel panelTo, JPanel panelFrom) {
        BufferedImage frame1 = this.createImage(panelTo);
        BufferedImage frame2 = this.createImage(panelFrom);
        this.img1 = frame1;
        this.img2 = frame2;
        clearTransition();
        TransitionPanel panel = new TransitionPanel(new ZoomTransition2D(1));
        transitionPanel = panel;
        this.mainPanel.add(panel, "transition");
        this.cardLayout.show(mainPanel, "transition");

        Dimension d = controller.getPreferredSize();
        d.width = panel.getPreferredSize().width;
        controller.setPreferredSize(d);

        float fraction = 1f;
        controller.setDuration(fraction);

        controller.addPropertyChangeListener(AnimationController.TIME_PROPERTY,
                transitionListener = new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent e) {
                        panel.repaint();
                    }
                });

        controller.setLooping(false);
        controller.play();
    }

    /**
     * Starts the frame alone on the Swing event thread. Launched this way, mainWindow is never
     * assigned.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new VNCViewAll().setVisible(true);
            }

        });
    }


    /**
     * Card that draws one frame of the current transition each time it is painted. The elapsed
     * fraction comes from the enclosing frame's controller, and the two images from img1 and img2.
     */
    class TransitionPanel extends JPanel {

        private static final long serialVersionUID = 1L;
        Transition2D transition;

        public TransitionPanel(Transition2D transition) {
            setTransition(transition);
        }

        public void setTransition(Transition2D transition) {
            this.transition = transition;
        }
        Font font = new Font("Mono", Font.PLAIN, 12);

        @Override
        public void paint(Graphics g) {
            super.paint(g);

            g.setColor(Color.black);
            // The card is filled black first, so any area the transition leaves uncovered shows
            // black.
            g.fillRect(0, 0, getWidth(), getHeight());
            BufferedImage frameA;
            BufferedImage frameB;
            // t is the elapsed fraction of the duration. Below 1 it animates from img1 to img2.
            // From 1 up to 2 it uses only the fractional part, with the frames swapped. From 2 on
            // it is pinned at 0 with the original order. For example, a time of 1.25 with duration
            // 1 paints at t = 0.25 from img2 to img1.
            float t = controller.getTime() / controller.getDuration();
            if (t >= 2) {
                t = 0;
                frameA = img1;
                frameB = img2;
            } else if (t >= 1) {
                t = t % 1;
                frameA = img2;
                frameB = img1;
            } else {
                frameA = img1;
                frameB = img2;
            }
            ((Graphics2D) g).setRenderingHints(getQualityHints());
            transition.paint((Graphics2D) g, frameA, frameB, t);

            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(2.0f));

            g2.setColor(Color.white);
        }
    }

    /**
     * The container, component and window callbacks below have empty bodies. Window closing is
     * handled by the anonymous adapter added in initComponents instead.
     */
    public void componentAdded(ContainerEvent e) {
    }

    public void componentRemoved(ContainerEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Every button has its own anonymous listener, so this method runs only if the frame itself is
     * registered as an ActionListener. When it runs, it throws UnsupportedOperationException.
     */
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public JButton btnChat;
    private JButton btnBack;
    private JButton btnForward;
    public JButton btnFtp;
    public JButton btnMessage1;
    public JButton btnRecord;
    public JButton btnShell;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Holds the "n of m" page text written by setPanelLabel.
     */
    private JLabel lblCurrentPanel;
    /**
     * Shows "Current User:" followed by the host that getContainer selected last.
     */
    private JLabel lblUser;
    /**
     * Holds mainPanel and its page cards. Its laid-out width at construction decides maxWide, and
     * its resize events resize mainPanel.
     */
    private JPanel pnlContainer;
    // End of variables declaration
}
