/*
 * Contract for features built from several ranges that collapse into one span.
 */
package bridarix.genome;

import java.util.ArrayList;

public interface Fracted {
	public void setTotalRange();
	public void setLongestRange();
	public ArrayList<Range> getRanges();
	public void addRanges(Range range);
	public boolean isFracted();
}
