package bridarix.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import bridarix.Document;
import bridarix.ds.GenomeTree;
import bridarix.ui.Menu;
import bridarix.ui.View;
import bridarix.ui.dialogs.GeneClassificationOptionSheet;
import bridarix.ui.dialogs.HelpDialog;
import bridarix.ui.dialogs.OptionSheet;
import bridarix.ui.dialogs.SequenceDialog;
import bridarix.util.swing.RecentMenuItem;

/**
 * The one listener of every menu item: it runs the command behind the item
 * that fired. Items are told apart by source, since two pairs share a label.
 */
public class Controller implements ActionListener
{
  private Document doc;
  private View view;

  public Controller( Document doc )
  {
    this.doc = doc;
  }

  public void setView( View view )
  {
    this.view = view;
  }

  public void actionPerformed( ActionEvent e )
  {
    Object src = e.getSource();
    Menu menu = view.getMenu();
    if ( src instanceof RecentMenuItem )
    {
      RecentMenuItem item = (RecentMenuItem) src;
      openFiles( new String[] { item.getFile() }, new String[] { item.getBaseName() }, true );
    }
    else if ( src == menu.getCmdFileNew() ) newSession();
    else if ( src == menu.getCmdOpenFile() ) openFile( true );
    else if ( src == menu.getCmdOpenFiles() ) openFiles();
    else if ( src == menu.getCmdAppendGenome() ) openFile( false );
    else if ( src == menu.getCmdExportImage() ) exportImage();
    else if ( src == menu.getCmdExit() ) exit();
    else if ( src == menu.getCmdRotateLeft() ) rotate( -1 );
    else if ( src == menu.getCmdRotateRight() ) rotate( 1 );
    else if ( src == menu.getCmdRotateUp() ) view.getCanvas().rotateUp();
    else if ( src == menu.getCmdRotateDown() ) view.getCanvas().rotateDown();
    else if ( src == menu.getCmdZoomIn() ) view.getCanvas().zoomIn();
    else if ( src == menu.getCmdZoomOut() ) view.getCanvas().zoomOut();
    else if ( src == menu.getCmdAppendCds() ) appendCds();
    else if ( src == menu.getCmdAppendRegion() ) appendRegion();
    else if ( src == menu.getCmdAppendCog() ) appendCog();
    else if ( src == menu.getCmdAppendGo() ) appendGo();
    else if ( src == menu.getCmdAppendCdsColor() ) appendCdsColor();
    else if ( src == menu.getCmdAppendBlast() ) appendBlast();
    else if ( src == menu.getCmdAppendMummer() ) appendMummer();
    else if ( src == menu.getCmdAppendMauve() ) appendMauve();
    else if ( src == menu.getCmdPie() ) pieSelection();
    else if ( src == menu.getCmdReveal() ) revealHotspots();
    else if ( src == menu.getCmdLinear() ) linearChart();
    else if ( src == menu.getCmdBrowseBacteriaGenomes() ) browseGenomes();
    else if ( src == menu.getCmdExternalBlastProgram() ) externalBlast();
    else if ( src == menu.getCmdExternalMummerProgram() ) externalMummer();
    else if ( src == menu.getCmdOptions() ) new OptionSheet( doc ).setVisible( true );
    else if ( src == menu.getCmdGeneClassificationOptions() )
      new GeneClassificationOptionSheet( doc ).setVisible( true );
    else if ( src == menu.getCmdHelp() ) new HelpDialog().showDialog();
    else if ( src == menu.getCmdAbout() )
      JOptionPane.showMessageDialog( view, "Three-dimensional circular maps of bacterial genomes.",
          "About", JOptionPane.INFORMATION_MESSAGE );
  }

  /**
   * Begins a new session: the document is emptied and every view with it.
   */
  public void newSession()
  {
    doc.clear();
    doc.updateAllViews();
  }

  private void openFile( boolean isNewSession )
  {
    MyFileChooser chooser = newGenomeChooser();
    if ( chooser.showOpenDialog( view ) == JFileChooser.APPROVE_OPTION )
      openFiles( new String[] { chooser.getSelectedFile().getPath() },
          new String[] { chooser.getExtension() }, isNewSession );
  }

