/*
 * Offers a color box for each of twenty amino acid tRNAs and for the 5S, 16S and 23S rRNAs, preset
 * to the palette's current colors. The constructor works in fixed stages. It sets up the inherited
 * grid bag layout, then creates and sizes the 23 boxes with one shared renderer. It then places
 * them as label and box pairs, selects each box's current color, and finally attaches the
 * listeners. Once the pane is built, every selection change goes straight to a PaletteAction bound
 * to that box's own byte code. The class declares no other method and keeps no other state.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;

import bridarix.control.PaletteAction;
import bridarix.graphics.Palette;
import bridarix.util.swing.ColorComboRenderer;

/**
 * The RnaOptionPane class is a dialog class for choosing colors for tRNA and
 * rRNA genes.
 * 
 */
class RnaOptionPane extends MyLayoutPanel {
	/**
	 * Each field holds one color box; the constructor creates, places, presets and wires all of
	 * them.
	 */
	private JComboBox cbArg;

	private JComboBox cbLys;

	private JComboBox cbAsn;

	private JComboBox cbAsp;

	private JComboBox cbGln;

	private JComboBox cbGlu;

	private JComboBox cbHis;

	private JComboBox cbPro;

	private JComboBox cbTyr;

	private JComboBox cbTrp;

	private JComboBox cbSer;

	private JComboBox cbThr;

	private JComboBox cbGly;

	private JComboBox cbAla;

	private JComboBox cbMet;

	private JComboBox cbCys;

	private JComboBox cbPhe;

	private JComboBox cbLeu;

	private JComboBox cbVal;

	private JComboBox cbIle;

	private JComboBox cbRrna5S;

	private JComboBox cbRrna16S;

	private JComboBox cbRrna23S;

