/*
 * Keeps one column index of a shared ColumnNo in step with a text field. On every document change
 * the field's whole text is reduced by Misc.getNumeric, parsed as an int and stored, minus BIAS,
 * into the ColumnNo field that identifier names. All three DocumentListener callbacks share
 * changeColumnNo, and parse and location failures are dropped, so typing never raises an error.
 */
package bridarix.control;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import bridarix.io.ColumnNo;
import bridarix.util.Misc;

public class ColumnAction implements DocumentListener
{
  /**
   * Subtracting BIAS turns the number the user types into a zero-based index: typing 3 stores 2,
   * and typing 0 stores -1.
   */
  public static final int BIAS = 1;
  
  private ColumnNo columnNo;
  /**
   * identifier must equal one of the ColumnNo constants; any other value matches no case and
   * leaves columnNo unchanged.
   */
  private byte identifier;
  
  public ColumnAction() {}
  
  public ColumnAction( byte identifier, ColumnNo columnNo )
  {
    this.columnNo = columnNo;
    this.identifier = identifier;
  }

  public void changedUpdate( DocumentEvent e )
  {
    // A NumberFormatException, for example from a number too large for an int, is swallowed, so
    // the previously stored index stays in place.
    try { changeColumnNo( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }

  public void insertUpdate( DocumentEvent e )
  {
    try { changeColumnNo( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }

  public void removeUpdate( DocumentEvent e )
  {
    try { changeColumnNo( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }
  
  private void changeColumnNo( Document doc ) throws NumberFormatException,
                                                     BadLocationException
  {
    String text = doc.getText( 0, doc.getLength() );
    
    // Empty text, or text for which Misc.getNumeric yields null or an empty string, returns before
    // parsing, so clearing the field keeps the last index.
    if ( text.equals( "" ) )
      return;
    
    String numeric = Misc.getNumeric( text );
    
    if ( numeric == null || numeric.equals( "" ) )
      return;
    
    switch( identifier )
    {
      case ColumnNo.ID:
        columnNo.id = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.NAME:
        columnNo.name = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.BEGIN:
        columnNo.begin = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.END:
        columnNo.end = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.STRAND:
        columnNo.strand = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.COG:
        columnNo.cog = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.COLOR:
        columnNo.color = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.PRODUCT:
        columnNo.product = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.FUNCTION:
        columnNo.function = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.PROTEIN_ID:
        columnNo.proteinId = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.NOTE:
        columnNo.note = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.DB_XREF:
        columnNo.dbXref = Integer.parseInt( numeric ) - BIAS;
        break;
        
      case ColumnNo.TRANSLATION:
        columnNo.translation = Integer.parseInt( numeric ) - BIAS;
        break;
    }
  }
  
  @Deprecated
  public void registerAction( JTextField textField, byte identifier, ColumnNo columnNo )
  {
    // Adds this listener to the field's document and sets both targets, so an instance built with
    // the no-argument constructor is wired in one call.
    textField.getDocument().addDocumentListener( this );
    this.identifier = identifier;
    this.columnNo = columnNo;
  }
}
