package bridarix.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists a folder of the genome site, one folder a strain. Folders end with "/": double-clicking
 * one lists it, "../" goes back up. Download closes the dialog with the chosen file's address.
 */
public class BrowseDialog extends JDialog implements ActionListener {
	private DefaultListModel listModel = new DefaultListModel();
	private JList list = new JList(listModel);
	private JLabel lblFolder = new JLabel();
	private JButton btnDownload = new JButton("Download");
	private JButton btnClose = new JButton("Close");

	private String site;
	private String folder;
	private String file;

	public BrowseDialog(String site) {
		super((Frame) null, "Browse Bacteria Genomes", true);
		this.site = site.endsWith("/") ? site : site + "/";
		JPanel lowerPanel = new JPanel(new FlowLayout());

		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				String name = (String) list.getSelectedValue();
				if (e.getClickCount() == 2 && name != null && name.endsWith("/"))
					listFolder(name.equals("../") ? folder.substring(0, folder.lastIndexOf('/', folder.length() - 2) + 1)
							: folder + name);
			}
		});
		btnDownload.addActionListener(this);
		btnClose.addActionListener(this);

		lowerPanel.add(btnDownload);
		lowerPanel.add(btnClose);
		add(lblFolder, BorderLayout.NORTH);
		add(new JScrollPane(list));
		add(lowerPanel, BorderLayout.SOUTH);
		setLocation(100, 100);
		setSize(400, 400);
		listFolder(this.site);
	}

	/**
	 * Lists the folder at the address. Each line of an FTP listing is a long listing: the type
	 * letter first, the name after eight fields.
	 */
	private void listFolder(String url) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
			listModel.clear();
			if (!url.equals(site))
				listModel.addElement("../");
			for (String line; (line = in.readLine()) != null;) {
				String[] fields = line.split("\\s+", 9);
				if (fields.length == 9)
					listModel.addElement(fields[8] + (line.startsWith("d") ? "/" : ""));
			}
			in.close();
			folder = url;
			lblFolder.setText(url);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "Cannot list " + url + ": " + e.getMessage());
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnDownload) {
			String name = (String) list.getSelectedValue();
			if (name == null || name.endsWith("/")) {
				JOptionPane.showMessageDialog(this, "Select a file to download.");
				return;
			}
			file = folder + name;
		}
		dispose();
	}

	/**
	 * The address of the file chosen for download, null when the dialog closed without one.
	 */
	public String getFile() {
		return file;
	}
}