	/**
	 * Construct an object for choosing colors for tRNA and rRNA genes.
	 * 
	 * @param layout a grid bag layout object.
	 * @param pal the default palette object.
	 */
	public RnaOptionPane(GridBagLayout layout, Palette pal) {
		// The layout is handed to the inherited setup first; every addLabel and addComponent call
		// below comes after it.
		initGridBagLayout(layout);
		// One renderer and one 80x20 size are shared by all 23 boxes.
		ColorComboRenderer render = new ColorComboRenderer();
		Dimension size = new Dimension(80, 20);

		// Every box fills its item list from its own Palette.getColors() call, so each offers the
		// palette's full color list.
		cbArg = new JComboBox(Palette.getColors());
		cbLys = new JComboBox(Palette.getColors());
		cbAsn = new JComboBox(Palette.getColors());
		cbAsp = new JComboBox(Palette.getColors());
		cbGln = new JComboBox(Palette.getColors());
		cbGlu = new JComboBox(Palette.getColors());
		cbHis = new JComboBox(Palette.getColors());
		cbPro = new JComboBox(Palette.getColors());
		cbTyr = new JComboBox(Palette.getColors());
		cbTrp = new JComboBox(Palette.getColors());
		cbSer = new JComboBox(Palette.getColors());
		cbThr = new JComboBox(Palette.getColors());
		cbGly = new JComboBox(Palette.getColors());
		cbAla = new JComboBox(Palette.getColors());
		cbMet = new JComboBox(Palette.getColors());
		cbCys = new JComboBox(Palette.getColors());
		cbPhe = new JComboBox(Palette.getColors());
		cbLeu = new JComboBox(Palette.getColors());
		cbVal = new JComboBox(Palette.getColors());
		cbIle = new JComboBox(Palette.getColors());

		cbRrna5S = new JComboBox(Palette.getColors());
		cbRrna16S = new JComboBox(Palette.getColors());
		cbRrna23S = new JComboBox(Palette.getColors());

		cbArg.setRenderer(render);
		cbLys.setRenderer(render);
		cbAsn.setRenderer(render);
		cbAsp.setRenderer(render);
		cbGln.setRenderer(render);
		cbGlu.setRenderer(render);
		cbHis.setRenderer(render);
		cbPro.setRenderer(render);
		cbTyr.setRenderer(render);
		cbTrp.setRenderer(render);
		cbSer.setRenderer(render);
		cbThr.setRenderer(render);
		cbGly.setRenderer(render);
		cbAla.setRenderer(render);
		cbMet.setRenderer(render);
		cbCys.setRenderer(render);
		cbPhe.setRenderer(render);
		cbLeu.setRenderer(render);
		cbVal.setRenderer(render);
		cbIle.setRenderer(render);

		cbRrna5S.setRenderer(render);
		cbRrna16S.setRenderer(render);
		cbRrna23S.setRenderer(render);

		// Giving every box the same preferred size lets the grid bag columns line up across rows.
		cbArg.setPreferredSize(size);
		cbLys.setPreferredSize(size);
		cbAsn.setPreferredSize(size);
		cbAsp.setPreferredSize(size);
		cbGln.setPreferredSize(size);
		cbGlu.setPreferredSize(size);
		cbHis.setPreferredSize(size);
		cbPro.setPreferredSize(size);
		cbTyr.setPreferredSize(size);
		cbTrp.setPreferredSize(size);
		cbSer.setPreferredSize(size);
		cbThr.setPreferredSize(size);
		cbGly.setPreferredSize(size);
		cbAla.setPreferredSize(size);
		cbMet.setPreferredSize(size);
		cbCys.setPreferredSize(size);
		cbPhe.setPreferredSize(size);
		cbLeu.setPreferredSize(size);
		cbVal.setPreferredSize(size);
		cbIle.setPreferredSize(size);

		cbRrna5S.setPreferredSize(size);
		cbRrna16S.setPreferredSize(size);
		cbRrna23S.setPreferredSize(size);

		// On components the second argument alternates 2 and REMAINDER through the list. Inserting
		// or removing one entry flips that value for every later entry, so keep the alternation
		// intact.
		addLabel("RNA Color: ", REMAINDER);
		// Amino Acid
		addLabel("Arg", 2);
		// Arg and Lys form the first color row, with Lys's box closing it. Each later pair of
		// amino acids adds one more row, so twenty acids fill ten rows.
		addComponent(cbArg, 2);
		addLabel("Lys", 2);
		addComponent(cbLys, REMAINDER);
		addLabel("Asn", 2);
		addComponent(cbAsn, 2);
		addLabel("Asp", 2);
		addComponent(cbAsp, REMAINDER);
		addLabel("Gln", 2);
		addComponent(cbGln, 2);
		addLabel("Glu", 2);
		addComponent(cbGlu, REMAINDER);
		addLabel("His", 2);
		addComponent(cbHis, 2);
		addLabel("Pro", 2);
		addComponent(cbPro, REMAINDER);
		addLabel("Tyr", 2);
		addComponent(cbTyr, 2);
		addLabel("Trp", 2);
		addComponent(cbTrp, REMAINDER);
		addLabel("Ser", 2);
		addComponent(cbSer, 2);
		addLabel("Thr", 2);
		addComponent(cbThr, REMAINDER);
		addLabel("Gly", 2);
		addComponent(cbGly, 2);
		addLabel("Ala", 2);
		addComponent(cbAla, REMAINDER);
		addLabel("Met", 2);
		addComponent(cbMet, 2);
		addLabel("Cys", 2);
		addComponent(cbCys, REMAINDER);
		addLabel("Phe", 2);
		addComponent(cbPhe, 2);
		addLabel("Leu", 2);
		addComponent(cbLeu, REMAINDER);
		addLabel("Val", 2);
		addComponent(cbVal, 2);
		addLabel("Ile", 2);
		addComponent(cbIle, REMAINDER);

		// Struct RNA
		addLabel("5S rRNA", 2);
		// The rRNAs continue the same pattern: 5S and 16S share one row. As the 23rd entry, 23S
		// sits alone in the last row, and its box takes 2 because nothing follows it.
		addComponent(cbRrna5S, 2);
		addLabel("16S rRNA", 2);
		addComponent(cbRrna16S, REMAINDER);
		addLabel("23S rRNA", 2);
		addComponent(cbRrna23S, 2);

		// COLOR
		cbArg.setSelectedItem(pal.arg);
		// Colors are selected before any listener exists, so presetting them does not reach
		// PaletteAction. Moving these calls below the listener block would send all 23 presets
		// through PaletteAction.
		cbLys.setSelectedItem(pal.lys);
		cbAsn.setSelectedItem(pal.asn);
		cbAsp.setSelectedItem(pal.asp);
		cbGln.setSelectedItem(pal.gln);
		cbGlu.setSelectedItem(pal.glu);
		cbHis.setSelectedItem(pal.his);
		cbPro.setSelectedItem(pal.pro);
		cbTyr.setSelectedItem(pal.tyr);
		cbTrp.setSelectedItem(pal.trp);
		cbSer.setSelectedItem(pal.ser);
		cbThr.setSelectedItem(pal.thr);
		cbGly.setSelectedItem(pal.gly);
		cbAla.setSelectedItem(pal.ala);
		cbMet.setSelectedItem(pal.met);
		cbCys.setSelectedItem(pal.cys);
		cbPhe.setSelectedItem(pal.phe);
		cbLeu.setSelectedItem(pal.leu);
		cbVal.setSelectedItem(pal.val);
		cbIle.setSelectedItem(pal.ile);

		cbRrna5S.setSelectedItem(pal.s5);
		cbRrna16S.setSelectedItem(pal.s16);
		cbRrna23S.setSelectedItem(pal.s23);

		// ACTION LISTENER
		cbArg.addActionListener(new PaletteAction(pal, (byte) 19));
		// Codes 19 to 41 are each used exactly once, but not in display order: for example Arg has
		// 19 and Cys 20. A new box needs an unused code, since a copied line that keeps its old
		// code would make two boxes pass the same code.
		cbLys.addActionListener(new PaletteAction(pal, (byte) 31));
		cbAsn.addActionListener(new PaletteAction(pal, (byte) 27));
		cbAsp.addActionListener(new PaletteAction(pal, (byte) 32));
		cbGln.addActionListener(new PaletteAction(pal, (byte) 22));
		cbGlu.addActionListener(new PaletteAction(pal, (byte) 28));
		cbHis.addActionListener(new PaletteAction(pal, (byte) 36));
		cbPro.addActionListener(new PaletteAction(pal, (byte) 37));
		cbTyr.addActionListener(new PaletteAction(pal, (byte) 21));
		cbTrp.addActionListener(new PaletteAction(pal, (byte) 25));
		cbSer.addActionListener(new PaletteAction(pal, (byte) 34));
		cbThr.addActionListener(new PaletteAction(pal, (byte) 38));
		cbGly.addActionListener(new PaletteAction(pal, (byte) 24));
		cbAla.addActionListener(new PaletteAction(pal, (byte) 23));
		cbMet.addActionListener(new PaletteAction(pal, (byte) 33));
		cbCys.addActionListener(new PaletteAction(pal, (byte) 20));
		cbPhe.addActionListener(new PaletteAction(pal, (byte) 30));
		cbLeu.addActionListener(new PaletteAction(pal, (byte) 35));
		cbVal.addActionListener(new PaletteAction(pal, (byte) 29));
		cbIle.addActionListener(new PaletteAction(pal, (byte) 26));
		// The three rRNA boxes take the last three codes, 39 to 41, in the order 5S, 16S, 23S.
		cbRrna5S.addActionListener(new PaletteAction(pal, (byte) 39));
		cbRrna16S.addActionListener(new PaletteAction(pal, (byte) 40));
		cbRrna23S.addActionListener(new PaletteAction(pal, (byte) 41));
	}
}
