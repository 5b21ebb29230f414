/*
 * Turns a slider's settled position into values: an int written to a JIntEdit and a float fraction
 * stored in a MyFloat. The int is scaled either from a fixed size or from an entry of a size array
 * chosen by a shared MyInteger index. The constructor used decides which targets are set, and
 * targets left null are skipped.
 */
package bridarix.control;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import bridarix.ds.MyFloat;
import bridarix.ds.MyInteger;
import bridarix.util.swing.JIntEdit;

public class SliderAction implements ChangeListener
{
  private JIntEdit edit;
  private MyInteger index;
  private MyFloat fraction;
  private int size = 100;
  private int[] sizes;
  private byte identifier;
  
  public SliderAction( MyFloat fraction ) 
  { 
    this.fraction = fraction;
  }
  
  public SliderAction( MyFloat fraction, byte identifier )
  {
    this.fraction = fraction;
    this.identifier = identifier;
  }
  
  public SliderAction( JIntEdit edit, int size ) 
  { 
    this.edit = edit;
    this.size = size;
  }
  
  public SliderAction( JIntEdit edit, MyInteger index, int[] sizes ) 
  { 
    this.edit = edit;
    this.index = index;
    this.sizes = sizes;
  }  

  public void stateChanged( ChangeEvent e )
  {
    JSlider slider = ( JSlider ) e.getSource();
    
    if ( !slider.getValueIsAdjusting() ) 
    {
      // Integer division truncates: a size of 250 with value 1 of maximum 3 gives 83. The index is
      // read at each event, so changing the shared MyInteger later picks another array entry.
      int scaled = size * slider.getValue() / slider.getMaximum();
      
      // sizes is only set by the constructor taking a size array
      if ( sizes != null && sizes.length != 0 )
        scaled = sizes[ index.intValue() ] * slider.getValue() / slider.getMaximum();
      
      // Without a size array the edit receives the slider's share of size.
      if ( edit != null )
        edit.setValueToTextField( scaled );
      
      // The fraction is computed in float: value 37 of maximum 100 stores 0.37.
      if ( fraction != null )
        fraction.setValue( 1.0f * slider.getValue() / slider.getMaximum() );
    }
  }
}
