/*
 * Shows all genomes of the document on a scrolling LocalCanvas in a window of its own, with a row
 * of buttons that step, zoom, turn the captions or save the picture. Every press goes through
 * actionPerformed, which first changes the canvas and then calls rebuild, so the canvas lines are
 * remade from the document and the scroll size is refreshed before it repaints. Export paints the
 * whole canvas into an RGB image and writes it as JPEG.
 */
package bridarix.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import bridarix.Document;
import bridarix.control.Controller;
import bridarix.control.SizeControl;

/**
 * The Linear Chart window: a scrolling LocalCanvas of all genomes and the
 * buttons that move, zoom, turn its captions and export it.
 */
public class LinearFrame extends JFrame implements ActionListener
{
  private Document doc;
  private LocalCanvas canvas = new LocalCanvas();
  private JButton btnLeft = new JButton("Move Left");
  private JButton btnRight = new JButton("Move Right");
  private JButton btnZoomIn = new JButton("Zoom In");
  private JButton btnZoomOut = new JButton("Zoom Out");
  private JButton btnRotate = new JButton("Rotate Angle");
  private JButton btnExport = new JButton("Export Image");

  public LinearFrame(Document doc)
  {
    super("Linear Chart");
    this.doc = doc;
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    for (JButton button : new JButton[] { btnLeft, btnRight, btnZoomIn, btnZoomOut, btnRotate, btnExport })
    {
      button.addActionListener(this);
      buttons.add(button);
    }
    getContentPane().add(buttons, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(canvas), BorderLayout.CENTER);
    setSize(SizeControl.localFrameSize);
    // The lines must be built once here, or the canvas would have nothing to paint or size itself
    // by until the first button press.
    rebuild();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    // Only these six buttons are listened to, so any source that is not one of the first five is
    // the export button.
    if (src == btnLeft) canvas.stepBackward();
    else if (src == btnRight) canvas.stepForward();
    else if (src == btnZoomIn) canvas.scaleIn();
    else if (src == btnZoomOut) canvas.scaleOut();
    else if (src == btnRotate) canvas.gainFontAngle(-30);
    else exportImage();
    // Runs after every button, export included, so a step, zoom or caption turn is always followed
    // by fresh lines and a new scroll size.
    rebuild();
  }

  private void rebuild()
  {
    canvas.makeArrowLines(doc);
    // The preferred size sets how far the scroll pane can scroll; revalidate makes it lay out
    // again with that size.
    canvas.setPreferredSize(canvas.getImageSize());
    canvas.revalidate();
    canvas.repaint();
  }

  private void exportImage()
  {
    File file = Controller.chooseImageFile(this);
    if (file == null) return;
    // The image takes the canvas's full image size, not just the part visible in the scroll view.
    BufferedImage image = new BufferedImage(canvas.getImageWidth(), canvas.getImageHeight(),
        BufferedImage.TYPE_INT_RGB);
    canvas.paint(image.getGraphics());
    try
    {
      // The JPEG format is used whatever extension the chosen name has; a write failure is shown
      // in a dialog rather than thrown.
      ImageIO.write(image, "jpg", file);
    }
    catch (IOException e)
    {
      JOptionPane.showMessageDialog(this, "Cannot write " + file + ": " + e.getMessage());
    }
  }
}
