/*
 * Copies the Color chosen in a combo box into one field of a shared Palette, with a byte
 * identifier from 1 to 77 choosing the field. The palette object is changed in place, and the new
 * colour takes effect only where other code reads that field again.
 */
package bridarix.control;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import bridarix.graphics.Palette;

public class PaletteAction implements ActionListener
{
  private Palette palette;
  /**
   * Any identifier outside 1 to 77 matches no case and leaves the palette unchanged.
   */
  private byte identifier;

  public PaletteAction( Palette palette, byte identifier )
  {
    this.palette = palette;
    this.identifier = identifier;
  }    
  
  public void actionPerformed( ActionEvent e )
  {
    // The event source must be a JComboBox holding Color items, or the casts throw
    // ClassCastException; with no selection getSelectedItem returns null and that null is stored.
    Color color = ( Color ) ( ( JComboBox )e.getSource() ).getSelectedItem();
    
    switch( identifier )
    {
      // Identifiers 1 to 18 set the single-letter fields in the order l, s, p, r, n, j, g, m, k,
      // d, f, q, o, e, t, h, i, c, which is not alphabetical: 7 sets g and 18 sets c.
      case 1:
        palette.l = color;
        break;
        
      case 2:
        palette.s = color;
        break;
        
      case 3:
        palette.p = color;
        break;
        
      case 4:
        palette.r = color;
        break;
        
      case 5:
        palette.n = color;
        break;
        
      case 6:
        palette.j = color;
        break;
        
      case 7:
        palette.g = color;
        break;
        
      case 8:
        palette.m = color;
        break;
        
      case 9:
        palette.k = color;
        break;
        
      case 10:
        palette.d = color;
        break;
        
      case 11:
        palette.f = color;
        break;
        
      case 12:
        palette.q = color;
        break;
        
      case 13:
        palette.o = color;
        break;
        
      case 14:
        palette.e = color;
        break;
        
      case 15:
        palette.t = color;
        break;
        
      case 16:
        palette.h = color;
        break;
        
      case 17:
        palette.i = color;
        break;
        
      case 18:
        palette.c = color;
        break;
        
      // Identifiers 19 to 38 set the three-letter fields, from arg at 19 to thr at 38.
      case 19:
        palette.arg = color;
        break;

      case 20:
        palette.cys = color;
        break;
        
      case 21:
        palette.tyr = color;
        break;
        
      case 22:
        palette.gln = color;
        break;
        
      case 23:
        palette.ala = color;
        break;
        
      case 24:
        palette.gly = color;
        break;        
    
      case 25:
        palette.trp = color;
        break;
        
      case 26:
        palette.ile = color;
        break;
        
      case 27:
        palette.asn = color;
        break;
        
      case 28:
        palette.glu = color;
        break;
        
      case 29:
        palette.val = color;
        break;
        
      case 30:
        palette.phe = color;
        break;
        
      case 31:
        palette.lys = color;
        break;
        
      case 32:
        palette.asp = color;
        break;
        
      case 33:
        palette.met = color;
        break;        
        
      case 34:
        palette.ser = color;
        break;
        
      case 35:
        palette.leu = color;
        break;
        
      case 36:
        palette.his = color;
        break;
        
      case 37:
        palette.pro = color;
        break;
        
      case 38:
        palette.thr = color;
        break;
        
      // Identifiers 39, 40 and 41 set s5, s16 and s23 respectively.
      case 39:
        palette.s5 = color;
        break;
        
      case 40:
        palette.s16 = color;
        break;
        
      case 41:
        palette.s23 = color;
        break;
        
      // Identifiers 42 to 51 set the ten bands from p100_90 down to p10_0, so 42 plus k sets the
      // band k steps below the top: 45 sets p70_60.
      case 42:
        palette.p100_90 = color;
        break;
        
      case 43:
        palette.p90_80 = color;
        break;
        
      case 44:
        palette.p80_70 = color;
        break;
        
      case 45:
        palette.p70_60 = color;
        break;
        
      case 46:
        palette.p60_50 = color;
        break;
        
      case 47:
        palette.p50_40 = color;
        break;
        
      case 48:
        palette.p40_30 = color;
        break;
        
      case 49:
        palette.p30_20 = color;
        break;
        
      case 50:
        palette.p20_10 = color;
        break;
        
      case 51:
        palette.p10_0 = color;
        break;    
        
      // Identifiers 52 to 73 set named element colours; 65 to 70 are the default_ fields, and 71
      // to 73 are biological_process, cellular_component and molecular_function.
      case 52:
        palette.abnormal_gc = color;
        break;
        
      case 53:
        palette.abnormal_cds = color;
        break;
        
      case 54:
        palette.cluster_cds = color;
        break;
        
      case 55:
        palette.cluster_rna = color;
        break;
        
      case 56:
        palette.low_gene = color;
        break;
        
      case 57:
        palette.gc_color = color;
        break;
        
      case 58:
        palette.font_color = color;
        break;
        
      case 59:
        palette.skew_color1 = color;
        break;
        
      case 60:
        palette.skew_color2 = color;
        break;
        
      case 61:
        palette.coord_color = color;
        break;
        
      case 62:
        palette.cds_color = color;
        break;
        
      case 63:
        palette.region_color = color;
        break;
        
      case 64:
        palette.background_color = color;
        break;
        
      case 65:
        palette.default_pie_color = color;
        break;
        
      case 66:
        palette.default_cog_color = color;
        break;
        
      case 67:
        palette.default_rna_color = color;
        break;
        
      case 68:
        palette.default_cds_color = color;
        break;
        
      case 69:
        palette.default_link_color = color;
        break;
        
      case 70:
        palette.default_region_color = color;
        break;        
        
      case 71:
        palette.biological_process = color;
        break;
        
      case 72:
        palette.cellular_component = color;
        break;
        
      case 73:
        palette.molecular_function = color;
        break;
        
      // Identifiers 74 to 77 set the start and end colours of the two gradients, the
      // cds_length_gradient pair first and then the cds_gc_gradient pair.
      case 74:
        palette.cds_length_gradient_start_color = color;
        break;
        
      case 75:
        palette.cds_length_gradient_end_color = color;
        break;
        
      case 76:
        palette.cds_gc_gradient_start_color = color;
        break;
        
      case 77:
        palette.cds_gc_gradient_end_color = color;
        break;        
    }
  }
  
  /**
   * Changing the identifier retargets this same listener, so a combo box can keep one instance
   * while the palette field it writes changes.
   */
  public void setIdentifier( byte identifier ) { this.identifier = identifier; }
}
