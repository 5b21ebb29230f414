package bridarix.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import bridarix.io.ColumnNo;

/**
 * Groups a file page's Tab and Space buttons and keeps the delimiter and hasTitle of a ColumnNo
 * in step with them and the Has Title box.
 */
public class DelimiterAction implements ItemListener
{
  private ColumnNo columnNo;
  private AbstractButton btnSpaced;
  private AbstractButton btnHasTitle;

  public DelimiterAction( ColumnNo columnNo, AbstractButton btnTabbed, AbstractButton btnSpaced,
                          AbstractButton btnHasTitle )
  {
    this.columnNo = columnNo;
    this.btnSpaced = btnSpaced;
    this.btnHasTitle = btnHasTitle;
    ButtonGroup delimiters = new ButtonGroup();
    delimiters.add( btnTabbed );
    delimiters.add( btnSpaced );
    btnTabbed.addItemListener( this );
    btnSpaced.addItemListener( this );
    btnHasTitle.addItemListener( this );
  }

  public void itemStateChanged( ItemEvent e )
  {
    columnNo.delimiter = btnSpaced.isSelected() ? ColumnNo.SPACE : ColumnNo.TAB;
    columnNo.hasTitle = btnHasTitle.isSelected();
  }
}
