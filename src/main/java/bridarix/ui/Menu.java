/*
 * Builds the application's menu bar, nests the submenus, sets tooltips and registers one
 * Controller as the action listener of every command item, so that controller receives all menu
 * clicks. As an Observer of the Document, update passes the genome count to updateMenuUI, which
 * enables or disables commands for the empty, single-genome and multi-genome states. The Recent
 * submenu holds at most MAX_RECENT_ITEMS entries and drops its oldest when full. The getters
 * expose the live items and submenus to other classes.
 */
package bridarix.ui;

import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import bridarix.Document;
import bridarix.control.Controller;
import bridarix.util.swing.RecentMenuItem;

/**
 * Menu component.
 *
 * @see View
 * @see Controller
 */
public class Menu implements Observer {

    /**
     * Cap on entries in the Recent submenu; addToRecentMenu removes the item at index 0 once the
     * count reaches this value, before it adds the new entry.
     */
    public final static int MAX_RECENT_ITEMS = 4;
    /**
     * Root bar returned by getMenuBar; only File, Append, View, Tools and Help are added to it
     * directly, and the other menus are nested inside these.
     */
    private JMenuBar menuBar;
    // First level menues
    private JMenu fileMenu;
    /**
     * Recent sits inside File, the two Append submenus sit inside Append, and External Tools sits
     * inside Tools, as wired in the constructor.
     */
    private JMenu recentMenu;
    private JMenu appendMenu;
    private JMenu appendGeneClassificationMenu;
    private JMenu appendComparisonMenu;
    private JMenu viewMenu;
    private JMenu toolMenu;
    private JMenu externalToolMenu;
    private JMenu helpMenu;
    // Second level menues
    private JMenuItem cmdFileNew;
    /**
     * Each command item gets the Controller as its listener; items not named in updateMenuUI, such
     * as New, Open, Exit, Append Genome, Options and Help, stay enabled in every state.
     */
    private JMenuItem cmdOpenFile;
    private JMenuItem cmdOpenFiles;
    private JMenuItem cmdExportImage;
    private JMenuItem cmdBrowseBacteriaGenomes;
    private JMenuItem cmdExit;
    private JMenuItem cmdRotateLeft;
    private JMenuItem cmdRotateRight;
    private JMenuItem cmdRotateUp;
    private JMenuItem cmdRotateDown;
    private JMenuItem cmdZoomIn;
    private JMenuItem cmdZoomOut;
    private JMenuItem cmdAppendCds;
    private JMenuItem cmdAppendCog;
    private JMenuItem cmdAppendGo;
    private JMenuItem cmdAppendCdsColor;
    private JMenuItem cmdAppendGenome;
    private JMenuItem cmdAppendRegion;
    private JMenuItem cmdAppendBlast;
    private JMenuItem cmdAppendMummer;
    private JMenuItem cmdAppendMauve;
    private JMenuItem cmdPie;
    private JMenuItem cmdReveal;
    private JMenuItem cmdLinear;
    private JMenuItem cmdOptions;
    private JMenuItem cmdGeneClassificationOptions;
    private JMenuItem cmdExternalBlastProgram;
    private JMenuItem cmdExternalMummerProgram;
    private JMenuItem cmdHelp;
    private JMenuItem cmdAbout;

