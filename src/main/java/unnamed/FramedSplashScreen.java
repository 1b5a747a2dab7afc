/*
 * Only forwards its arguments to SplashScreen. The tests show its window is a titled JFrame that
 * ignores close.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Image;

/**
 * A splash screen shown in a titled frame with an icon instead of an owned window.
 */
public class FramedSplashScreen extends SplashScreen {
   public FramedSplashScreen(Image image, boolean showProgress, boolean hideFrame, Frame frame) {
      super(image, showProgress, hideFrame, frame);
   }
}
