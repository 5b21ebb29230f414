package bridarix.genome;

import java.awt.Color;
import java.util.ArrayList;

import bridarix.graphics.Palette;

/**
 * Regions are interpreted as genes/CDSs, DNA segments, and others 
 * in a genome.
 */
public class Region extends Range implements Comparable, Markable, XYZ{

	protected Color color = Palette.WHITE; 
	protected String name;
	protected String tag; 
	protected int id = 0; 
	protected boolean mark = false;
  protected boolean longMark = false;
  protected boolean moreThanHalf = false;
	protected double x;
	protected double y;
	protected double z;

	/**
	 * Constructs a <code>Region</code> object.
	 */
	public Region(){}

	public Region(int begin){
    super(begin);
  }

	public Region(Color color){
    this.color = color;
  }

  public Region(Range range, Color color){
    super(range);
    this.color = color;
  }
	/**
	 * @param	begin Position at which to begin this region
	 * @param	end Position at which to end this region
	 */
	public Region(int begin, int end){
    super(begin, end);
	}
	
	public Region(int begin, int end, Color color){
    super(begin, end);
    this.color = color;
  }
		
	/**
	 * @param	begin Position at which to begin this region
	 * @param	end Position at which to end this region
	 * @param	strand Strand of this region
	 */
	public Region(int begin, int end, boolean strand){
		super(begin, end, strand);
	}
	
	/**
	 * @param	id Region id
	 * @param	begin Position at which to begin this region
	 * @param	end Position at which to end this region
	 * @param	strand Strand
	 */
	public Region(int id, int begin, int end, boolean strand){
		super(begin, end, strand);
		this.id = id;
    // The color is chosen from the id through the palette, replacing the default white.
    this.color = Palette.getByOrder(id);
	}

  public Color getColor(){
    return color;
  }
  public void setColor(Color color){
    this.color = color;
  }

	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}

	public String getTag(){
		return tag;
	}

	public void setTag(String tag){
		this.tag = tag;
	}

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id = id;
	}
	
	public boolean isMarked(){
		return mark;
	}

  public boolean isLongMarked(){
    return longMark;
  }

  /**
   * Set mark short.
   */
	public void setMark(boolean mark){
    // Through these setters a long mark never exists without the plain mark.
    this.longMark = false;
		this.mark = mark;
	}
  
  /**
   * Set mark long.
   */
  public void setLongMark(boolean mark){
    this.longMark = mark;
    this.mark = mark;
  }

  public boolean isMoreThanHalf() {
		return moreThanHalf;
	}

	public void setMoreThanHalf(boolean moreThanHalf) {
		this.moreThanHalf = moreThanHalf;
	}

 
  public int compareTo(Object o){
    return this.getBegin() - ((Range)o).getBegin();
  }
	
	//============XYZ methods================
  public double[] getXYZ(){
  
	// Returns a new array on each call; writing to it does not move the region.
	return new double[]{x, y, z};
}
  public void setXYZ(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	// ============== Fracted methods ==================
	
  public void setTotalRange(ArrayList<Range> ranges){
	// -1 means no range has been seen yet. The span runs from the smallest begin to the largest
	// end, e.g. 10..20 and 30..45 give 10..45, length 36.
	int begin=-1, end=-1;
	for(Range range : ranges){
		if(begin==-1 || range.getBegin() < begin) begin = range.getBegin();
		if(range.getEnd() > end) end = range.getEnd(); 
		// The strand ends up as that of the last range in the list.
		this.strand = range.getStrand(); 
	}
	// An empty list leaves begin and end at -1, with length 1.
	this.begin = begin;
	this.end = end;
	this.setLength();
}
	
	public void setLongestRange(ArrayList<Range> ranges){
	// Starts at length 0, so the first range of the greatest length wins ties; an empty list
	// yields 0..0, length 1, strand +.
	Range longestRange = new Range();
	for(Range range : ranges){
		if(range.getLength() > longestRange.getLength()) longestRange = range;
	}
	this.begin = longestRange.getBegin();
	this.end = longestRange.getEnd();
	this.strand = longestRange.getStrand();

	this.setLength();
}
}