    /**
     * Builds everything in a fixed sequence: create menus and items, nest them, attach the top
     * menus to the bar, set tooltips, register ctrl, then put the commands into the empty state.
     */
    public Menu(Controller ctrl) {
        menuBar = new JMenuBar();
        fileMenu = new JMenu("File");
        recentMenu = new JMenu("Recent");
        appendMenu = new JMenu("Append");
        appendGeneClassificationMenu = new JMenu("CDS Classification");
        appendComparisonMenu = new JMenu("Genome Comparison");
        viewMenu = new JMenu("View");
        toolMenu = new JMenu("Tools");
        externalToolMenu = new JMenu("External Tools");
        helpMenu = new JMenu("Help");

        cmdFileNew = new JMenuItem("New");
        cmdOpenFile = new JMenuItem("Open File");
        cmdOpenFiles = new JMenuItem("Open Files");
        cmdExportImage = new JMenuItem("Export Image");
        cmdBrowseBacteriaGenomes = new JMenuItem("Browse Bacteria Genomes");
        cmdExit = new JMenuItem("Exit");
        cmdRotateLeft = new JMenuItem("Rotate Left");
        cmdRotateRight = new JMenuItem("Rotate Right");
        cmdRotateUp = new JMenuItem("Rotate Up");
        cmdRotateDown = new JMenuItem("Rotate Down");
        cmdZoomIn = new JMenuItem("Zoom In");
        cmdZoomOut = new JMenuItem("Zoom Out");
        cmdAppendCds = new JMenuItem("CDS");
        cmdAppendCog = new JMenuItem("COG");
        cmdAppendGo = new JMenuItem("GO");
        cmdAppendCdsColor = new JMenuItem("Color");
        cmdAppendGenome = new JMenuItem("Genome");
        cmdAppendRegion = new JMenuItem("Region");
        cmdAppendBlast = new JMenuItem("BLAST");
        cmdAppendMummer = new JMenuItem("MUMmer");
        cmdAppendMauve = new JMenuItem("Mauve");
        cmdPie = new JMenuItem("Pie Selection");
        cmdReveal = new JMenuItem("Reveal Hotspots");
        cmdLinear = new JMenuItem("Linear Chart");
        cmdOptions = new JMenuItem("Options");
        cmdGeneClassificationOptions = new JMenuItem("CDS Classification");
        // Some labels repeat across items (BLAST, MUMmer, CDS Classification), so a label alone
        // does not identify an item; the getters return the item objects themselves.
        cmdExternalBlastProgram = new JMenuItem("BLAST");
        cmdExternalMummerProgram = new JMenuItem("MUMmer");
        cmdHelp = new JMenuItem("Help");
        cmdAbout = new JMenuItem("About");

        // add to menubar
        fileMenu.add(cmdFileNew);
        // Add order is the on-screen order; Recent goes into File as a nested submenu, between the
        // open commands and the first separator.
        fileMenu.add(cmdOpenFile);
        fileMenu.add(cmdOpenFiles);
        fileMenu.add(recentMenu);
        fileMenu.addSeparator();
        fileMenu.add(cmdBrowseBacteriaGenomes);
        fileMenu.add(cmdExportImage);
        fileMenu.addSeparator();
        fileMenu.add(cmdExit);
        appendMenu.add(cmdAppendGenome);
        appendMenu.addSeparator();
        appendMenu.add(cmdAppendCds);
        appendMenu.add(cmdAppendRegion);
        // The gene classification submenu is added to Append before its own items are filled in; a
        // JMenu shows whatever it holds when opened, so this order does not matter.
        appendMenu.add(appendGeneClassificationMenu);
        appendGeneClassificationMenu.add(cmdAppendCog);
        appendGeneClassificationMenu.add(cmdAppendGo);
        appendGeneClassificationMenu.add(cmdAppendCdsColor);
        appendMenu.addSeparator();
        appendMenu.add(appendComparisonMenu);
        appendComparisonMenu.add(cmdAppendBlast);
        appendComparisonMenu.add(cmdAppendMummer);
        appendComparisonMenu.add(cmdAppendMauve);
        viewMenu.add(cmdRotateLeft);
        viewMenu.add(cmdRotateRight);
        viewMenu.add(cmdRotateUp);
        viewMenu.add(cmdRotateDown);
        viewMenu.add(cmdZoomIn);
        viewMenu.add(cmdZoomOut);
        toolMenu.add(cmdPie);
        toolMenu.add(cmdReveal);
        toolMenu.add(cmdLinear);
        toolMenu.addSeparator();
        toolMenu.add(cmdOptions);
        toolMenu.add(cmdGeneClassificationOptions);
        toolMenu.addSeparator();
        // External Tools is nested in Tools rather than placed on the bar; its two items are the
        // only ones that are enabled only when two or more genomes are loaded.
        toolMenu.add(externalToolMenu);
        externalToolMenu.add(cmdExternalBlastProgram);
        externalToolMenu.add(cmdExternalMummerProgram);
        helpMenu.add(cmdHelp);
        helpMenu.add(cmdAbout);

        // add menus to menuBar
        menuBar.add(fileMenu);
        menuBar.add(appendMenu);
        menuBar.add(viewMenu);
        menuBar.add(toolMenu);
        menuBar.add(helpMenu);

        // menu item tooltip
        cmdFileNew.setToolTipText("Begin a new Session");
        cmdOpenFile.setToolTipText("Open one sequence file");
        cmdOpenFiles.setToolTipText("Open multiple sequence files");
        cmdExportImage.setToolTipText("Export the canvas to an image file");
        cmdBrowseBacteriaGenomes.setToolTipText("Browse bacteria genomes on NCBI ftp site");
        cmdExit.setToolTipText("Quit program");
        cmdRotateLeft.setToolTipText("Rotate left");
        cmdRotateRight.setToolTipText("Rotate rigth");
        cmdRotateUp.setToolTipText("Rotate up");
        cmdRotateDown.setToolTipText("Rotate down");
        cmdZoomIn.setToolTipText("Zoom in");
        cmdZoomOut.setToolTipText("Zoom out");
        cmdAppendCds.setToolTipText("Append CDS annotation to the genome");
        cmdAppendCog.setToolTipText("Append COG annotation to the CDS of the genome");
        cmdAppendGo.setToolTipText("Append GO annotation to the CDS of the genome");
        cmdAppendCdsColor.setToolTipText("Append customized color to the CDS of the genome");
        cmdAppendGenome.setToolTipText("Add a genome to the canvas");
        cmdAppendRegion.setToolTipText("Append instructive regions to the genome");
        cmdAppendBlast.setToolTipText("Add BLAST comparison of two genomes");
        cmdAppendMummer.setToolTipText("Add MUMmer comparison of two genomes");
        cmdAppendMauve.setToolTipText("Add Mauve comparison of two genomes");
        cmdPie.setToolTipText("Select a pie region on one genome");
        cmdReveal.setToolTipText("See interesting regions on the genome");
        cmdLinear.setToolTipText("View linear chart of the genomes");
        cmdOptions.setToolTipText("Options");
        cmdGeneClassificationOptions.setToolTipText("Gene Classification Options");
        cmdExternalBlastProgram.setToolTipText("Run external BLAST program and parse result");
        cmdExternalMummerProgram.setToolTipText("Run external MUMmer program and parse result");
        cmdHelp.setToolTipText("Help topics");
        cmdAbout.setToolTipText("About 3D Genome Tuner");

        // add menu actionListeners
        cmdFileNew.addActionListener(ctrl);
        // Every command item shares the one listener ctrl; submenus such as Recent get no listener
        // here, and each recent entry gets the listener passed to addToRecentMenu instead.
        cmdOpenFile.addActionListener(ctrl);
        cmdOpenFiles.addActionListener(ctrl);
        cmdBrowseBacteriaGenomes.addActionListener(ctrl);
        cmdExportImage.addActionListener(ctrl);
        cmdExit.addActionListener(ctrl);
        cmdAppendGenome.addActionListener(ctrl);
        cmdAppendCog.addActionListener(ctrl);
        cmdAppendGo.addActionListener(ctrl);
        cmdAppendCdsColor.addActionListener(ctrl);
        cmdAppendCds.addActionListener(ctrl);
        cmdAppendRegion.addActionListener(ctrl);
        cmdAppendBlast.addActionListener(ctrl);
        cmdAppendMummer.addActionListener(ctrl);
        cmdAppendMauve.addActionListener(ctrl);
        cmdRotateLeft.addActionListener(ctrl);
        cmdRotateRight.addActionListener(ctrl);
        cmdRotateUp.addActionListener(ctrl);
        cmdRotateDown.addActionListener(ctrl);
        cmdZoomIn.addActionListener(ctrl);
        cmdZoomOut.addActionListener(ctrl);
        cmdPie.addActionListener(ctrl);
        cmdReveal.addActionListener(ctrl);
        cmdLinear.addActionListener(ctrl);
        cmdOptions.addActionListener(ctrl);
        cmdGeneClassificationOptions.addActionListener(ctrl);
        cmdExternalBlastProgram.addActionListener(ctrl);
        cmdExternalMummerProgram.addActionListener(ctrl);
        cmdHelp.addActionListener(ctrl);
        cmdAbout.addActionListener(ctrl);

        // Starts in the empty state because no Document change has been observed yet; every
        // command that needs a loaded genome stays disabled until update reports a count.
        updateMenuUI(0);
        // Adds one fixed entry to Recent with ctrl as its listener; it counts toward
        // MAX_RECENT_ITEMS like any other entry.
        addToRecentMenu("E:\\document\\my_document\\_mtDNA\\homo.gb", "gb", ctrl);
    }

