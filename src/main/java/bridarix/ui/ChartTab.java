package bridarix.ui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

import bridarix.Document;
import bridarix.control.SizeControl;
import bridarix.graphics.Painter3D;
import bridarix.io.Sequence;

/**
 * <b>ChartTab</b> panel of statistic data for
 * selected range of sequence.
 * According to the model of window control, this UI control function as a viewer.
 */
public class ChartTab extends JPanel implements Observer
{
  /**
   * Current sequence band.
   */
  public static int begin = 0;
  /**
   * end is set by move() but never read by update().
   */
  public static int end = LocalCanvas.LENGTH;
  /**
   * Static and shared by every ChartTab; update() sets it to the current genome's length, at most
   * LocalCanvas.LENGTH.
   */
  public static int length = LocalCanvas.LENGTH;
  /**
   * Window size of each chart segment.
   */
  public static int step = 1000;
  /**
   * Axis offset.
   */
  public static final int XOFFSET = 10;
  public static final int YOFFSET = 10;
  public static final String TITLE = "Segment Statistics";
  public static final String XTITLE = "Position (kb)";
  public static final String YTITLE = "Percent";
  /**
   * Categories.
   */
  public static String[] rows = { "GC Content", "AG Content",
      "Gene Coverage" };

  /**
   * Constructs a chart tab.
   */
  public ChartTab()
  {
    setLayout(new BorderLayout());
    setBackground(Color.WHITE);
  }

  /**
   * Updates charts in the tab.
   */
  public void update(Observable o, Object arg)
  {
    Document doc = (Document) o;
    // The previous chart goes first, so a new session leaves the tab empty.
    removeAll();
    revalidate();
    if (doc.getNumOfGenomes() == 0) return;
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    // Clamps to min(genome length, LENGTH), so the window never runs past the sequence end.
    length = doc.getCurrentGenome().getSequence().getLength() > LocalCanvas.LENGTH ? LocalCanvas.LENGTH
        : doc.getCurrentGenome().getSequence().getLength();
    // A window that would run past the sequence end is moved back to end there.
    begin = Math.min(begin, doc.getCurrentGenome().getSequence().getLength() - length);
    Sequence sequence = doc.getCurrentGenome().getSequence().subSequence(begin,
        length);
    // Only whole windows are plotted: 20000 bases with step 1000 give 20 points, and a trailing
    // partial window is dropped.
    for (int i = 0; i + step <= length; i += step)
    {
      Sequence currSeq = sequence.subSequence(i, step);
      // The category is the absolute window index; with step 1000 it equals the kb position (begin
      // 5000, i 2000 gives 7).
      dataset.addValue(currSeq.gcContent(), rows[0],
          new Integer((begin + i) / step));
      dataset.addValue(currSeq.agContent(), rows[1],
          new Integer((begin + i) / step));
      // Coverage takes absolute genome coordinates, unlike the substring offsets used above.
      dataset.addValue(doc.getCurrentGenome().getGeneCoverageInRange(
          begin + i, begin + i + step), rows[2], new Integer((begin + i) / step));
    }
    // Legend and tooltips on, URLs off.
    JFreeChart chart = ChartFactory.createLineChart(TITLE, XTITLE, YTITLE,
        dataset, PlotOrientation.VERTICAL, true, true, false);
    // paint component
    chart.setBackgroundPaint(Color.WHITE);
    CategoryPlot plot = (CategoryPlot)chart.getPlot();
    plot.setBackgroundPaint(Color.LIGHT_GRAY);
    plot.setRangeGridlinePaint(Color.WHITE);
    NumberAxis axis = (NumberAxis) plot.getRangeAxis();
    axis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
    axis.setAutoRangeIncludesZero(true);
    LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();
    renderer.setShapesVisible(true);
    // Each series gets its own dash pattern (10/6, 6/6, 2/6) so the lines stay distinguishable
    // without color.
    renderer.setSeriesStroke(0, new BasicStroke(2.0f, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND, 1.0f, new float[] { 10.0f, 6.0f }, 0.0f));
    renderer.setSeriesStroke(1, new BasicStroke(2.0f, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND, 1.0f, new float[] { 6.0f, 6.0f }, 0.0f));
    renderer.setSeriesStroke(2, new BasicStroke(2.0f, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND, 1.0f, new float[] { 2.0f, 6.0f }, 0.0f));
    // update scroll and panel.
    ChartPanel panel = new ChartPanel(chart);
    JScrollPane scroll = new JScrollPane(panel);
    scroll.setPreferredSize(SizeControl.chartSize);
    add(scroll, BorderLayout.CENTER);
    repaint();
  }

  /**
   * Moves chart according to rotation angle of genome.
   */
  public void move(Document doc)
  {
    // Maps the angle as a fraction of a full turn onto the genome size in kb, rounded down to
    // whole kb. Example: angle π on a 4000 kb genome gives 2000 kb, so begin = 2000000.
    begin = (int) Math.floor(
        doc.getCurrentGenome().getAngle() *
        doc.getCurrentGenome().getStatistics().getSizeKb() / Painter3D.PI2) * 1000;
    end = begin + length;
    update(doc, null);
  }
}
