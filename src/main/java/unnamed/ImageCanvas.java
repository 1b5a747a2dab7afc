/*
 * Holds one image, sizes itself to the image once it has loaded, and paints it unscaled at the
 * top-left corner.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A component that paints an image at its own size.
 */
public class ImageCanvas extends JComponent {
   private Image image;

   /**
    * Waits until image has loaded, then sizes the canvas to it.
    */
   public void setImage(Image image) {
      this.image = image;
      // ImageIcon waits for the image to load.
      ImageIcon loaded = new ImageIcon(image);
      Dimension size = new Dimension(loaded.getIconWidth(), loaded.getIconHeight());
      // Setting both the size and the preferred size lets the canvas show at the image's size with
      // or without a layout manager.
      this.setSize(size);
      this.setPreferredSize(size);
   }

   public void paintComponent(Graphics graphics) {
      graphics.drawImage(this.image, 0, 0, this);
   }
}
