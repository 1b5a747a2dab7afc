/*
 * Dispatches on the first argument to the Dock handler or to a splash screen. An unknown command
 * matches no case, so the program ends with nothing printed. A missing argument throws
 * ArrayIndexOutOfBoundsException.
 */
import java.awt.Image;
import java.awt.Toolkit;

import unnamed.Dock;
import unnamed.DockHandler;
import unnamed.FramedSplashScreen;
import unnamed.SplashScreen;
import unnamed.SplashScreenProvider;

/**
 * Runs the library's jobs: "add PATH LABEL" and "remove ITEM" edit the Dock plist and print
 * whether the edit succeeded; "splash IMAGE [framed]" shows a splash screen for a few seconds.
 */
public class Example {
   public static void main(String[] args) throws Exception {
      DockHandler dock = Dock.instance;
      switch(args[0]) {
      case "add":
         System.out.println(dock.addItem(args[1], args[2]));
         break;
      case "remove":
         System.out.println(dock.removeItem(args[1]));
         break;
      case "splash":
         Image image = Toolkit.getDefaultToolkit().getImage(args[1]);
         // Only a third argument that is exactly "framed" picks the framed kind. Both kinds get a
         // progress bar and hideFrame, and neither is given a frame.
         SplashScreen splash = args.length > 2 && args[2].equals("framed") ? new FramedSplashScreen(image, true, true, null) : new SplashScreen(image, true, true, null);
         SplashScreenProvider provider = splash;
         provider.setVisible(true);
         // There are six steps from 0 to 100 in twenties, half a second apart, so the screen stays
         // up about three seconds.
         for(int value = 0; value <= 100; value += 20) {
            provider.getProgressBar().setValue(value);
            Thread.sleep(500);
         }

         System.out.println("size " + splash.window.getWidth() + "x" + splash.window.getHeight() + ", showing " + splash.window.isShowing());
         provider.dispose();
         // The shared parent frame stays displayable, so the program ends here.
         System.exit(0);
      }
   }
}
