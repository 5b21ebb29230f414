/*
 * Shows a Smith-Waterman-Gotoh alignment of the protein translations of two selected coding
 * sequences, as an Observer of the Document. Each update reads the document's current nodes. A
 * null array clears both panes, an empty one changes nothing, and a Cds[] is aligned using the
 * scoring matrix and gap penalties from the document's Parameter. The formatted pair goes to the
 * first pane and the alignment summary to the second. If the matrix fails to load, the first pane
 * is left empty and the second shows the error message.
 */
package bridarix.ui;

import jaligner.Alignment;
import jaligner.Sequence;
import jaligner.SmithWatermanGotoh;
import jaligner.formats.Pair;
import jaligner.matrix.MatrixLoader;
import jaligner.matrix.MatrixLoaderException;

import java.awt.Font;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import bridarix.Document;
import bridarix.control.SizeControl;
import bridarix.genome.Cds;
import bridarix.genome.Parameter;
import bridarix.util.Misc;
import bridarix.util.swing.PercentLayout;

/**
 * <b>AlignmentTab</b> panel of alignment results of
 * selected cds pair.<br>
 * According to the model of window control, this UI control function as a viewer.
 */
public class AlignmentTab extends JPanel implements Observer
{
  private JTextArea seqArea = new JTextArea();
  private JTextArea noteArea = new JTextArea();

  /**
   * Constructs AlignmentTab.
   */
  public AlignmentTab()
  {
    seqArea.setEditable(false);
    noteArea.setEditable(false);
    Font font = Misc.getPlatformSpecificFont();
    seqArea.setFont(font);
    noteArea.setFont(font);
    seqArea.setPreferredSize(SizeControl.seqAreaSize);
    noteArea.setPreferredSize(SizeControl.noteAreaSize);
    JScrollPane scroll1 = new JScrollPane(seqArea,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    JScrollPane scroll2 = new JScrollPane(noteArea,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    setLayout(new PercentLayout(0, 2));
    add(scroll1, "62%");
    add(scroll2, "38%");
  }

  /**
   * Deal with document actions.
   */
  public void update(Observable o, Object arg) {
    // The cast assumes every observed object is a Document; any other Observable throws
    // ClassCastException.
    Document doc = (Document) o;
    Object[] nodes = doc.getCurrentNodes();
    // A new session empties both panes.
    if (nodes == null) {
      seqArea.setText("");
      noteArea.setText("");
      return;
    }
    // An empty selection leaves both panes showing the previous result.
    if (nodes.length == 0) return;
    // Tests the array's runtime type, so node arrays of any other type are ignored and the panes
    // keep their text.
    if (nodes instanceof Cds[])
    {
      try
      {
        // Only the first two entries are aligned, so a Cds selection must hold at least two.
        Cds cds1 = (Cds) nodes[0];
        Cds cds2 = (Cds) nodes[1];
        Parameter param = doc.getParameter();
        Sequence seq1 = new Sequence(cds1.getTranslation(), 
            cds1.getLocusTag(), cds1.getProduct(), 1);
        Sequence seq2 = new Sequence(cds2.getTranslation(),
            cds2.getLocusTag(), cds2.getProduct(), 1);
        // The matrix is loaded by name from the Parameter on every update. A name that cannot be
        // loaded raises MatrixLoaderException, which is handled below.
        Alignment alignment = SmithWatermanGotoh.align(
            seq1, seq2, 
            MatrixLoader.load(param.getMatrix()),
            param.getOpenGapPenalty(), param.getExtendGapPenalty());
        seqArea.setText(new Pair().format(alignment));
        noteArea.setText(alignment.getSummary());
      } catch (MatrixLoaderException e) {
        e.printStackTrace();
        seqArea.setText("");
        noteArea.setText(e.getMessage());
      }
    }
  }
}
