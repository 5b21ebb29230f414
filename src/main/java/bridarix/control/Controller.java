package bridarix.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import bridarix.Document;
import bridarix.ds.GenomeTree;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.genome.Region;
import bridarix.graphics.Palette;
import bridarix.io.BLASTFiles;
import bridarix.io.ColumnNo;
import bridarix.io.MUMmerFiles;
import bridarix.io.MauveFiles;
import bridarix.io.TabbedTextFile;
import bridarix.ui.LinearFrame;
import bridarix.ui.Menu;
import bridarix.ui.View;
import bridarix.ui.dialogs.AppendBlastWizard;
import bridarix.ui.dialogs.AppendCdsColorDialog;
import bridarix.ui.dialogs.AppendCdsWizard;
import bridarix.ui.dialogs.AppendCogDialog;
import bridarix.ui.dialogs.AppendGoDialog;
import bridarix.ui.dialogs.AppendMauveDialog;
import bridarix.ui.dialogs.AppendMummerDialog;
import bridarix.ui.dialogs.AppendRegionWizard;
import bridarix.ui.dialogs.BrowseDialog;
import bridarix.ui.dialogs.GeneClassificationOptionSheet;
import bridarix.ui.dialogs.HelpDialog;
import bridarix.ui.dialogs.OptionSheet;
import bridarix.ui.dialogs.PieDialog;
import bridarix.ui.dialogs.RevealDialog;
import bridarix.ui.dialogs.SequenceDialog;
import bridarix.util.Misc;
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
  private void newSession()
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
    return start( new Runnable()
    {
      public void run()
      {
        doc.openFiles( paths, types, null );
      }
    } );
  }

  /**
   * The chooser of genome files, with the filters of the sequence dialog.
   */
  private static MyFileChooser newGenomeChooser()
  {
    MyFileChooser chooser = new MyFileChooser( "Choose a genome file" );
    chooser.addChoosableFileFilter( new MyFileFilter( new String[] { "gb", "gbk" }, "GenBank Flat Files" ) );
    chooser.addChoosableFileFilter( new MyFileFilter( new String[] { "txt", "embl" }, "EMBL Flat Files" ) );
    chooser.addChoosableFileFilter( new MyFileFilter( new String[] { "fas", "fasta" }, "Fasta Files" ) );
    return chooser;
  }

  private void exportImage()
  {
    File file = chooseImageFile( view );
    if ( file == null ) return;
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
   * Asks for the JPEG file to write.
   * @return the file, .jpg added when its name has no such extension, or null when cancelled.
   */
  public static File chooseImageFile( Component parent )
  {
    MyFileChooser chooser = new MyFileChooser( "Export image" );
    chooser.setFileFilter( new MyFileFilter( new String[] { "jpg", "jpeg" }, "JPEG Images" ) );
    if ( chooser.showSaveDialog( parent ) != JFileChooser.APPROVE_OPTION ) return null;
    File file = chooser.getSelectedFile();
    if ( !chooser.getExtension().startsWith( "jp" ) )
      file = new File( file.getPath() + ".jpg" );
    return file;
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
  private void rotate( int direction )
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

  // Append menu -------------------------------------------------------------

  private void appendCds()
  {
    AppendCdsWizard wizard = new AppendCdsWizard( view, doc.getParameter(), getGenomeNames() );
    if ( wizard.showModalDialog() == 0 ) appendCds( wizard );
  }

  /**
   * Replaces the chosen genome's CDS with the wizard's list on a worker thread, then reads the
   * wizard's COG file (COG colour mode) or colour file into them, then the annotations of its
   * last page; the wizard's settings become the document's.
   * @return the reading thread, or null when the column numbers clash (a message says so).
   */
  public Thread appendCds( AppendCdsWizard wizard )
  {
    if ( isColumnNoWrong( wizard.getColumnNo() ) || isColumnNoWrong( wizard.getAttribColumnNo() ) ) return null;
    doc.getParameter().setParameter( wizard.getParameter() );
    Genome genome = doc.getGenomeById( wizard.getId() );
    ArrayList<TabbedTextFile> files = new ArrayList<TabbedTextFile>();
    files.add( new TabbedTextFile( TabbedTextFile.CDS_FILE, wizard.getColumnNo(), wizard.getPath(), genome, doc ) );
    byte type = doc.getParameter().getCdsColor() == 2 ? TabbedTextFile.COG_FILE : TabbedTextFile.COLOR_FILE;
    if ( wizard.getPath2().length() > 0 )
      files.add( new TabbedTextFile( type, wizard.getColumnNo(), wizard.getPath2(), genome, doc ) );
    if ( wizard.getAttribPath().length() > 0 )
    {
      TabbedTextFile attributes = new TabbedTextFile( TabbedTextFile.ATTRIB_FILE, wizard.getAttribColumnNo(),
          wizard.getAttribPath(), genome, doc );
      attributes.setKey( wizard.getKey() );
      files.add( attributes );
    }
    return start( files );
  }

  private void appendRegion()
  {
    AppendRegionWizard wizard = new AppendRegionWizard( view, doc.getParameter(), getGenomeNames() );
    if ( wizard.showModalDialog() == 0 ) appendRegion( wizard );
  }

  /**
   * Replaces the chosen genome's regions with the wizard's list on a worker thread, then reads
   * the wizard's colour file (ID and colour a line) into them; the wizard's settings become the
   * document's.
   * @return the reading thread, or null when the column numbers clash (a message says so).
   */
  public Thread appendRegion( AppendRegionWizard wizard )
  {
    if ( isColumnNoWrong( wizard.getColumnNo() ) ) return null;
    doc.getParameter().setParameter( wizard.getParameter() );
    Genome genome = doc.getGenomeById( wizard.getId() );
    ArrayList<TabbedTextFile> files = new ArrayList<TabbedTextFile>();
    files.add( new TabbedTextFile( TabbedTextFile.REGION_FILE, wizard.getColumnNo(), wizard.getPath(), genome, doc ) );
    if ( wizard.getPath2().length() > 0 )
      files.add( new TabbedTextFile( TabbedTextFile.COLOR_FILE, ColumnNo.defaultColorColumnNo( 'I' ),
          wizard.getPath2(), genome, doc ) );
    return start( files );
  }

  private boolean isColumnNoWrong( ColumnNo columnNo )
  {
    if ( columnNo.check() ) return false;
    JOptionPane.showMessageDialog( view, columnNo.getErrorMsg(), "Column numbers", JOptionPane.ERROR_MESSAGE );
    return true;
  }

  private void appendCog()
  {
    AppendCogDialog dialog = new AppendCogDialog( getGenomeNames() );
    if ( dialog.showDialog() == 0 )
      appendCdsClasses( TabbedTextFile.COG_FILE, dialog.getPath(), dialog.getId(), (byte) 2, dialog.isByOrder(),
          dialog.hasTitle() );
  }

  private void appendGo()
  {
    AppendGoDialog dialog = new AppendGoDialog( getGenomeNames() );
    if ( dialog.showDialog() == 0 )
      appendCdsClasses( TabbedTextFile.GO_FILE, dialog.getPath(), dialog.getId(), (byte) 63, dialog.isByOrder(),
          dialog.hasTitle() );
  }

  private void appendCdsColor()
  {
    AppendCdsColorDialog dialog = new AppendCdsColorDialog( getGenomeNames() );
    if ( dialog.showDialog() == 0 )
      appendCdsClasses( TabbedTextFile.COLOR_FILE, dialog.getPath(), dialog.getId(), (byte) 4, dialog.isByOrder(),
          dialog.hasTitle() );
  }

  /**
   * Reads a list of locus tags, or by order (line k for the k-th CDS, after any title) of lines,
   * and their COG, GO or colour into the genome's CDS on a worker thread, and turns to the CDS
   * colour mode that shows them.
   * @return the reading thread.
   */
  public Thread appendCdsClasses( byte fileType, String path, int id, byte cdsColor, boolean byOrder,
      boolean hasTitle )
  {
    doc.getParameter().setCdsColor( cdsColor );
    Genome genome = doc.getGenomeById( id );
    ColumnNo columnNo = ColumnNo.defaultCogColumnNo();
    // by order the list has no name column
    if ( byOrder ) columnNo.name = -1;
    columnNo.hasTitle = hasTitle;
    return start( new TabbedTextFile( fileType, columnNo, path, genome, doc ) );
  }

  private void appendBlast()
  {
    if ( isOneGenome() ) return;
    AppendBlastWizard wizard = new AppendBlastWizard( view, doc.getParameter(), getGenomeNames() );
    if ( wizard.showModalDialog() == 0 ) appendBlast( wizard );
  }

  /**
   * Reads the BLAST hits of the query genome's CDS against the reference's on a worker thread;
   * the wizard's settings, whether all links show among them, become the document's.
   * @return the reading thread.
   */
  public Thread appendBlast( AppendBlastWizard wizard )
  {
    doc.getParameter().setParameter( wizard.getParameter() );
    return start( new BLASTFiles( wizard.getPath(), new Genome[] { doc.getGenomeById( wizard.getId1() ),
        doc.getGenomeById( wizard.getId2() ) }, doc ) );
  }

  private void appendMummer()
  {
    if ( isOneGenome() ) return;
    AppendMummerDialog dialog = new AppendMummerDialog( getGenomeNames() );
    if ( dialog.showDialog() == 0 ) appendMummer( dialog.getPath(), dialog.getId1(), dialog.getId2() );
  }

  /**
   * Reads show-coords output on a worker thread into both genomes' regions. Its first coordinates
   * are the reference's (the first sequence given to nucmer), so the reference goes first.
   * @return the reading thread.
   */
  public Thread appendMummer( String path, int query, int reference )
  {
    return start( new MUMmerFiles( path, new Genome[] { doc.getGenomeById( reference ),
        doc.getGenomeById( query ) }, doc ) );
  }

  private void appendMauve()
  {
    if ( isOneGenome() ) return;
    AppendMauveDialog dialog = new AppendMauveDialog( getGenomeNames() );
    if ( dialog.showDialog() == 0 ) appendMauve( dialog.getPath(), dialog.getGenomeNames() );
  }

  /**
   * Reads a Mauve backbone file on a worker thread into the genomes' regions.
   * @param names the genome captions in the order of the file's columns.
   * @return the reading thread.
   */
  public Thread appendMauve( String path, String[] names )
  {
    Genome[] genomes = new Genome[names.length];
    for ( int i = 0; i < names.length; i++ )
      genomes[i] = doc.getGenomeById( GenomeTree.parseGenomeId( names[i] ) );
    return start( new MauveFiles( path, genomes, doc ) );
  }

  /**
   * Says so when there are too few genomes to compare.
   */
  private boolean isOneGenome()
  {
    if ( doc.getNumOfGenomes() >= 2 ) return false;
    JOptionPane.showMessageDialog( view, "A comparison needs two genomes: open or append another genome first." );
    return true;
  }

  // Tools -------------------------------------------------------------------

  private void pieSelection()
  {
    int[] sizes = new int[doc.getNumOfGenomes()];
    for ( int i = 0; i < sizes.length; i++ )
      sizes[i] = doc.getGenomeById( i ).getSize();
    PieDialog dialog = new PieDialog( doc.getParameter(), getGenomeNames(), sizes );
    if ( dialog.showDialog() != 0 ) return;
    Region pie = dialog.getRegion();
    pie.setColor( translucent( pie.getColor(), dialog.getAlpha() ) );
    doc.getGenomeById( dialog.getId() ).getPies().add( pie );
    doc.updateAllViews();
  }

  /**
   * The hotspots of every genome, in the colours chosen, which the palette keeps.
   */
  private void revealHotspots()
  {
    Palette pal = new Palette( doc.getPalette() );
    RevealDialog dialog = new RevealDialog( pal );
    if ( dialog.showDialog() != 0 ) return;
    doc.getPalette().setPalette( pal );
    float alpha = doc.getParameter().getPieAlpha();
    Color[] colors = { translucent( pal.abnormal_gc, alpha ), translucent( pal.abnormal_cds, alpha ),
        translucent( pal.cluster_cds, alpha ), translucent( pal.cluster_rna, alpha ),
        translucent( pal.low_gene, alpha ) };
    for ( Genome g : doc.getGenomes() )
      g.revealHotspots( dialog.getChecks(), dialog.getCI(), colors );
    doc.updateAllViews();
  }

  private static Color translucent( Color c, float alpha )
  {
    return new Color( c.getRed(), c.getGreen(), c.getBlue(), Math.round( alpha * 255 ) );
  }

  private void linearChart()
  {
    new LinearFrame( doc ).setVisible( true );
  }

  // Browse and external tools -----------------------------------------------

  private void browseGenomes()
  {
    Parameter p = doc.getParameter();
    if ( p.isUseProxy() ) Misc.setLocalProxy( p );
    else Misc.removeLocalProxy();
    BrowseDialog dialog = new BrowseDialog( p.getGenomeSiteAddress() );
    dialog.setVisible( true );
    if ( dialog.getFile() != null ) download( dialog.getFile() );
  }

  /**
   * Saves the file at the address into the temporary files path on a worker thread, then offers
   * to open it as Open File does.
   */
  private void download( final String address )
  {
    final String name = address.substring( address.lastIndexOf( '/' ) + 1 );
    final File file = new File( doc.getParameter().getTemporaryFilesPath(), name );
    start( new Runnable()
    {
      public void run()
      {
        try
        {
          InputStream in = new URL( address ).openStream();
          java.nio.file.Files.copy( in, file.toPath(), StandardCopyOption.REPLACE_EXISTING );
          in.close();
        }
        catch ( IOException e )
        {
          tellLater( "Cannot download " + address + ": " + e.getMessage() );
          return;
        }
        SwingUtilities.invokeLater( new Runnable()
        {
          public void run()
          {
            if ( JOptionPane.showConfirmDialog( view, "Saved " + file + ". Open it?", "Download",
                JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
              openFiles( new String[] { file.getPath() },
                  new String[] { name.substring( name.lastIndexOf( '.' ) + 1 ) }, true );
          }
        } );
      }
    } );
  }

  private void externalBlast()
  {
    Genome[] genomes = chooseGenomes( "BLAST" );
    if ( genomes != null ) externalBlast( genomes );
  }

  /**
   * Writes the CDS nucleotide sequences of the query and the reference genome as FASTA into the
   * temporary files path, runs formatdb on the reference's and blastall (blastn) on the query's on
   * a worker thread, and reads the hits as Append > BLAST does: so both sides of the overlap, the
   * alignment length and the gene length, are in bases.
   * @return the working thread.
   */
  public Thread externalBlast( final Genome[] genomes )
  {
    final Parameter p = doc.getParameter();
    return start( new Runnable()
    {
      public void run()
      {
        try
        {
          File dir = new File( p.getTemporaryFilesPath() );
          String query = writeFasta( new File( dir, "query.ffn" ), genomes[0], true );
          String reference = writeFasta( new File( dir, "reference.ffn" ), genomes[1], true );
          File out = new File( dir, "blast.txt" );
          runProgram( dir, null, p.getFormatdbPath(), "-i", reference, "-p", "F" );
          runProgram( dir, null, p.getBlastallPath(), "-p", "blastn", "-d", reference, "-i", query, "-m", "8",
              "-o", out.getPath() );
          new BLASTFiles( out.getPath(), genomes, doc ).run();
        }
        catch ( Exception e )
        {
          tellLater( e.getMessage() );
        }
      }
    } );
  }

  private void externalMummer()
  {
    Genome[] genomes = chooseGenomes( "MUMmer" );
    if ( genomes != null ) externalMummer( genomes );
  }

  /**
   * Writes the sequences of the query and the reference genome as FASTA into the temporary files
   * path, runs nucmer and show-coords from the MUMmer folder on a worker thread, and reads the
   * aligned regions as Append > MUMmer does: the reference is nucmer's first sequence.
   * @return the working thread.
   */
  public Thread externalMummer( final Genome[] genomes )
  {
    final Parameter p = doc.getParameter();
    return start( new Runnable()
    {
      public void run()
      {
        try
        {
          File dir = new File( p.getTemporaryFilesPath() );
          String query = writeFasta( new File( dir, "query.fna" ), genomes[0], false );
          String reference = writeFasta( new File( dir, "reference.fna" ), genomes[1], false );
          File out = new File( dir, "mummer.coords" );
          runProgram( dir, null, new File( p.getMummerProgramPath(), "nucmer" ).getPath(), "-p", "mummer",
              reference, query );
          runProgram( dir, out, new File( p.getMummerProgramPath(), "show-coords" ).getPath(), "mummer.delta" );
          new MUMmerFiles( out.getPath(), new Genome[] { genomes[1], genomes[0] }, doc ).run();
        }
        catch ( Exception e )
        {
          tellLater( e.getMessage() );
        }
      }
    } );
  }

  /**
   * Asks for the query and the reference genome.
   * @return both, query first, or null when cancelled.
   */
  private Genome[] chooseGenomes( String title )
  {
    JComboBox query = new JComboBox( getGenomeNames() );
    JComboBox reference = new JComboBox( getGenomeNames() );
    reference.setSelectedIndex( 1 );
    if ( JOptionPane.showConfirmDialog( view, new Object[] { "Query:", query, "Reference:", reference }, title,
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE ) != JOptionPane.OK_OPTION )
      return null;
    return new Genome[] { doc.getGenomeById( query.getSelectedIndex() ),
        doc.getGenomeById( reference.getSelectedIndex() ) };
  }

  /**
   * Writes the genome's sequence, or its CDS sequences named by locus tag, as FASTA.
   * @return the file's path.
   */
  private static String writeFasta( File file, Genome genome, boolean cds ) throws IOException
  {
    FileWriter out = new FileWriter( file );
    if ( cds )
      for ( Cds c : genome.getCds() )
        out.write( ">" + c.getLocusTag() + "\n" + c.getSequence() + "\n" );
    else
      out.write( ">" + genome.getName() + "\n" + genome.getSequence() + "\n" );
    out.close();
    return file.getPath();
  }

  /**
   * Runs the program in the folder with its output and errors going to the file (or to a log
   * beside it); a run that ends in error fails with what it wrote.
   */
  private static void runProgram( File dir, File out, String... command ) throws Exception
  {
    File log = out != null ? out : new File( dir, new File( command[0] ).getName() + ".log" );
    Process process = new ProcessBuilder( command ).directory( dir ).redirectErrorStream( true )
        .redirectOutput( log ).start();
    if ( process.waitFor() != 0 )
      throw new IOException( command[0] + " failed:\n"
          + new String( java.nio.file.Files.readAllBytes( log.toPath() ) ) );
  }

  /**
   * Reads the files one after another on a worker thread.
   */
  private static Thread start( final ArrayList<TabbedTextFile> files )
  {
    return start( new Runnable()
    {
      public void run()
      {
        for ( TabbedTextFile file : files )
          file.run();
      }
    } );
  }

  private static Thread start( Runnable job )
  {
    Thread thread = new Thread( job );
    thread.start();
    return thread;
  }

  /**
   * Shows the message on the Swing thread.
   */
  private void tellLater( final String message )
  {
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        JOptionPane.showMessageDialog( view, message );
      }
    } );
  }
}
