package bridarix.genome;

import bridarix.io.Sequence;

/**
 * Range class is used to represent a region within a sequence, defined as a pair of begin and end
 * and strand. 
 */
public class Range implements Comparable{

	protected int begin;
	protected int end;
	/**
	 * Inclusive count of positions; the setters for begin and end do not update it.
	 */
	protected int length;
	protected boolean strand = true;
	protected Sequence sequence;

	public final static byte BEGIN = 1;
	public final static byte END = 2;
	public final static byte STRAND = 3;

		
	/**
	 * Constructs a <code>Range</code> object.
	 */
	public Range(){
		length = 0;
		end = 0;
		begin = 0;
	}
	
	/**
	 * Constructs a <code>Range</code> object with given <code>Range</code> object.
	 *
	 * @param	range	<code>Range</code> object others
	 */
	public Range(Range range){
		// Shares the other range's Sequence object rather than copying it.
		begin = range.getBegin();
		end = range.getEnd();
		length = range.getLength();
		strand = range.getStrand();
		sequence = range.getSequence();
	}

	/**
	 * Constructs a <code>Range</code> object and initializes with int value. 
	 *
	 * @param	pos	The position 
	 */
	public Range(int pos){
		// Length stays 0 here, although the begin/end constructors give 1 when begin equals end.
		begin = pos;
		end = pos;
		length = 0;
	}

	/**
	 * @param	begin Position at which to begin
	 * @param	end Position at which to end
	 */
	public Range(int begin, int end){
		this.begin = begin;
		this.end = end;
		// Inclusive span regardless of order, e.g. (10, 14) and (14, 10) both give 5; begin and
		// end are kept as given.
		length = (end > begin) ? (end - begin + 1) : (begin - end + 1);
	}

	/**
	 * @param	begin Position at which to begin
	 * @param	end Position at which to end
	 * @param	strand Strand
	 */
	public Range(int begin, int end, boolean strand){
		this.begin = begin;
		this.end = end;
		length = (end > begin) ? (end - begin + 1) : (begin - end + 1);
		this.strand = strand;
	}

	public int getBegin(){
		return begin;
	}
	
	/**
	 * Length is not recomputed; call setLength() or checkAndSet() after moving begin or end.
	 */
	public void setBegin(int begin){
		this.begin = begin;
	}

	public int getEnd(){
		return end;
	}
	public void setEnd(int end){
		this.end = end;
	}

	public int getLength(){
		return length;
	}
	
	public void setLength(int length){
		this.length = length;
	}
	
	public void setLength(){
		// e.g. begin 7, end 3 gives 5.
		length = Math.abs(end - begin)+1;
	}

	public boolean getStrand(){
		return strand;
	}

	public void setStrand(boolean strand){
		this.strand = strand;
	}

	public String getSummary(){
		StringBuffer buf = new StringBuffer("________Summary________\n");
		buf.append("Begin:      ").append(begin).append('\n');
		buf.append("End:        ").append(end).append('\n');
		buf.append("Length:     ").append(length).append('\n');
		buf.append("Strand:     ").append((strand)?'+':'-').append('\n');
		return buf.toString();
	}

	/**
	 * Returns the sequence of this <code>Range</code> object.
	 * 
	 * @return	sequence The sequence
	 */
	public Sequence getSequence(){
		return sequence;
	}

	/**
	 * Returns the identifier of this <code>Range</code> object.
	 * 
	 * @return	identifier The identifier
	 */
	public String getIdentifier(){
		// Formatted as begin_end, e.g. "100_250"; setSequence uses it as the sequence identifier.
		return Integer.toString(begin)+"_"+Integer.toString(end);
	}

	/**
	 * Set the sequence for this <code>Range</code> object.
	 *
	 *	@param	sequence The sequence of this object
	 */
	public void setSequence(String sequence){
		this.sequence = new Sequence(getIdentifier(),sequence);
	}
	
	/**
	 * Calculate the GC content of this <code>Range</code> object.
	 *
	 * @return The GC content
	 * @throws NullPointerException if <code>sequence</code> is null.
	 * @see bridarix.io.Sequence#gcContent()
	 */
	public float gcContent() throws NullPointerException{
		return sequence.gcContent();
	}
	
	/**
	 * Calculate the AG content of this <code>Range</code> object.
	 * 
	 * @return The AG content
	 * 
	 * @throws NullPointerException if <code>sequence</code> is null.
	 */
	public float agContent() throws NullPointerException{
		return sequence.agContent();
	}

	// Orders begin and end ascending and recomputes the length.
	public void checkAndSet(){
		// e.g. begin 20, end 11 becomes 11..20 with length 10.
		if(begin > end){
			int tmp = begin;
			begin = end;
			end = tmp;
		}
		length = end - begin + 1;
	}

	public void create(int begin, int end){
		this.begin = begin;
		this.end = end;
		length = (end > begin) ? (end - begin + 1) : (begin - end + 1);
	}

  public int compareTo(Object o){
    // Orders by begin only, so ranges that share a begin compare as equal whatever their ends.
    return this.getBegin() - ((Range)o).getBegin();
  }
}