    /**
     * Returns the live bar; the owner has to install it on a frame for the menus to appear.
     */
    public JMenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Getters from here on return the same objects the menu shows, not copies, so enabling or
     * relabelling an item through a getter changes the menu directly; updateMenuUI may reset the
     * enabled state on the next document change.
     */
    public JMenuItem getCmdOpenFile() {
        return cmdOpenFile;
    }

    public JMenuItem getCmdOpenFiles() {
        return cmdOpenFiles;
    }

    public JMenuItem getCmdRotateLeft() {
        return cmdRotateLeft;
    }

    public JMenuItem getCmdRotateRight() {
        return cmdRotateRight;
    }

    public JMenuItem getCmdRotateUp() {
        return cmdRotateUp;
    }

    public JMenuItem getCmdRotateDown() {
        return cmdRotateDown;
    }

    public JMenuItem getCmdZoomIn() {
        return cmdZoomIn;
    }

    public JMenuItem getCmdZoomOut() {
        return cmdZoomOut;
    }

    public JMenuItem getCmdAppendCds() {
        return cmdAppendCds;
    }

    public JMenuItem getCmdAppendRegion() {
        return cmdAppendRegion;
    }

    public JMenuItem getCmdAppendBlast() {
        return cmdAppendBlast;
    }

    public JMenuItem getCmdAppendMummer() {
        return cmdAppendMummer;
    }

