/*
 * Shows details of the Document's current node in two read-only panes, a sequence pane over 62% of
 * the panel and a note pane over 38%. As an Observer, update picks the content by the node's type:
 * plain-text summaries for the statistics nodes, and formatted HTML sequence and annotation for a
 * Cds or Rna. Activated hyperlinks in either pane open outside the app, first through platform
 * commands in showInBrowser and, if that returns false, through HtmlBrowser's URL displayer.
 */
package bridarix.ui;

import java.awt.Font;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.openide.awt.HtmlBrowser;

import bridarix.Document;
import bridarix.control.SizeControl;
import bridarix.genome.Cds;
import bridarix.genome.CodonCount;
import bridarix.genome.CogCount;
import bridarix.genome.Rna;
import bridarix.genome.RnaCount;
import bridarix.genome.Statistics;
import bridarix.util.AnnotationFormatter;
import bridarix.util.HTMLSequenceFormatter;
import bridarix.util.Misc;
import bridarix.util.swing.PercentLayout;

/**
 * DNA sequence tab.
 *
 * @see SeqPane
 * @see Document
 */
public class SeqTab extends JPanel implements Observer, HyperlinkListener {

    /**
     * Switches between text/plain and text/html depending on the node shown, so its content type
     * is set before each setText or setDocument.
     */
    private JTextPane seqArea;
    private JTextPane noteArea;
    /**
     * Frame that is iconified before a link opens; it may be null, and then that step is skipped.
     */
    private JFrame frame;

