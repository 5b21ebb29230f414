/*
 * Holds shared pixel sizes for windows and widgets as public static final Dimension constants,
 * each given as width then height.
 */
package bridarix.control;

import java.awt.Dimension;

/**
 * Use this class to set sizes of widgets.
 * 
 */
public class SizeControl
{
  /**
   * final fixes only the reference: Dimension's width and height are public writable fields, so
   * altering one of these objects alters it for every user of the constant.
   */
  public static final Dimension canvasSize = new Dimension( 900, 500 ); // Canvas
  
  /**
   * Each frame size is 100 pixels wider than the matching canvas size, 1000 against 900 here and
   * in the local pair.
   */
  public static final Dimension frameSize = new Dimension( 1000, 750 ); // Frame
  
  public static final Dimension localSize = new Dimension( 900, 200 ); // LocalCanvas
  
  public static final Dimension localFrameSize = new Dimension( 1000, 600 );  // LocalFrame 
  
  public static final Dimension chartSize = new Dimension( 900, 200 );
  
  public static final Dimension seqAreaSize = new Dimension( 700, 200 );
  
  public static final Dimension noteAreaSize = new Dimension( 300, 200 );
  
  public static final Dimension listSize = new Dimension( 200, 200 );
  
  /**
   * Combo boxes, text fields and edits all share the height 24 and differ only in width.
   */
  public static final Dimension comboBoxSize = new Dimension( 200, 24 );
  
  public static final Dimension comboBoxSize2 = new Dimension( 100, 24 );
  
  public static final Dimension txtFieldSize = new Dimension( 200, 24 );

  public static final Dimension txtFieldSize2 = new Dimension( 150, 24 );
  
  public static final Dimension editSize = new Dimension( 40, 24 );
  
  public static final Dimension editSize2 = new Dimension( 60, 24 );
  
  public static final Dimension sliderSize = new Dimension( 80, 100 );
  
  public static final Dimension progressSize = new Dimension( 300, 60 );
  
  public static final Dimension progressBarSize = new Dimension( 240, 12 );
  
  public static final Dimension helpSize = new Dimension( 530, 400 );  
}
