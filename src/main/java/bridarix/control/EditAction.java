/*
 * Mirrors a text field's document into a shared StringBuffer: after every insert, removal or
 * attribute change the buffer is emptied and refilled with the document's full text, so every
 * holder of the same buffer sees the current contents.
 */
package bridarix.control;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class EditAction implements DocumentListener
{
  private StringBuffer buffer;
  
  public EditAction( StringBuffer buf )
  {
    buffer = buf;
  }
  
  public void changedUpdate( DocumentEvent e )
  {
    try { changeEdit( e.getDocument() ); }
    catch ( BadLocationException ex ) {}
  }

  public void insertUpdate( DocumentEvent e )
  {
    try { changeEdit( e.getDocument() ); }
    catch ( BadLocationException ex ) {}
  }

  public void removeUpdate( DocumentEvent e )
  {
    try { changeEdit( e.getDocument() ); }
    catch ( BadLocationException ex ) {}
  }
  
  private void changeEdit( Document doc ) throws BadLocationException
  {
    String text = doc.getText( 0, doc.getLength() );
    
    // Emptying before appending keeps the buffer equal to the document; appending alone would pile
    // up every earlier version of the text.
    buffer.delete( 0, buffer.length() );
    buffer.append( text );
  }
}
