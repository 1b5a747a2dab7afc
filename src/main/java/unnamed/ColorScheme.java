/*
 * Gives one fixed border base colour, AWT's light gray.
 */
package unnamed;

import java.awt.Color;

public class ColorScheme {
   /**
    * Returns the colour that borders are drawn in, in darker shades.
    */
   public static Color getBaseColor() {
      return Color.lightGray;
   }
}
