package bridarix.ui.dialogs;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import bridarix.control.BrowseAction;
import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;
import bridarix.genome.Parameter;
import bridarix.util.swing.IpField;
import bridarix.util.swing.JIntEdit;
import bridarix.util.swing.PercentLayout;
import bridarix.util.swing.SpringUtilities;

/**
 * The PreferenceOptionPane class is a dialog class for customizing general options.
 * 
 * The following options are provided:
 * <ul>
 * <li> Auto loading of BridaRix settings
 * <li> Proxy connection settings
 * <li> 3D anti-alias effect
 * </ul>
 * 
 */

class PreferenceOptionPane extends JPanel {
	private JCheckBox autoLoad;

	private JCheckBox autoSave;

	private JCheckBox antiAlias;

	private JRadioButton btnNoProxy;

	private JRadioButton btnManualProxy;

	private JTextField txtPath;

	private JTextField txtSite;

	private JButton btnBrowse;

	private IpField ipField;

	private JIntEdit ipPort;

	private Parameter parameter;

	/**
	 * Construct an object for customizing various preference options.
	 * 
	 * @param p the default parameter object.
	 */
	public PreferenceOptionPane(Parameter p) {
		parameter = p;
		setLayout(new PercentLayout(1, 2));

		FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel(fl);
		JPanel pA = new JPanel(fl);
		JPanel pB = new JPanel(fl);
		p1.setLayout(new SpringLayout());

		autoLoad = new JCheckBox("Auto load settings", p.isAutoLoadSettings());
		autoSave = new JCheckBox("Auto save settings", p.isAutoSaveSettings());
		antiAlias = new JCheckBox("Enable anti-alias", p.isAntiAlias());
		autoLoad.addItemListener(new ParameterAction(p, (byte) 20));
		autoSave.addItemListener(new ParameterAction(p, (byte) 21));
		antiAlias.addItemListener(new ParameterAction(p, (byte) 59));

		ipField = new IpField(p.getProxyHostAddress());
		// The stored port is text, and may be empty; the field refuses what is no whole number.
		ipPort = new JIntEdit();
		ipPort.setText(p.getProxyHostPort());
		txtPath = new JTextField(p.getTemporaryFilesPath());
		txtSite = new JTextField(p.getGenomeSiteAddress());
		btnBrowse = new JButton("Browse");
		btnBrowse.addActionListener(new BrowseAction(txtPath, true));

		btnNoProxy = new JRadioButton("Direct connection", !p.isUseProxy());
		btnManualProxy = new JRadioButton("SOCKS proxy configuration", p
				.isUseProxy());

		// The group keeps exactly one of the two proxy choices selected, so setProxy can read the
		// mode from btnManualProxy alone.
		ButtonGroup group = new ButtonGroup();
		group.add(btnNoProxy);
		group.add(btnManualProxy);

		ipField.setPreferredSize(new Dimension(120, 20));
		ipPort.setPreferredSize(new Dimension(20, 20));
		txtPath.setPreferredSize(SizeControl.txtFieldSize2);
		txtSite.setPreferredSize(SizeControl.txtFieldSize2);

		pA.add(new JLabel("Temporary Files"));
		pB.add(txtPath);
		pB.add(btnBrowse);

		JComponent[] ca = new JComponent[] { autoLoad, autoSave, antiAlias,
				btnNoProxy, btnManualProxy, pA, pB, new JLabel("Genome Site"), txtSite };

		for (JComponent c : ca) {
			p1.add(c);
		}

		// The grid has one column and one row per entry of ca, with 6-pixel padding. Add new rows
		// through ca so the row count stays equal to the children of p1.
		SpringUtilities.makeCompactGrid(p1, ca.length, 1, 6, 6, 6, 6);
		p2.add(new JLabel("Http proxy:"));
		p2.add(ipField);
		p2.add(new JLabel("Port:"));
		p2.add(ipPort);

		add(p1);
		add(p2);
	}

	/**
	 * Stores the chosen proxy settings, the temporary files path and the genome site in the
	 * parameter object.
	 */
	public void setProxy() {
		parameter.setTemporaryFilesPath(txtPath.getText());
		parameter.setGenomeSiteAddress(txtSite.getText());
		parameter.setUseProxy(btnManualProxy.isSelected());
		parameter.setProxyHostAddress(ipField.getText());
		// Address and port are stored even when direct connection is chosen. The port goes back as
		// text and is parsed again by the constructor.
		parameter.setProxyHostPort(ipPort.getText());
	}
}
