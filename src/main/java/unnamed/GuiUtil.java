/*
 * Loads class-path images through ImageIcon, which blocks until loading ends, and centres windows
 * on the screen.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;

public class GuiUtil {
   /**
    * Loads an image from the class path and waits until it has loaded. Returns null when there is
    * no such resource.
    */
   public static Image loadImage(String resource) {
      // The class loader resolves the name from the class-path root, so the name takes no leading
      // slash.
      URL url = GuiUtil.class.getClassLoader().getResource(resource);
      return url == null ? null : new ImageIcon(url).getImage();
   }

   /**
    * The same as loadImage(resource): the image is loaded at once, so component is not needed to
    * observe it.
    */
   public static Image loadImage(String resource, Component component) {
      return loadImage(resource);
   }

   public static void centerWindow(Window window) {
      // A null reference component centres the window on the screen.
      window.setLocationRelativeTo(null);
   }
}
