/*
 * Callers show the screen, update its bar, then dispose it to release the window.
 */
package unnamed;

/**
 * A splash screen that can be shown, hidden and disposed, with an optional progress bar.
 */
public interface SplashScreenProvider {
   void setVisible(boolean visible);

   /**
    * Returns null when the screen has no progress bar.
    */
   ProgressBar getProgressBar();

   void dispose();
}
