/*
 * Contract for objects that carry a short mark and a long mark.
 */
package bridarix.genome;

public interface Markable{
	public boolean isMarked();
	public void setMark(boolean mark);
	public boolean isLongMarked();
	public void setLongMark(boolean longMark);
}
