/*
 * Builds the main window for one document: the menu, map canvas, magnify canvas and tabs, each
 * registered as an observer of the document, with a navigation tree on the left. update keeps the
 * tabs on the current genome and rebuilds the tree only when a fingerprint of the genomes, their
 * features and the comparison histories has changed. Every tree node that can be acted on is
 * mapped in items to what it stands for, and valueChanged reads that map to select a genome, show
 * a feature, align two CDS or link an orthologous pair before asking all views to update. Closing
 * the window is handed to the controller.
 */
package bridarix.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import bridarix.Document;
import bridarix.control.Controller;
import bridarix.control.SizeControl;
import bridarix.ds.AlignmentTree;
import bridarix.ds.GenomeTree;
import bridarix.ds.Pair;
import bridarix.ds.ToolTipTreeNode;
import bridarix.genome.Annotatable;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Region;
import bridarix.genome.Statistics;
import bridarix.graphics.LinkedLine;

/**
 * The main window: menu bar, toolbar, navigation tree, the canvas and the
 * tabs below it, all viewers of one document.
 */
public class View extends JFrame implements Observer, TreeSelectionListener
{
  static
  {
    // Read once when JOGL's GLJPanel loads: its shader flip would blend each frame onto the last.
    System.setProperty( "jogl.gljpanel.noglsl", "true" );
  }

  private Document doc;
  private Menu menu;
  private GenomeCanvas canvas;
  private MagnifyCanvas magnifyCanvas;
  private LocalTab localTab;
  private ChartTab chartTab;
  private JTree tree;
  /**
   * Selecting this root node clears the genome selection through doc.setId(-1).
   */
  private DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode( "Genomes" );
  /**
   * What each tree item stands for: a genome id, a summary, a gene or a pair of orthologs.
   */
  private HashMap<Object, Object> items = new HashMap<Object, Object>();
  /**
   * The fingerprint the tree was last built from; update compares a fresh one with it to decide
   * whether to rebuild.
   */
  private ArrayList<Object> shown = new ArrayList<Object>();
  /**
   * The region last marked from the tree; it is unmarked when another region is picked, so the
   * tree marks at most one region at a time.
   */
  private Region marked;
  private Genome current;
  /**
   * Hand-tool drag state: moved is the offset dragged so far and pressed the press point minus
   * that offset. With moved (10,5), a press at (100,100) gives pressed (90,95); dragging to
   * (120,110) gives moved (30,15).
   */
  private Point pressed, moved = new Point();

