/*
 * Builds the CDS options panel as a one-column spring grid. It holds the classification choice
 * (GO, COG or a property), a property selector with a division field, a strand toggle, line or
 * polygon drawing, and a polygon limit. Most controls get a ParameterAction bound to the
 * Parameter. The property branch is handled in this class instead: one division listener is
 * switched between length and GC-content, and the selector sets the CDS colour mode itself. The
 * constructor syncs the selector and field to the stored mode before the selector's listener
 * exists.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpringLayout;

import bridarix.control.ParameterAction;
import bridarix.genome.Parameter;
import bridarix.graphics.Palette;
import bridarix.util.swing.JIntEdit;
import bridarix.util.swing.SpringUtilities;

class CdsOptionPane extends JPanel{
	private JRadioButton btnGO;
	private JRadioButton btnCOG;
	private JRadioButton btnProperty;
	
	private JRadioButton btnLine;
	private JRadioButton btnPolygon;
	
	private JComboBox cdsCount;
	private JComboBox propertySelector;
	
	private JCheckBox strand;
	
	private JIntEdit propertyDivision;
	
	public CdsOptionPane(final Parameter parameter, Palette palette){
		this.setLayout(new SpringLayout());
		FlowLayout flowLayout=new FlowLayout(FlowLayout.LEFT);
		
		// CDS color modes: 63 = GO, 2 = COG, 64 = length, 68 = GC-content
		btnGO=new JRadioButton("Use GO classification", parameter.getCdsColor()==63);
		btnCOG=new JRadioButton("Use COG classification",parameter.getCdsColor()==2);
		// One button covers both property modes, 64 and 68.
		btnProperty=new JRadioButton("Use property classification", parameter.getCdsColor()==64 || parameter.getCdsColor()==68);
		btnLine=new JRadioButton("Lines",parameter.isCdsLine());
		btnPolygon=new JRadioButton("Polygons",parameter.isCdsPolygon());
		
		propertySelector=new JComboBox(new String[]{"Length", "GC-content"});
		// No stored value is applied here, so the limit opens on its first item, 1000.
		cdsCount=new JComboBox(new Integer[]{1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000});
		strand=new JCheckBox("Strand Sensitive",parameter.isCdsStrand());
		// The field starts with the length division; the sync further down switches it when the
		// stored mode is GC-content.
		propertyDivision=new JIntEdit(parameter.getCdsLengthGradientDivision());
		// One listener writes the field into the division of the property it shows: 67 length,
		// 70 GC-content.
		final ParameterAction divisionAction=new ParameterAction(parameter, (byte) 67);
		propertyDivision.getDocument().addDocumentListener(divisionAction);
		
		ButtonGroup bg1=new ButtonGroup();
		bg1.add(btnGO);
		bg1.add(btnCOG);
		bg1.add(btnProperty);
		
		ButtonGroup bg2=new ButtonGroup();
		bg2.add(btnLine);
		// If both the line and polygon flags are true, the group keeps the first button added
		// (Lines) selected and clears Polygons.
		bg2.add(btnPolygon);
		
		JPanel p1=new JPanel(flowLayout);
		p1.add(new JLabel("Divide CDS by property: "));
		p1.add(propertySelector);
		p1.add(propertyDivision);
		
		JPanel p2=new JPanel(flowLayout);
		p2.add(new JLabel("Draw CDS in: "));
		p2.add(btnLine);
		p2.add(btnPolygon);
		
		JPanel p3= new JPanel(flowLayout);
		p3.add(new JLabel("CDS polygon limit: "));
		p3.add(cdsCount);
		
		// Seven rows; the grid call at the end uses jcs.length, so the row count follows this
		// array.
		JComponent []jcs={
				btnGO, btnCOG, btnProperty,
				p1, strand, p2, p3
		};
		
		for(JComponent jc:jcs){
			this.add(jc);
		}
		
		btnCOG.setToolTipText("Classify CDS by their Clusters of Orthologous Groups of proteins (COGs)");
		btnGO.setToolTipText("Classify CDS by their gene ontology (GO)");
		btnProperty.setToolTipText("Classify CDS by their length");
		propertyDivision.setToolTipText("Divide into how many parts by their length");
		btnLine.setToolTipText("Draw CDS in lines");
		btnPolygon.setToolTipText("Draw CDS in polygons");
		cdsCount.setToolTipText("Automaticlly draw CDS in lines when the CDS count is more than: ");
		strand.setToolTipText("Draw CDS in plus/minus strands");
		
		// btnProperty has no ParameterAction; the selector's listener sets the property modes
		// instead.
		btnCOG.addItemListener(new ParameterAction(parameter, (byte) 52));
		btnGO.addItemListener(new ParameterAction(parameter, (byte) 65));
		btnLine.addItemListener(new ParameterAction(parameter, (byte) 15));
		btnPolygon.addItemListener(new ParameterAction(parameter, (byte) 50));
		cdsCount.addActionListener(new ParameterAction(parameter, (byte) 26));
		strand.addItemListener(new ParameterAction(parameter, (byte) 16));
		
		// This sync runs before the selector's listener is attached, so for GC-content it points
		// the division listener and field at that division itself. Any other colour mode leaves
		// the selector on its first item.
		if(btnProperty.isSelected()){
			switch(parameter.getCdsColor()){
			case 64:
				propertySelector.setSelectedIndex(0);
				break;
			case 68:
				propertySelector.setSelectedIndex(1);
				divisionAction.setIdentifier((byte) 70);
				propertyDivision.setValueToTextField(parameter.getCdsGcGradientDivision());
				break;
			}
		}
		
		// setSelectedIndex fires the selector's action listener. For example, switching from COG
		// (mode 2) to property runs the default case, which selects "Length". The selector
		// listener then sets mode 64 and loads the length division.
		btnProperty.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(btnProperty.isSelected()){
					switch(parameter.getCdsColor()){
					case 64:
						propertySelector.setSelectedIndex(0);
						break;
					case 68:
						propertySelector.setSelectedIndex(1);
						break;
					default:
						propertySelector.setSelectedIndex(0);
					}
				}
			}
			
		});
		
		propertySelector.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// While GO or COG is selected, changing the selector only changes what it shows,
				// not the colour mode.
				if(!btnProperty.isSelected())
					return;
				
				// The cast holds because the selector holds only the two strings built above.
				String strProperty=(String)((JComboBox)e.getSource()).getSelectedItem();
				
				if(strProperty.equals("Length")){
					parameter.setCdsColor((byte) 64);
					// The listener is switched before the field is reloaded, so any document event
					// from the reload goes to the new division and not the old one.
					divisionAction.setIdentifier((byte) 67);
					propertyDivision.setValueToTextField(parameter.getCdsLengthGradientDivision());
				}else if(strProperty.equals("GC-content")){
					parameter.setCdsColor((byte) 68);
					divisionAction.setIdentifier((byte) 70);
					propertyDivision.setValueToTextField(parameter.getCdsGcGradientDivision());
				}
				// The field's width follows its text.
				p1.revalidate();
			}
		});

		
		// One column with one row per entry in jcs, using six-pixel offsets and gaps.
		SpringUtilities.makeCompactGrid(this, jcs.length, 1, 6,6,6,6);
		
	}
	
}
