package bridarix.control;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import bridarix.ds.MyFloat;
import bridarix.ds.MyInteger;
import bridarix.util.swing.JIntEdit;

/**
 * Passes a released slider's position on, either as a fraction into a MyFloat or as a scaled
 * integer into a JIntEdit.
 */
public class SliderAction implements ChangeListener
{
  private JIntEdit edit;
  private MyInteger myI;
  private MyFloat myF;
  private int size = 100;
  private int[] sizes;
  private byte identifier;
  
  public SliderAction( MyFloat myF ) 
  { 
    this.myF = myF;
  }
  
  public SliderAction( MyFloat myF, byte identifier )
  {
    this.myF = myF;
    this.identifier = identifier;
  }
  
  public SliderAction( JIntEdit edit, int size ) 
  { 
    this.edit = edit;
    this.size = size;
  }
  
  public SliderAction( JIntEdit edit, MyInteger myI, int[] sizes ) 
  { 
    this.edit = edit;
    this.myI = myI;
    this.sizes = sizes;
  }  

  public void stateChanged( ChangeEvent e )
  {
    JSlider slider = ( JSlider ) e.getSource();
    
    if ( !slider.getValueIsAdjusting() ) 
    {
      int scaled = size * slider.getValue() / slider.getMaximum();
      
      // sizes is only set by the constructor taking a size array
      if ( sizes != null && sizes.length != 0 )
        scaled = sizes[ myI.intValue() ] * slider.getValue() / slider.getMaximum();
      
      // Without a size array the edit receives the slider's share of size.
      if ( edit != null )
        edit.setValueToTextField( scaled );
      
      // The fraction lies in 0 to 1 when the slider's minimum is 0.
      if ( myF != null )
        myF.setValue( 1.0f * slider.getValue() / slider.getMaximum() );
    }
  }
}