  public View( Document doc, final Controller ctrl )
  {
    super( "Genome Maps" );
    this.doc = doc;
    menu = new Menu( ctrl );
    ctrl.setView( this );
    canvas = new GenomeCanvas( doc );
    magnifyCanvas = new MagnifyCanvas( doc );
    localTab = new LocalTab();
    chartTab = new ChartTab();
    SeqTab seqTab = new SeqTab( this );
    AlignmentTab alignmentTab = new AlignmentTab();
    // Each viewer is registered with the document, so one notification from it reaches all of
    // them, this window included.
    doc.addObserver( menu );
    doc.addObserver( canvas );
    doc.addObserver( magnifyCanvas );
    doc.addObserver( localTab );
    doc.addObserver( chartTab );
    doc.addObserver( seqTab );
    doc.addObserver( alignmentTab );
    doc.addObserver( this );

    final JToggleButton btnHand = new JToggleButton( "Hand Tool" );
    btnHand.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        canvas.setHandtool( btnHand.isSelected() );
      }
    } );
    JButton btnFlat = new JButton( "Flat View" );
    btnFlat.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        canvas.toggleFlat();
      }
    } );
    JToolBar toolBar = new JToolBar();
    toolBar.add( btnHand );
    toolBar.add( btnFlat );
    MouseAdapter hand = new MouseAdapter()
    {
      public void mousePressed( MouseEvent e )
      {
        // Taken relative to the offset so far, so a new drag continues from where the last one
        // stopped instead of jumping back.
        pressed = new Point( e.getX() - moved.x, e.getY() - moved.y );
      }

      public void mouseDragged( MouseEvent e )
      {
        // Presses are recorded either way, but dragging moves the view only while the hand tool is
        // on.
        if ( !canvas.isHandtool() ) return;
        moved = new Point( e.getX() - pressed.x, e.getY() - pressed.y );
        canvas.setFocus( e.getPoint(), pressed );
        canvas.repaint();
      }
    };
    canvas.addMouseListener( hand );
    canvas.addMouseMotionListener( hand );

    tree = new JTree( treeRoot );
    tree.addTreeSelectionListener( this );
    // A JTree shows no tooltips until registered with the ToolTipManager; the renderer's
    // setToolTipText depends on this.
    ToolTipManager.sharedInstance().registerComponent( tree );
    tree.setCellRenderer( new DefaultTreeCellRenderer()
    {
      public Component getTreeCellRendererComponent( JTree t, Object value, boolean sel,
          boolean expanded, boolean leaf, int row, boolean hasFocus )
      {
        super.getTreeCellRendererComponent( t, value, sel, expanded, leaf, row, hasFocus );
        // Annotatable is tested before Region, so a feature that is both is labelled by its locus
        // tag; any other node keeps the text set by the default renderer.
        Object user = ( (DefaultMutableTreeNode) value ).getUserObject();
        if ( user instanceof Annotatable ) setText( ( (Annotatable) user ).getAnnotation().getLocusTag() );
        else if ( user instanceof Region ) setText( ( (Region) user ).getName() );
        // A feature's summary is read anew: annotations appended later change it.
        setToolTipText( user instanceof Region ? ( (Region) user ).getSummary()
            : value instanceof ToolTipTreeNode ? ( (ToolTipTreeNode) value ).getToolTip() : null );
        return this;
      }
    } );

    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab( "Local", new JScrollPane( localTab ) );
    tabs.addTab( "Chart", chartTab );
    tabs.addTab( "Sequence", seqTab );
    tabs.addTab( "Alignment", alignmentTab );
    tabs.addTab( "Magnify", magnifyCanvas );
    canvas.setPreferredSize( SizeControl.canvasSize );
    tabs.setPreferredSize( SizeControl.chartSize );
    JSplitPane right = new JSplitPane( JSplitPane.VERTICAL_SPLIT, canvas, tabs );
    // The canvas takes 70% of any extra height, the tabs the rest.
    right.setResizeWeight( 0.7 );
    JScrollPane treeScroll = new JScrollPane( tree );
    treeScroll.setPreferredSize( SizeControl.listSize );
    JSplitPane main = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, treeScroll, right );
    main.setDividerLocation( SizeControl.listSize.width );

    setJMenuBar( menu.getMenuBar() );
    getContentPane().add( toolBar, BorderLayout.NORTH );
    getContentPane().add( main, BorderLayout.CENTER );
    setSize( SizeControl.frameSize );
    // The window never closes by itself; closing goes only through ctrl.exit.
    setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
    addWindowListener( new WindowAdapter()
    {
      public void windowClosing( WindowEvent e )
      {
        ctrl.exit();
      }
    } );
  }

  /**
   * Moves the local and chart tabs to a new current genome; rebuilds the
   * navigation tree when the genomes, their features or the comparisons changed.
   */
  public void update( Observable o, Object arg )
  {
    // Compared by identity, so only a different genome object moves the tabs; a null current
    // genome is recorded but moves nothing.
    if ( doc.getCurrentGenome() != current )
    {
      current = doc.getCurrentGenome();
      if ( current != null )
      {
        localTab.move( doc );
        chartTab.move( doc );
      }
    }
    // The fingerprint holds per genome the object, its first CDS (null when it has none) and its
    // CDS, RNA and hotspot counts, then the sizes of both comparison histories. A replaced CDS
    // list of the same size still shows up through its first element.
    ArrayList<Object> now = new ArrayList<Object>();
    for ( Genome g : doc.getGenomes() )
    {
      now.add( g );
      now.add( g.getCds().isEmpty() ? null : g.getCds().get( 0 ) );
      now.add( g.getCds().size() );
      now.add( g.getRna().size() );
      now.add( g.getHotspots().size() );
    }
    now.add( doc.getOrthologsHistory().size() );
    now.add( doc.getHomologsHistory().size() );
    // An unchanged fingerprint skips the rebuild and the model reload that comes with it.
    if ( now.equals( shown ) ) return;
    shown = now;
    treeRoot.removeAllChildren();
    // The map's keys are the old nodes, so it is emptied together with them.
    items.clear();
    for ( Genome g : doc.getGenomes() )
      addGenome( g );
    for ( Pair<String, String> pair : doc.getOrthologsHistory() )
      addOrthologs( pair );
    for ( Pair<String, String> pair : doc.getHomologsHistory() )
    {
      // Each homologous pair gets a branch of its own; no entry goes into items, so selecting
      // these nodes does nothing.
      AlignmentTree branch = new AlignmentTree( "Homologous Blocks" );
      branch.add( pair );
      treeRoot.add( branch.getRootNode() );
    }
    ( (DefaultTreeModel) tree.getModel() ).reload();
  }

  private void addGenome( Genome g )
  {
    GenomeTree branch = new GenomeTree( g, treeRoot );
    // A genome's root node maps to its Integer id, which valueChanged passes to doc.setId.
    items.put( branch.getRootNode(), g.getId() );
    Statistics s = g.getStatistics();
    // Statistics nodes map to {genome, part}, so selecting one makes the genome current and the
    // part the current node, without marking anything.
    items.put( branch.getStatisticGeneralNode(), new Object[] { g, s } );
    items.put( branch.getStatisticCDSNode(), new Object[] { g, s.getCogCount() } );
    items.put( branch.getStatisticRNANode(), new Object[] { g, s.getRnaCount() } );
    // The codon statistics node is taken as the last child of the statistics node.
    items.put( branch.getStatisticNode().getLastChild(), new Object[] { g, s.getCodonCount() } );
    for ( Region r : g.getCds() )
      addItem( r, branch.getCdsNode(), g );
    for ( Region r : g.getRna() )
      addItem( r, branch.getRnaNode(), g );
    for ( Region r : g.getPseudoGenes() )
      addItem( r, branch.getPseudoGenesNode(), g );
    for ( Region r : g.getHotspots() )
      addItem( r, branch.getHotspotsNode(), g );
  }

  private void addItem( Region r, DefaultMutableTreeNode parent, Genome g )
  {
    // The renderer shows the feature's summary as its tooltip.
    DefaultMutableTreeNode node = new DefaultMutableTreeNode( r );
    parent.add( node );
    // Every feature node maps to {genome, region}; valueChanged marks the region when it is
    // selected.
    items.put( node, new Object[] { g, r } );
  }

  /**
   * A BLAST comparison: the orthologous pairs hang under the reference genome.
   */
  private void addOrthologs( Pair<String, String> pair )
  {
    AlignmentTree branch = new AlignmentTree( "Orthologous Pairs" );
    DefaultMutableTreeNode ref = branch.add( pair );
    treeRoot.add( branch.getRootNode() );
    // The first id of the pair names the query genome, whose CDS are walked; the second names the
    // reference genome.
    Genome query = doc.getGenomeById( GenomeTree.parseGenomeId( pair.getFirst() ) );
    int refId = GenomeTree.parseGenomeId( pair.getSecond() );
    // One leaf is added per ortholog of each query CDS, its tooltip the identity summary against
    // the reference.
    for ( Cds cds1 : query.getCds() )
      if ( cds1.hasOrtholog( refId ) )
        for ( Cds cds2 : cds1.getOrthologs( refId ) )
        {
          ToolTipTreeNode node = new ToolTipTreeNode( cds1.getLocusTag() + " - " + cds2.getLocusTag(),
              "Identity " + cds1.getAlignmentSummary( refId ) );
          ref.add( node );
          // The leaf maps to a line joining both CDS, coloured by the palette band of their
          // identity.
          items.put( node, new LinkedLine( cds1, cds2, doc.getPalette().getByPercent( cds1.getIdentity( refId ) ) ) );
        }
  }

  /**
   * A click on a genome selects it, on the tree's root deselects all; a
   * summary or gene is shown in the tabs; two CDS are aligned; an orthologous
   * pair is linked on the map.
   */
  public void valueChanged( TreeSelectionEvent e )
  {
    // Null when nothing is selected, e.g. while the tree is being reloaded.
    TreePath[] paths = tree.getSelectionPaths();
    if ( paths == null ) return;
    Object[] picked = new Object[paths.length];
    // Nodes with no entry in items give null, which no branch below accepts.
    for ( int i = 0; i < paths.length; i++ )
      picked[i] = items.get( paths[i].getLastPathComponent() );
    // Exactly two selected feature nodes that both hold a Cds are passed on together as the
    // current nodes; any other selection of more than one node is ignored.
    if ( paths.length == 2 && picked[0] instanceof Object[] && picked[1] instanceof Object[]
        && ( (Object[]) picked[0] )[1] instanceof Cds && ( (Object[]) picked[1] )[1] instanceof Cds )
    {
      doc.setCurrentNodes( new Cds[] { (Cds) ( (Object[]) picked[0] )[1], (Cds) ( (Object[]) picked[1] )[1] } );
    }
    else if ( paths.length != 1 ) return;
    else if ( paths[0].getLastPathComponent() == treeRoot ) doc.setId( -1 );
    else if ( picked[0] instanceof Integer ) doc.setId( (Integer) picked[0] );
    else if ( picked[0] instanceof LinkedLine ) doc.getLinkedLines().add( (LinkedLine) picked[0] );
    else if ( picked[0] instanceof Object[] )
    {
      Object[] item = (Object[]) picked[0];
      doc.setCurrentGenome( (Genome) item[0] );
      doc.setCurrentNode( item[1] );
      // Only regions are marked; statistics parts become the current node without a mark.
      if ( item[1] instanceof Region )
      {
        if ( marked != null ) marked.setMark( false );
        marked = (Region) item[1];
        marked.setMark( true );
      }
    }
    else return;
    // Reached only when the selection was handled; every ignored case returns before this.
    doc.updateAllViews();
  }

  public Menu getMenu()
  {
    return menu;
  }

  public GenomeCanvas getCanvas()
  {
    return canvas;
  }

  public MagnifyCanvas getMagnifyCanvas()
  {
    return magnifyCanvas;
  }

  public LocalTab getLocalTab()
  {
    return localTab;
  }

  public ChartTab getChartTab()
  {
    return chartTab;
  }

  /**
   * The nodes under this tree's root are replaced whenever update rebuilds it, so nodes held from
   * before a rebuild no longer belong to it.
   */
  public JTree getTree()
  {
    return tree;
  }
}