  private void openFiles()
  {
    SequenceDialog dialog = new SequenceDialog();
    if ( dialog.showDialog() == 0 && dialog.getPaths().length > 0 )
      openFiles( dialog.getPaths(), dialog.getExtensions(), true );
  }

  /**
   * Reads the files on a worker thread, in order, and lists them in File > Recent.
   * @return the reading thread.
   */
  public Thread openFiles( final String[] paths, final String[] types, boolean isNewSession )
  {
    if ( isNewSession ) newSession();
    view.getMenu().addToRecentMenu( paths, types, this );
    Thread thread = new Thread( new Runnable()
    {
      public void run()
      {
        doc.openFiles( paths, types, null );
      }
    } );
    thread.start();
    return thread;
  }

  /**
   * The chooser of genome files, with the filters of the sequence dialog.
   */
  public static MyFileChooser newGenomeChooser()
  {
    MyFileChooser chooser = new MyFileChooser( "Choose a genome file" );
    chooser.addChoosableFileFilter( new MyFileFilter( new String[] { "gb", "gbk" }, "GenBank Flat Files" ) );
    chooser.addChoosableFileFilter( new MyFileFilter( new String[] { "txt", "embl" }, "EMBL Flat Files" ) );
    chooser.addChoosableFileFilter( new MyFileFilter( new String[] { "fas", "fasta" }, "Fasta Files" ) );
    return chooser;
  }

  private void exportImage()
  {
    MyFileChooser chooser = new MyFileChooser( "Export image" );
    chooser.setFileFilter( new MyFileFilter( new String[] { "jpg", "jpeg" }, "JPEG Images" ) );
    if ( chooser.showSaveDialog( view ) != JFileChooser.APPROVE_OPTION ) return;
    File file = chooser.getSelectedFile();
    if ( chooser.getExtension() == null || !chooser.getExtension().startsWith( "jp" ) )
      file = new File( file.getPath() + ".jpg" );
    exportImage( file );
  }

  public void exportImage( File file )
  {
    try
    {
      view.getCanvas().saveJPEG( file );
    }
    catch ( IOException e )
    {
      JOptionPane.showMessageDialog( view, "Cannot write " + file + ": " + e.getMessage() );
    }
  }

  /**
   * Saves the settings when auto save is on, then ends the program.
   */
  public void exit()
  {
    if ( doc.getParameter().isAutoSaveSettings() ) doc.saveSettings();
    System.exit( 0 );
  }

  /**
   * Turns the selected genome, or all when none is selected; the local and
   * chart tabs follow a turned genome.
   */
  public void rotate( int direction )
  {
    if ( direction < 0 )
    {
      view.getCanvas().rotateLeft();
      view.getMagnifyCanvas().rotateLeft();
    }
    else
    {
      view.getCanvas().rotateRight();
      view.getMagnifyCanvas().rotateRight();
    }
    if ( doc.getId() != -1 )
    {
      view.getLocalTab().move( doc );
      view.getChartTab().move( doc );
    }
  }

  /**
   * The genome captions in id order, as the dialogs list them.
   */
  public String[] getGenomeNames()
  {
    String[] names = new String[doc.getNumOfGenomes()];
    for ( int i = 0; i < names.length; i++ )
      names[i] = GenomeTree.getGenomeCaption( doc.getGenomeById( i ) ).toString();
    return names;
  }

  // Append menu (issue 6) ----------------------------------------------------

  private void appendCds()
  {
  }

  private void appendRegion()
  {
  }

  private void appendCog()
  {
  }

  private void appendGo()
  {
  }

  private void appendCdsColor()
  {
  }

  private void appendBlast()
  {
  }

  private void appendMummer()
  {
  }

  private void appendMauve()
  {
  }

  // Tools (issue 7) ----------------------------------------------------------

  private void pieSelection()
  {
  }

  private void revealHotspots()
  {
  }

  private void linearChart()
  {
  }

  // Browse and external tools (issue 8) ----------------------------------------

  private void browseGenomes()
  {
  }

  private void externalBlast()
  {
  }

  private void externalMummer()
  {
  }
}