    public JMenuItem getCmdAppendMauve() {
        return cmdAppendMauve;
    }

    public JMenuItem getCmdAppendCog() {
        return cmdAppendCog;
    }

    public JMenuItem getCmdAppendGenome() {
        return cmdAppendGenome;
    }

    public JMenuItem getCmdPie() {
        return cmdPie;
    }

    public JMenuItem getCmdReveal() {
        return cmdReveal;
    }

    public JMenuItem getCmdOptions() {
        return cmdOptions;
    }

    public JMenuItem getCmdFileNew() {
        return cmdFileNew;
    }

    public JMenuItem getCmdLinear() {
        return cmdLinear;
    }

    public JMenuItem getCmdExit() {
        return cmdExit;
    }

    public JMenuItem getCmdExportImage() {
        return cmdExportImage;
    }

    public JMenuItem getCmdHelp() {
        return cmdHelp;
    }

    public JMenuItem getCmdAbout() {
        return cmdAbout;
    }

    /**
     * The Recent submenu itself; items added to it directly bypass the MAX_RECENT_ITEMS check in
     * addToRecentMenu.
     */
    public JMenu getRecentMenu() {
        return recentMenu;
    }

    public JMenuItem getCmdAppendGo() {
        return cmdAppendGo;
    }

    public JMenuItem getCmdAppendCdsColor() {
        return cmdAppendCdsColor;
    }

    public JMenuItem getCmdGeneClassificationOptions() {
        return cmdGeneClassificationOptions;
    }

    public JMenuItem getCmdExternalBlastProgram() {
        return cmdExternalBlastProgram;
    }

    public JMenuItem getCmdExternalMummerProgram() {
        return cmdExternalMummerProgram;
    }

    public JMenuItem getCmdBrowseBacteriaGenomes() {
        return cmdBrowseBacteriaGenomes;
    }

