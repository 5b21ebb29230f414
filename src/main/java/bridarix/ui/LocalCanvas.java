package bridarix.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import bridarix.Document;
import bridarix.genome.Genome;
import bridarix.genome.Region;
import bridarix.graphics.ArrowLine;
import bridarix.graphics.CoordLine;

/**
 * <b>LocalCanvas</b> presents the region information and its coordinate
 * graph of all genomes. The length of region has a unit of kilobase(1000 bp).
 * Its coordinate is determined by the label step.
 *
 */
public class LocalCanvas extends JPanel
{
  protected Image buffer;
  protected Graphics graphics;
  protected JScrollPane scroll;
  protected ArrayList<ArrowLine> arrows;
  private ArrayList<Caption> captions;
  protected int begin = 0;
  protected int end = LENGTH;
  protected int length = LENGTH;
  protected int step = 1000;
  /**
   * Horizontal scale per base: the 20000-base LENGTH times 0.05 gives 1000.
   */
  protected float scale = 0.05f;
  public static final int XOFFSET = 10;
  public static final int YOFFSET = 10;
  public static final int LENGTH = 20000;
  private int fontAngle = -30;
  private static final int YINCREMENT = 150;
  private int imageWidth;
  private int imageHeight;

  class Caption
  {
    int x;
    int y;
    String label;

    public Caption(int x, int y, String label)
    {
      this.x = x;
      this.y = y;
      this.label = label;
    }
  }

  public LocalCanvas()
  {
    setBackground(Color.WHITE);
    setOpaque(true);
    arrows = new ArrayList<ArrowLine>();
    captions = new ArrayList<Caption>();
  }

  /**
   * Draws the genome captions, the arrow lines of regions and the
   * local coordinate line below them.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    // LocalTab draws its own content; here it only gets the background from super.paint.
    if (this instanceof LocalTab) return;
    g.setColor(Color.WHITE);
    // Uses the size from the last makeArrowLines call, which is 0x0 before the first one.
    g.fillRect(0, 0, getImageSize().width, getImageSize().height);
    g.setColor(Color.BLACK);
    // With no arrows, genome captions are not drawn either.
    if (arrows.isEmpty()) return;
    
    // Draws titles for genomes
    Iterator<Caption> it = captions.iterator();
    while (it.hasNext())
    {
      Caption caption = it.next();
      g.drawString(caption.label, caption.x, caption.y);
    }
    // Locks the same list makeArrowLines rebuilds, so drawing never sees a half-filled list.
    synchronized(arrows)
    {
      Iterator<ArrowLine> it2 = arrows.iterator();
      while (it2.hasNext())
      {
        ArrowLine arrow = it2.next();
        arrow.draw(g, fontAngle);
      }
    }
    // The coordinate line sits 30 below the arrow level (row top + 90) of the last genome's row.
    CoordLine line = new CoordLine(this, imageHeight - YINCREMENT + 120);
    line.draw(g);
  }

  public void update(Graphics g)
  {
    if (!arrows.isEmpty())
    {
      // Paints off-screen first, then copies the whole image to avoid flicker.
      buffer = createImage(getWidth(), getHeight());
      graphics = buffer.getGraphics();
      this.paint(graphics);
      graphics.dispose();
      g.drawImage(buffer, 0, 0, null);
      repaint();
    }
  }

  /**
   * Get the number of lines of local coordinates.
   * @return
   */
  public int getLineNum()
  {
    // 20000 / 1000 = 20 lines at the default length and step; counted anew from both.
    return length / step;
  }

  /**
   * Get the number of long lines of local coordinates.
   * @return
   */
  public int getLongLineNum()
  {
    // 20000 / 5000 + 1 = 5 long lines at the default length and step.
    return length / (step * CoordLine.GAP) + 1;
  }

  public int getStep()
  {
    return step;
  }

  public int getBegin()
  {
    return begin;
  }

  public int getEnd()
  {
    return end;
  }

  public int getLength()
  {
    return length;
  }

  public void setBegin(int begin)
  {
    this.begin = begin;
  }

  public void setEnd(int end)
  {
    this.end = end;
  }

  public void setLength(int length)
  {
    this.length = length;
  }

  public void setStep(int step)
  {
    this.step = step;
  }

  public float getScale()
  {
    return scale;
  }

  public void setScale(float scale)
  {
    this.scale = scale;
  }

  public void gainFontAngle(int fontAngle)
  {
    // A step that would carry fontAngle past -30 or -150 is not taken.
    if (this.fontAngle + fontAngle > -30 || this.fontAngle + fontAngle < -150) return;
    this.fontAngle += fontAngle;
  }

  public void stepBackward() 
  {
    // begin never drops below 0: from begin == step it moves back to 0.
    if (begin >= step)
    {
      begin -= step;
      end -= step;
    }
  }

  public void stepForward() 
  {
    begin += step;
    end += step;
  }

  public void scaleIn()
  {
    scale *= 2;
  }

  public void scaleOut()
  {
    scale /= 2;
  }

  /**
   * Constructs ArrowLine from regions.
   */
  public void makeArrowLines(Document doc)
  {
    imageHeight = 10;
    // Width is the last coordinate plus a 20-pixel margin.
    imageWidth = (new CoordLine(this)).getLastCoord() + 20;
    synchronized (arrows)
    {
      if (!arrows.isEmpty()) arrows.clear();
      captions.clear();
      Iterator<Genome> gt = doc.getGenomes().iterator();
      while (gt.hasNext())
      {
        Genome current = gt.next();
        // Each genome row is YINCREMENT (150) high, with its caption at the row top and arrows 90
        // below. Example: first caption at y 10, arrows at 100, next caption at 160.
        captions.add(new Caption(10, imageHeight, current.getName()));
        Iterator<Region> rt = current.getGenesInRange(begin, end).iterator();
        while (rt.hasNext())
        {
          Region r = rt.next();
          // Arrow x positions are measured from begin, not from the genome start.
          ArrowLine arrow = ArrowLine.convert(r, begin, XOFFSET, YOFFSET, scale, 
              imageHeight + 90);
          arrow.setColor(r.getColor());
          arrow.setCaption(r.getName());
          arrow.setTag(r.getTag());
          arrows.add(arrow);
        }
        imageHeight += YINCREMENT;
      }
    }
  }

  /**
   * Fetches image width of canvas.
   * @return image width
   */
  public int getImageWidth()
  {
    return imageWidth;
  }

  /**
   * Fetches image height of canvas.
   * @return image height
   */
  public int getImageHeight()
  {
    return imageHeight;
  }

  /**
   * Fetches image size of canvas.
   * @return
   */
  public Dimension getImageSize()
  {
    return new Dimension(imageWidth, imageHeight);
  }
}
