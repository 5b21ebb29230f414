package bridarix.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import bridarix.Document;
import bridarix.genome.Region;
import bridarix.graphics.ArrowLine;
import bridarix.graphics.CoordLine;
import bridarix.graphics.Painter3D;

/**
 * <b>LocalTab</b> presents the region information and its coordinate
 * graph of the selected genome. The length of region has a unit of kilobase(1000 bp).
 * Its coordinate is determined by the label step.
 * 
 * According to the model of window control, this UI control function as a viewer.
 */
public class LocalTab extends LocalCanvas implements Observer
{
  private String label = "";

  public LocalTab()
  {
    setBackground(Color.WHITE);
    setOpaque(true);
  }

  /**
   * Draws the genome label, the arrow lines of regions and the
   * local coordinate line.
   */
  public void paint(Graphics g)
  {
    // The base paint only clears the background for this class, then returns.
    super.paint(g);
    if (arrows.isEmpty()) return;
    g.drawString(label, XOFFSET, YOFFSET);
    synchronized(arrows)
    {
      Iterator<ArrowLine> it = arrows.iterator();
      while (it.hasNext())
      {
        ArrowLine arrow = it.next();
        // Drawn without the rotated-caption angle LocalCanvas uses.
        arrow.draw(g);
      }
    }
    CoordLine line = new CoordLine(this);
    line.draw(g); 
  }

  /**
   * Deal with document actions.
   */
  public void update(Observable o, Object arg)
  {
    Document doc = (Document) o;
    arrows.clear();
    // With no genomes, still repaints so the previous arrows disappear.
    if (doc.getNumOfGenomes() == 0)
    {
      repaint();
      return;
    }
    // Drawn at the top-left offset in paint().
    label = new StringBuilder("Current Genome: ").
            append(doc.getCurrentGenome().getName()).
            append(", units in Kb").toString();
    
    ArrayList<Region> regions = doc.getCurrentGenome().getGenesInRange(begin, end);
    synchronized(arrows) {
      Iterator<Region> it = regions.iterator();
      while (it.hasNext())
      {
        Region r = it.next();
        // No row offset is passed: everything is on a single row for the current genome.
        ArrowLine arrow = ArrowLine.convert(r, begin, XOFFSET, YOFFSET, scale);
        arrow.setColor(r.getColor());
        arrow.setCaption(r.getName());
        arrow.setTag(r.getTag());
        arrows.add(arrow);
      }
    }
    repaint();
  }

  /**
   * Move focus to selected section.
   */
  public void move(Document doc)
  {
    // Same mapping as ChartTab.move: angle π on a 4000 kb genome gives begin 2000000.
    begin = (int) Math.floor(
        doc.getCurrentGenome().getAngle() *
        doc.getCurrentGenome().getStatistics().getSizeKb() / Painter3D.PI2) * 1000;
    // Uses the fixed LENGTH, so setLength does not change this window.
    end = begin + LENGTH;
    update(doc, null);
  }
}
