/*
 * Opens a file chooser when a button whose action command is "Browse" fires, and writes the
 * absolute path of the approved file or directory into a text field. The constructors fix whether
 * only directories are offered, which filters are listed and whether an open or a save dialog is
 * shown. setTxtField can point the result at another field later.
 */
package bridarix.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * This class is an action of a file button. It contains a file button's action
 * that should be performed.
 */
public class BrowseAction implements ActionListener
{
  private JTextField txtField;
  private boolean isDirectory;
  private MyFileFilter[] filters;
  /**
   * Only the value 1 selects the save dialog; 0, the default, and any other value show the open
   * dialog.
   */
  private int operationType = 0; // 0 - open, 1 - save
  
  public BrowseAction( JTextField txtField )
  {
    this.txtField = txtField;
    filters = new MyFileFilter[0];
  }

  public BrowseAction( JTextField txtField, int operationType )
  {
    // Chaining to the one-argument constructor sets filters to an empty array, so actionPerformed
    // can read its length without a null check.
    this( txtField );
    this.operationType = operationType;
  }

  public BrowseAction( JTextField txtField, boolean isDirectory )
  {
    this( txtField );
    this.isDirectory = isDirectory;
  }

  public BrowseAction( JTextField txtField, MyFileFilter filter )
  {
    this.txtField = txtField;
    filters = new MyFileFilter[] { filter };
  }
  
  public BrowseAction( JTextField txtField, MyFileFilter[] filters )
  {
    this.txtField = txtField;
    this.filters = filters;
  }
  
  public BrowseAction( JTextField txtField, MyFileFilter[] filters, int operationType )
  {
    this( txtField, filters );
    this.operationType = operationType;
  }
  
  public void actionPerformed( ActionEvent e )
  {
    // Events carrying any other action command do nothing, so the listener only acts on a button
    // whose command is "Browse".
    if ( e.getActionCommand().equals( "Browse" ) )
    {
      MyFileChooser chooser = new MyFileChooser( isDirectory ? "Choose a directory" :
                                                               "Choose a file" );

      if ( filters.length != 0 ) 
      {
        for ( MyFileFilter filter: filters )
          chooser.addChoosableFileFilter( filter );
        
        // The first filter in the array is the one selected when the dialog opens; the others stay
        // listed in the chooser.
        chooser.setFileFilter( filters[ 0 ] );
      }
      
      if ( isDirectory )
        chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
  
      if ( operationType == 1 ) // save
      {
        if ( chooser.showSaveDialog( null ) == JFileChooser.APPROVE_OPTION )
        {
          // With no text field the approved path is discarded; cancelling or closing the dialog
          // leaves the field's text as it was.
          if ( txtField != null )
            txtField.setText( chooser.getSelectedFile().getAbsolutePath() );
        }
      }
      else // open
      {
        if ( chooser.showOpenDialog( null ) == JFileChooser.APPROVE_OPTION )
        {
          if ( txtField != null )
            txtField.setText( chooser.getSelectedFile().getAbsolutePath() );
        }
      }
    }
  }  
  
  public void setTxtField( JTextField txtField ) { this.txtField = txtField; }
}
