/*
 * Turns a sequence's text into a colored HTML listing and loads it into a Swing HTML document. The
 * public format gets the sequence as a string, and the private format splits it into numbered
 * lines of segments. It passes each segment through addColors and pads each line label with
 * addSpaces so the labels line up.
 */
package bridarix.util;

import java.io.StringReader;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import bridarix.io.Sequence;

/*
 * Utility class for printing DNASequences
 */
public class HTMLSequenceFormatter extends AbstractSequenceFormatter {
  
  /**
   *  Formats the given sequence into HTML and returns a Document
   *  representation that can be used by a javax.swing.text.JTextPane
   */
  public static Document format(Sequence sequence) throws Exception {
    HTMLEditorKit editor = new HTMLEditorKit();
    // Parses into the kit's own default document, inserting at offset 0 of the empty document;
    // parse or I/O failures propagate to the caller.
    HTMLDocument doc = (HTMLDocument)editor.createDefaultDocument();
    String html = format(sequence.toString());
    editor.read(new StringReader(html), doc, 0);
    return doc;
  }
  
  // Lines of 60 characters, split into blocks of 10, each line prefixed by its 1-based position
  private static String format(String text) {
    StringBuffer buf = new StringBuffer("<html><head></head><body><pre>");
    int length     = text.length();
    
    for (int i = 0; i < length; i += LINE_CHARS) {
      buf.append(addSpaces(i)).append(i+1).append("&nbsp;");
      
      int left = length - i;
      // A partial last line is emitted in segments with no trailing <br>; e.g. with segments of 10
      // and 25 left, j is 0, 10, 20 and the last takes rem 5.
      if (left < LINE_CHARS) {
        for (int j = 0; j < left; j += SEGMENT_CHARS) {
          int rem = left - j;
          if (rem < SEGMENT_CHARS) {
            buf.append(addColors(text.substring(i+j,i+j+rem)));
          } else buf.append(addColors(text.substring(i+j,i+j+SEGMENT_CHARS)));
          buf.append("&nbsp;");
        }
        break;
      }
      
      for (int j = 0; j < LINE_CHARS; j+=SEGMENT_CHARS){
        buf.append(addColors(text.substring(i+j,i+j+SEGMENT_CHARS)));
        buf.append("&nbsp;");
      }
      buf.append("<br>");
    }
    
    buf.append("</pre></body></html>");
    return buf.toString();
  }
  
  /**
   * Pads by the 0-based offset, e.g. 120 gives two spaces before the label 121.
   */
  private static String addSpaces(int num) {
    if      (num < 10  ) return  "&nbsp;&nbsp;&nbsp;&nbsp;";
    else if (num < 100 ) return  "&nbsp;&nbsp;&nbsp;";
    else if (num < 1000) return  "&nbsp;&nbsp;";
    else if (num < 10000) return "&nbsp;";
    else return "";
  }
  
  /**
   * Letters a, c, g and t in either case are shown upper case in their own color; any other
   * character keeps its case in black.
   */
  private static String addColors(String text) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      switch (ch) {
        case 'a':
        case 'A':
          buf.append("<font color=\"#008000\">").append('A').append("</font>");
          break;
        case 't':
        case 'T':
          buf.append("<font color=\"#ff0000\">").append('T').append("</font>");
          break;
        case 'c':
        case 'C':
          buf.append("<font color=\"#0000ff\">").append('C').append("</font>");
          break;
        case 'g':
        case 'G':
          buf.append("<font color=\"#ff8c00\">").append('G').append("</font>");
          break;
        default:
          buf.append("<font color=\"#000000\">").append(ch).append("</font>");
          break;
      }
    }
    return buf.toString();
  }
  
}