    /**
     * Update the menu UI, invoke this method any time there's any change to the
     * Document.
     *
     * @param mode number of genomes: 0 empty mode, 1 single genome mode,
     *            any other value analysis mode
     */
    public void updateMenuUI(int mode) {
        // The mode is the genome count from update. With 0, everything that needs a genome is
        // disabled. With 1, all of those are enabled except the external BLAST and MUMmer runs.
        // Any other value enables all of them. For example, loading a second genome moves from
        // case 1 to default, and the only visible change is in the two External Tools items.
        switch (mode) {
            case 0:
                // empty mode, do not allow any operation
                cmdExportImage.setEnabled(false);
                cmdRotateLeft.setEnabled(false);
                cmdRotateRight.setEnabled(false);
                cmdRotateUp.setEnabled(false);
                cmdRotateDown.setEnabled(false);
                cmdZoomIn.setEnabled(false);
                cmdZoomOut.setEnabled(false);
                cmdAppendCds.setEnabled(false);
                cmdAppendCog.setEnabled(false);
                cmdAppendGo.setEnabled(false);
                cmdAppendCdsColor.setEnabled(false);
                cmdAppendRegion.setEnabled(false);
                cmdAppendBlast.setEnabled(false);
                cmdAppendMummer.setEnabled(false);
                cmdAppendMauve.setEnabled(false);
                cmdPie.setEnabled(false);
                cmdReveal.setEnabled(false);
                cmdLinear.setEnabled(false);
                cmdExternalBlastProgram.setEnabled(false);
                cmdExternalMummerProgram.setEnabled(false);
                break;
            // The comparison append items (BLAST, MUMmer, Mauve) are enabled here even with a
            // single genome; only the external program runs wait for a second genome.
            case 1: // single genome mode, allow single genome specific options
                cmdExportImage.setEnabled(true);
                cmdRotateLeft.setEnabled(true);
                cmdRotateRight.setEnabled(true);
                cmdRotateUp.setEnabled(true);
                cmdRotateDown.setEnabled(true);
                cmdZoomIn.setEnabled(true);
                cmdZoomOut.setEnabled(true);
                cmdAppendCds.setEnabled(true);
                cmdAppendCog.setEnabled(true);
                cmdAppendGo.setEnabled(true);
                cmdAppendCdsColor.setEnabled(true);
                cmdAppendRegion.setEnabled(true);
                cmdAppendBlast.setEnabled(true);
                cmdAppendMummer.setEnabled(true);
                cmdAppendMauve.setEnabled(true);
                cmdPie.setEnabled(true);
                cmdReveal.setEnabled(true);
                cmdLinear.setEnabled(true);
                cmdExternalBlastProgram.setEnabled(false);
                cmdExternalMummerProgram.setEnabled(false);
                break;
            // Also reached by any negative value, since only 0 and 1 have their own cases.
            default:
                // Analysis mode, all options are allowed, including the
                // external comparison tools
                cmdExportImage.setEnabled(true);
                cmdRotateLeft.setEnabled(true);
                cmdRotateRight.setEnabled(true);
                cmdRotateUp.setEnabled(true);
                cmdRotateDown.setEnabled(true);
                cmdZoomIn.setEnabled(true);
                cmdZoomOut.setEnabled(true);
                cmdAppendCds.setEnabled(true);
                cmdAppendCog.setEnabled(true);
                cmdAppendGo.setEnabled(true);
                cmdAppendCdsColor.setEnabled(true);
                cmdAppendRegion.setEnabled(true);
                cmdAppendBlast.setEnabled(true);
                cmdAppendMummer.setEnabled(true);
                cmdAppendMauve.setEnabled(true);
                cmdPie.setEnabled(true);
                cmdReveal.setEnabled(true);
                cmdLinear.setEnabled(true);
                cmdExternalBlastProgram.setEnabled(true);
                cmdExternalMummerProgram.setEnabled(true);
                break;
        }
    }

    /**
     * Invoked any time there's a change to the Document.
     *
     * @param o the observable document
     * @param arg not used
     */
    public void update(Observable o, Object arg) {
        // The cast assumes this Menu observes only a Document; any other Observable would throw
        // ClassCastException here.
        Document doc = (Document) o;
        // Using the count as the mode keeps the menu in step with the document after every
        // notification.
        updateMenuUI(doc.getNumOfGenomes());
    }

    /**
     * Add recent items to recent list
     */
    public void addToRecentMenu(String[] files, String[] baseNames, ActionListener al) {
        // Pairs files[i] with baseNames[i]; baseNames must be at least as long as files, or an
        // ArrayIndexOutOfBoundsException stops the loop partway, after some entries have already
        // been added. Each addition goes through the capped method, so adding six files leaves
        // only the last four.
        for (int i = 0; i < files.length; i++) {
            addToRecentMenu(files[i], baseNames[i], al);
        }
    }

    public void addToRecentMenu(String file, String baseName, ActionListener al) {
        // Delegates with a null icon, which selects the RecentMenuItem constructor that takes no
        // icon.
        addToRecentMenu(null, file, baseName, al);
    }

    public void addToRecentMenu(String icon, String file, String baseName, ActionListener al) {
        // Removing index 0 drops the oldest entry because new ones are appended at the end; with 4
        // items present, a fifth add removes the first and leaves 4. Entries are not checked for
        // duplicates, so the same file added twice fills two slots.
        if (recentMenu.getItemCount() >= MAX_RECENT_ITEMS) {
            recentMenu.remove(0);
        }

        if (icon == null) {
            recentMenu.add(new RecentMenuItem(file, baseName, al));
        } else {
            recentMenu.add(new RecentMenuItem(icon, file, baseName, al));
        }
    }

    /**
     * Get the Append sub menu to make more complicated UI actions
     *
     * @return Append sub menu
     */
    public JMenu getAppendMenu() {
        return appendMenu;
    }

    /**
     * Returns the CDS Classification submenu nested under Append, so callers can add or change its
     * items.
     */
    public JMenu getAppendGeneClassificationMenu() {
        return appendGeneClassificationMenu;
    }

    /**
     * Returns the Genome Comparison submenu nested under Append.
     */
    public JMenu getAppendComparisonMenu() {
        return appendComparisonMenu;
    }
}