    public SeqTab(JFrame frame) {
        this.frame = frame;
        seqArea = new JTextPane();
        noteArea = new JTextPane();
        seqArea.setEditable(false);
        noteArea.setEditable(false);
        // Both panes report hyperlinks here; Swing fires link events only because the panes are
        // non-editable and hold HTML.
        seqArea.addHyperlinkListener(this);
        noteArea.addHyperlinkListener(this);
        seqArea.setContentType("text/html");
        noteArea.setContentType("text/html");

        Font font = Misc.getPlatformSpecificFont();
        seqArea.setFont(font);
        noteArea.setFont(font);

        // preferred sized
        seqArea.setPreferredSize(SizeControl.seqAreaSize);
        noteArea.setPreferredSize(SizeControl.noteAreaSize);

        // wrap it in a scroll bar
        JScrollPane scroll1 = new JScrollPane(seqArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        JScrollPane scroll2 = new JScrollPane(noteArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // split the available area between the two components by percentage
        PercentLayout layout = new PercentLayout(0, 2);
        setLayout(layout);
        add(scroll1, "62%");
        add(scroll2, "38%");
    }

    /**
     * Invoked any time there's a change to the Document.
     *
     * @param o the observable document
     * @param arg not used
     */
    public void update(Observable o, Object arg) {
        Document doc = (Document) o;

        try {
            // A new session empties both panes.
            if (doc.getNumOfGenomes() == 0) {
                // With no genomes, both panes are cleared and the method returns before the
                // repaint at the end.
                seqArea.setText("");
                noteArea.setText("");
                return;
            }
            Object node = doc.getCurrentNode();
            // The four summary cases read the summary from the current genome rather than from the
            // node, and clear the note pane. Node types not matched below leave both panes as they
            // were.
            if (node instanceof Statistics) {
                seqArea.setContentType("text/plain");
                seqArea.setText(doc.getCurrentGenome().getSummary());
                noteArea.setText("");
            } else if (node instanceof RnaCount) {
                seqArea.setContentType("text/plain");
                seqArea.setText(doc.getCurrentGenome().getStatistics().getRnaCount().getSummary());
                noteArea.setText("");
            } else if (node instanceof CogCount) {
                seqArea.setContentType("text/plain");
                seqArea.setText(doc.getCurrentGenome().getStatistics().getCogCount().getSummary());
                noteArea.setText("");
            } else if (node instanceof CodonCount) {
                seqArea.setContentType("text/plain");
                seqArea.setText(doc.getCurrentGenome().getStatistics().getCodonCount().getSummary());
                noteArea.setText("");
            } else if (node instanceof Cds) {
                Cds cds = (Cds) node;
                seqArea.setContentType("text/html");
                noteArea.setContentType("text/html");
                // Both panes are switched back to HTML first, because an earlier summary may have
                // left seqArea in text/plain.
                seqArea.setDocument(HTMLSequenceFormatter.format(cds.getSequence()));
                noteArea.setDocument(AnnotationFormatter.format(cds));
            } else if (node instanceof Rna) {
                Rna rna = (Rna) node;
                seqArea.setContentType("text/html");
                noteArea.setContentType("text/html");
                seqArea.setDocument(HTMLSequenceFormatter.format(rna.getSequence()));
                noteArea.setDocument(AnnotationFormatter.format(rna));
            }
        } catch (Exception e) {
            // Any failure is only printed, and the repaint below still runs.
            e.printStackTrace();
        }

        repaint();
    }

    /**
     * Notification of a change relating to a hyperlink.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks act; the entered and exited events from hovering return here.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return; // do nothing if not clicked
        }
        URL url = e.getURL();
        // A link that resolves to no URL, or one that names a host with no path, is ignored.
        if (url == null || url.getPath().length() == 0) {
            return; // do nothing if url is missing or has an empty path
        }
        // minimize the app so the browser window is visible
        if (frame != null) {
            frame.setExtendedState(JFrame.ICONIFIED);
        }

        if (!showInBrowser(url.toString())) {
            HtmlBrowser.URLDisplayer.getDefault().showURL(url);
        }
    }

    /**
     * Show the given URL String in default web browser.
     *
     * @param url url to show
     * @return true if successful, false otherwise
     *
     */
    @Deprecated
    private static boolean showInBrowser(String url) {
        // The platform decides how the browser is launched; true means a launch was started, not
        // that a page loaded.
        byte platform = Misc.getPlatform();
        try {
            if (platform == Misc.WINDOWS) {
                Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", url});
            } else if (platform == Misc.MAC_OS) {
                // open the url through Apple's file manager, looked up by reflection
                Class fileMgr;
                // The Mac branch looks the class up at run time; any failure is printed, not
                // rethrown, so the method still returns true and no fallback follows.
                try {
                    fileMgr = Class.forName("com.apple.eio.FileManager");
                    Method openURL = fileMgr.getDeclaredMethod("openURL", new Class[]{String.class});
                    openURL.invoke(null, new Object[]{url});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (platform != Misc.MAC_OS) {
                // Reached on every platform other than Windows and Mac; the list order is the
                // order of preference.
                String[] browsers = {
                    "epiphany", "firefox", "mozilla", "konqueror",
                    "netscape", "opera", "links", "lynx"};

                // use the first of the known browsers found on the path
                String browser = null;
                StringBuffer cmd = new StringBuffer();
                for (int i = 0; i < browsers.length; i++) {
                    try {
                        // which exits with 0 when the program is on the path, so the first hit
                        // wins; with only firefox and lynx installed, for example, firefox is
                        // chosen. An interrupted probe moves on to the next name.
                        if (Runtime.getRuntime().exec(new String[]{"which", browsers[i]}).waitFor() == 0) {
                            browser = browsers[i];
                            break;
                        }
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
                // Returns false without a dialog when no browser is found, so hyperlinkUpdate
                // falls back to the URL displayer.
                if (browser == null) {
                    return false;
                }
                Runtime.getRuntime().exec(new String[]{browser, url});
            }
            return true;
        } catch (IOException e) {
            // Any failure to start a process, including a which probe, shows a warning naming the
            // URL and returns false.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    "\n\n The system failed to invoke your default web browser "
                    + "while attempting to access: \n\n " + url + "\n\n",
                    "Browser Error",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }
}
