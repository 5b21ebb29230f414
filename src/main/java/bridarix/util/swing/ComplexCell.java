package bridarix.util.swing;

import java.awt.Color;
import java.awt.Font;

import bridarix.graphics.Palette;
import bridarix.util.Misc;

/**
 * Holds the text, font and colours for one table cell. The foreground is always picked from the
 * background, in both the constructor and setBackground.
 */
public class ComplexCell {
	
	/**
	 * The font attributes for the cell
	 */
	private Font font;
	/**
	 * Shared 14-point fonts used by setBold. Every cell made bold or plain points at one of these
	 * two instances, replacing any font given to setFont.
	 */
	private static final Font plainFont;
	private static final Font boldFont;
	
	static{	
		plainFont = Misc.getPlatformSpecificFont(14, Font.PLAIN);
		boldFont = Misc.getPlatformSpecificFont(14, Font.BOLD);
	}
	
	/**
	 * The color of cell's content (will be white or black depending on the 
	 * <code>background</code> parameter).
	 */
	private Color foreground;
	
	
	/**
	 * The cell's background
	 */
	private Color background;
	
	/**
	 * the text to be displayed
	 */
	private String text;
	
	/**
	 * Constructs new complex cell with specific text and background
	 * @param text  the contents of the cell
	 * @param background  the background of the cell
	 */
	public ComplexCell(String text, Color background){
		this.text = text;
		this.background = background;
		font = Misc.getPlatformSpecificFont();
		// A grayscale value below 128 counts as dark and gets white text. 128 and above gets
		// black.
		if (Palette.toGrayscale(background)<128){
			foreground = Color.WHITE;
		}
		else{
			foreground = Color.BLACK;
		}
	}
	
	/**
	 * Retrieves the font used to display cell's contents
	 * @return cell's font attributes
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * Retrieves the color of cell's contents.
	 * @return  cell's contents foreground
	 */
	public Color getForeground() {
		return foreground;		
	}

	/**
	 * Retrieves the cell's background color.
	 * @return cell's background
	 */
	public Color getBackground() {
		return background;
	}
	
	/**
	 * Sets the cell's background color. This method will automatically change
	 * the text color so that the text is clearly visible.
	 * @param background color of the background.
	 */
	public void setBackground(Color background){
		this.background = background;
		// Same threshold as the constructor, so the two must be kept in step.
		if (Palette.toGrayscale(background)<128){
			foreground = Color.WHITE;
		}
		else{
			foreground = Color.BLACK;
		}
	}

	/**
	 * Retrieves the text of the cell
	 * @return cell's text as a string
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * Sets the font
	 * @param font
	 */
	public void setFont(Font font){
		this.font = font;
	}
	
	/**
	 * Invoking this method will enable or disable the bold attribute of content
	 * font.
	 * @param b  true for enabling the bold attribute, false for disabling
	 */
	public void setBold(boolean b){
		if (b){
			font = ComplexCell.boldFont;
		}
		else{
			font = ComplexCell.plainFont;
		}
	}
}
