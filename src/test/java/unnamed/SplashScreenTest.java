/*
 * Exercises SplashScreen with a blank 400 by 300 image and no frame passed in. It checks size, the
 * progress bar, centring, the shared parent frame, the framed kind and disposal. The tests open
 * real windows, so they need a display.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.junit.Test;

public class SplashScreenTest {
   private static BufferedImage image() {
      return new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
   }

   private static SplashScreen splash(boolean showProgress, boolean hideFrame) {
      return new SplashScreen(image(), showProgress, hideFrame, null);
   }

   @Test
   public void sizeFitsImageBorderAndProgressBar() {
      SplashScreen plain = splash(false, false);
      // A 400 by 300 image gives 406 by 306, so the border adds 6 to each dimension. A progress
      // bar adds 34 more to the height, giving 340.
      assertEquals(new Dimension(406, 306), plain.getSize());
      assertNull(plain.getProgressBar());
      plain.dispose();

      SplashScreen withBar = splash(true, false);
      assertEquals(new Dimension(406, 340), withBar.getSize());
      withBar.getProgressBar().setValue(42);
      // Reading the JProgressBar behind the ProgressBar shows that setValue reached the Swing bar.
      assertEquals(42, ((JProgressBar)withBar.progressBar).getValue());
      withBar.dispose();
   }

   @Test
   public void showCentresSplashAndKeepsParentOffScreen() {
      SplashScreen splash = splash(true, true);
      splash.setVisible(true);
      assertTrue(splash.isVisible());
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      // Centring puts the 406 by 340 window at half the spare screen space on each axis, using
      // integer division.
      assertEquals(new Point((screen.width - 406) / 2, (screen.height - 340) / 2), splash.window.getLocation());
      // With hideFrame true, showing the splash also shows the static parentFrame, 1 by 1 pixel at
      // -2000, -2000, off the screen. Hiding the splash hides the parentFrame too.
      assertTrue(SplashScreen.parentFrame.isVisible());
      assertEquals(new Point(-2000, -2000), SplashScreen.parentFrame.getLocation());
      assertEquals(new Dimension(1, 1), SplashScreen.parentFrame.getSize());

      splash.setVisible(false);
      assertFalse(splash.isVisible());
      assertFalse(SplashScreen.parentFrame.isVisible());
      splash.dispose();
   }

   @Test
   public void framedSplashIsTitledFrameThatIgnoresClose() {
      SplashScreen framed = new FramedSplashScreen(image(), false, false, null);
      JFrame frame = (JFrame)framed.window;
      assertFalse(frame.getTitle().isEmpty());
      assertEquals(WindowConstants.DO_NOTHING_ON_CLOSE, frame.getDefaultCloseOperation());
      framed.dispose();
   }

   @Test
   public void disposeReleasesWindow() {
      SplashScreen splash = splash(false, false);
      splash.setVisible(true);
      assertTrue(splash.window.isDisplayable());
      splash.dispose();
      assertFalse(splash.window.isDisplayable());
   }
}
