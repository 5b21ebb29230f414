/*
 * Keeps a shared Region's begin or end in step with a text field. On every document change the
 * whole text goes through Misc.getNumeric, and the result is parsed and passed to setBegin when
 * identifier is 1 or setEnd when it is 2; any other identifier changes nothing.
 */
package bridarix.control;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import bridarix.genome.Region;
import bridarix.util.Misc;

public class RegionAction implements DocumentListener
{
  private Region region;
  private byte identifier;
  
  public RegionAction( Region region, byte identifier )
  {
    this.region = region;
    this.identifier = identifier;
  }
  
  public void changedUpdate( DocumentEvent e )
  {
    // Parse failures, such as a number beyond int range, are swallowed, so the region keeps its
    // previous bound.
    try { changeRegion( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }

  public void insertUpdate( DocumentEvent e )
  {
    try { changeRegion( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}    
  }

  public void removeUpdate( DocumentEvent e )
  {
    try { changeRegion( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }
  
  private void changeRegion( Document doc ) throws NumberFormatException,
                                                   BadLocationException
  {
    String text = doc.getText( 0, doc.getLength() );
    
    // Empty text, and a null or empty result from Misc.getNumeric, return before parsing, so
    // clearing the field leaves the region untouched.
    if ( text.equals( "" ) )
      return;    
    
    String numeric = Misc.getNumeric( text );
    
    if ( numeric == null )
      return;  
    
    if ( numeric.equals("") ) 
      return;
    
    switch( identifier )
    {
      case 1:
        // The number is passed as parsed, with no offset: "250" sets begin to 250. Nothing here
        // compares begin with end.
        region.setBegin( Integer.parseInt( numeric ) );
        break;
        
      case 2:
        region.setEnd( Integer.parseInt( numeric ) );
        break;
    }
  }
}
