/*
 * Makes one kind of bar. JProgressBar's own setValue satisfies ProgressBar, so the bar is also a
 * Swing component that can be added to a container.
 */
package unnamed;

import javax.swing.JProgressBar;

public class ProgressBarFactory {
   /**
    * Returns a new progress bar, a Swing JProgressBar from 0 to 100. There is only one kind of bar,
    * so kind is not read.
    */
   public static ProgressBar create(int kind) {
      return new SwingProgressBar();
   }

   private static class SwingProgressBar extends JProgressBar implements ProgressBar {
   }
}
