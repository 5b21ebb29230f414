/*
 * Routes changes from text fields, combo boxes, toggle buttons and sliders into setters of one
 * shared Parameter. A byte identifier, set at construction or by setIdentifier, picks the setter.
 * Each listener method handles only its own identifiers and ignores the rest, so an instance does
 * something only when attached to the kind of control its identifier belongs to. Text edits go
 * through changeParameter, which treats identifiers 71 to 73 as paths and all others as numbers.
 */
package bridarix.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import bridarix.genome.Parameter;
import bridarix.util.Misc;

public class ParameterAction implements ActionListener, DocumentListener, 
                                        ItemListener, ChangeListener
{
  private Parameter parameter;
  private byte identifier;
  
  public ParameterAction() {}
  
  public ParameterAction( Parameter parameter, byte identifier ) 
  {
    this.parameter = parameter;
    this.identifier = identifier;
  }

  public void changedUpdate( DocumentEvent e )
  {
    // Swallowing NumberFormatException means partial input such as "-" or "." leaves the previous
    // value in place until the text parses.
    try { changeParameter( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }

  public void insertUpdate( DocumentEvent e )
  {
    try { changeParameter( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}
  }

  public void removeUpdate( DocumentEvent e )
  {
    try { changeParameter( e.getDocument() ); }
    catch ( NumberFormatException ex ) {}
    catch ( BadLocationException ex ) {}    
  }
  
  private void changeParameter( Document doc ) throws NumberFormatException,
                                                       BadLocationException
  {
    String text = doc.getText( 0, doc.getLength() );
    
    // Empty text returns early, so clearing a field keeps the last stored value rather than
    // resetting it.
    if ( text.equals( "" ) )
      return;
    
    // Path identifiers are handled before the numeric check, so paths containing letters and
    // separators are stored as typed.
    switch( identifier )
    {
      case 71:
        parameter.setBlastallPath( text );
        return;
        
      case 72:
        parameter.setFormatdbPath( text );
        return;
        
      case 73:
        parameter.setMummerProgramPath( text );
        return;
    }
    
    // The result of Misc.getFloatNumeric only acts as a gate: the setters below parse text itself,
    // so text that passes the gate but is not a valid number fails the parse and is dropped by the
    // catch.
    String numeric = Misc.getFloatNumeric( text );
    
    if ( numeric == null || numeric.equals( "" ) )
      return;  
    
    switch( identifier )
    {
      case 31:
        parameter.setGcRadius( Float.parseFloat( text ) );
        return;
        
      case 35:
        parameter.setSkewRadius( Float.parseFloat( text ) );
        return;
        
      case 37:
        parameter.setRegionWidth( Float.parseFloat( text ) );
        return;
        
      case 38:
        parameter.setRegionRadius( Float.parseFloat( text ) );
        return;
        
      case 39:
        parameter.setCdsWidth( Float.parseFloat( text ) );
        return;
        
      case 40:
        parameter.setCdsRadius( Float.parseFloat( text ) );
        return;
        
      case 41:
        parameter.setCoordRadius( Float.parseFloat( text ) );
        return;
        
      case 44:
        parameter.setRnaWidth( Float.parseFloat( text ) );
        return;
        
      case 45:
        parameter.setRnaRadius( Float.parseFloat( text ) );
        return;
        
      case 58:
        parameter.setCoordUnit( Float.parseFloat( text ) );
        return;
        
      case 60:
        parameter.setOpenGapPenalty( Float.parseFloat( text ) );
        return;
        
      case 61:
        parameter.setExtendGapPenalty( Float.parseFloat( text ) );
        return;
        
      // These three need whole numbers; text such as "2.5" fails Integer.parseInt and is ignored.
      case 67:
        parameter.setCdsLengthGradientDivision( Integer.parseInt(text) );
        return;
        
      case 70:
        parameter.setCdsGcGradientDivision( Integer.parseInt(text) );  
        return;
        
      case 78:
        parameter.setBlastLinkInterval( Integer.parseInt(text) );
        return;
    }
  }
  
  public void actionPerformed( ActionEvent e )
  {
    switch ( identifier )
    {
      case 26:
        // The combo box for identifier 26 must hold Integer items and the one for 62 String items;
        // other item types make the cast throw ClassCastException.
        parameter.setCdsLineLimit( ( ( Integer )( ( JComboBox ) e.getSource() ).getSelectedItem() ).intValue() );
        break;
        
      case 62:
        parameter.setMatrix( ( String )( ( JComboBox ) e.getSource() ).getSelectedItem() );
        break;        
    }
  }
  
  public void itemStateChanged( ItemEvent e )
  {
    AbstractButton button = ( AbstractButton ) e.getSource();
    
    switch( identifier )
    {
      // These four toggle calls run on every item event, before the state change is examined, so
      // both selecting and deselecting the button reach them.
      case 16:
        parameter.toggleCdsStrand();
        break;
        
      case 20:
        parameter.toggleAutoLoadSettings();
        break;
        
      case 21:
        parameter.toggleAutoSaveSettings();
        break;
        
      case 59:
        parameter.toggleAntiAlias();
        break;
    }
    
    // The cases below act only on SELECTED, so a button losing its selection changes nothing and
    // only the newly chosen button sets a value.
    if ( e.getStateChange() == ItemEvent.SELECTED )
    {
      switch( identifier )
      {
        case 15:
          if ( button.getModel().isSelected() )
            parameter.setCdsLine( true );
          break;
          
        case 50:
          if ( button.getModel().isSelected() )
            parameter.setCdsLine( false );
          break;
          
        // setCdsColor receives 1 to 4 for identifiers 51 to 54, and 63 and 64 for identifiers 65
        // and 66; setRegionColor receives 1, 3 and 4 for identifiers 55, 56 and 57, and no
        // identifier gives it 2.
        case 51:
          if ( button.getModel().isSelected() )
            parameter.setCdsColor( ( byte ) 1 );
          break;
          
        case 52:
          if ( button.getModel().isSelected() )
            parameter.setCdsColor( ( byte ) 2 );
          break;
          
        case 53:
          if ( button.getModel().isSelected() )
            parameter.setCdsColor( ( byte ) 3 );
          break;
          
        case 54:
          if ( button.getModel().isSelected() )
            parameter.setCdsColor( ( byte ) 4 );
          break;
          
        case 55:
          if ( button.getModel().isSelected() )
            parameter.setRegionColor( ( byte ) 1 );
          break;  
          
        case 56:
          if ( button.getModel().isSelected() )
            parameter.setRegionColor( ( byte ) 3 );
          break;   
          
        case 57:
          if ( button.getModel().isSelected() )
            parameter.setRegionColor( ( byte ) 4 );
          break;   
          
        case 65:
          if ( button.getModel().isSelected() )
            parameter.setCdsColor( ( byte ) 63 );
          break;   
          
        case 66:
          if ( button.getModel().isSelected() )
            parameter.setCdsColor( ( byte ) 64 );
          break;           
          
        // Identifiers 74 to 77 choose which BLAST links the map draws: all, none, those between
        // different genes, one in an interval.
        case 74:
          parameter.setBlastLinks( ( byte ) 1 );
          break;
          
        case 75:
          parameter.setBlastLinks( ( byte ) 0 );
          break;
          
        case 76:
          parameter.setBlastLinks( ( byte ) 2 );
          break;
          
        case 77:
          parameter.setBlastLinks( ( byte ) 3 );
          break;
      }
    }
  }
    
  public void stateChanged( ChangeEvent e )
  {
    JSlider slider = ( JSlider ) e.getSource();
    
    // Values are committed only once the user releases the slider, so one drag makes one setter
    // call rather than one per step.
    if ( !slider.getValueIsAdjusting() )
    {
      switch( identifier )
      {
        case 29:
          // Each value is the slider's share of its maximum times a range, and the leading 1.0f
          // makes the arithmetic float, so 50 of 100 yields 0.5 for an alpha rather than the
          // integer result 0. The scales span 0 to 1000 (50 of 100 gives 500), setGcDivision 0 to
          // 0.1, setSkewDivision 0 to 0.01, and both alphas 0 to 1.
          parameter.setGcScale( 1.0f * 1000 * slider.getValue() / slider.getMaximum() );
          break;          
          
        case 33:
          parameter.setSkewScale( 1.0f * 1000 * slider.getValue() / slider.getMaximum() );
          break;
          
        case 30:
          parameter.setGcDivision( 1.0f * 0.1f * slider.getValue() / slider.getMaximum() );
          break;
          
        case 34:
          parameter.setSkewDivision( 1.0f * 0.01f * slider.getValue() / slider.getMaximum() );
          break;
          
        case 36:
          parameter.setSkewAlpha( 1.0f * slider.getValue() / slider.getMaximum() );
          break;
          
        case 32:
          parameter.setGcAlpha( 1.0f * slider.getValue() / slider.getMaximum() );
          break;
      }
    }
  }
  
  public void setIdentifier( byte identifier ) { this.identifier = identifier; }
}
