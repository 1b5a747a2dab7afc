/*
 * Builds a splash window showing an image inside a drawn border, with an optional progress bar row
 * below it, and sizes the window from those parts. The constructor picks a titled JFrame when the
 * object is a FramedSplashScreen, otherwise a JWindow owned by the static parentFrame. It then
 * calls buildLayout and sizes the window. With hideFrame set, the parent frame is shrunk and moved
 * off screen, and setVisible shows or hides it together with the splash. Several provider methods
 * are empty or return fixed values.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JWindow;

/**
  * Implements SplashScreenProvider with a Swing window that shows an image
  * and, optionally, a progress bar below it.
  */
public class SplashScreen implements SplashScreenProvider {
   public Window window;
   public static final GridBagConstraints constraints = null;
   public GridBagPanel contentPanel;
   public GridBagPanel progressPanel;
   public ImageCanvas imageCanvas;
   public Image image;
   public Component progressBar;
   public boolean showProgress;
   /**
    * Static, so every instance shares one parent frame.
    */
   public static Frame parentFrame = new JFrame();
   public final boolean hideFrame;
   /**
    * Computed by buildLayout and applied once by the constructor.
    */
   public int splashWidth = 0;
   public int splashHeight = 0;
   public boolean finished = false;
   private Frame owner = null;

   /**
     * Creates a new splash screen with the specified image.
     *
     * @param image The image to display in the splash screen.
     * @param showProgress Specifies whether or not to show the progress bar
     * @param hideFrame <code>true</code> if the parent frame for the splash screen
     * should be kept off screen, <code>false</code> otherwise.
     * @param frame The frame to act as the parent for the splash screen. If this
     * is <code>null</code> then the shared default frame is used.
     */
   public SplashScreen(Image image, boolean showProgress, boolean hideFrame, Frame frame) {
      // Because parentFrame is static, a frame passed here also becomes the owner for every splash
      // created later.
      if(frame != null) {
         parentFrame = frame;
      }

      // The check runs in this constructor, so a FramedSplashScreen subclass gets a JFrame before
      // its own fields are initialized.
      if(this instanceof FramedSplashScreen) {
         this.window = new JFrame();
         ((JFrame)this.window).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         ((JFrame)this.window).setIconImage(GuiUtil.loadImage("com/zerog/ia/installer/images/installIcon.gif", this.window));
         ((JFrame)this.window).setTitle("GeoGebra");
      } else {
         this.window = new JWindow(parentFrame);
      }

      this.image = image;
      this.showProgress = showProgress;
      this.hideFrame = hideFrame;
      // The 1x1 frame at -2000,-2000 can be made visible by setVisible without appearing on
      // screen.
      if(hideFrame) {
         Image icon = GuiUtil.loadImage("com/zerog/ia/installer/images/installIcon.gif");
         parentFrame.setIconImage(icon);
         parentFrame.setLocation(-2000, -2000);
         parentFrame.setSize(1, 1);
      }

      // buildLayout creates contentPanel, so it must run before the panel is added to the window.
      this.buildLayout();
      if(this.window instanceof JWindow) {
         ((JWindow)this.window).getContentPane().add("Center", this.contentPanel);
      } else {
         ((JFrame)this.window).getContentPane().add("Center", this.contentPanel);
      }

      this.window.setSize(this.splashWidth, this.splashHeight);
   }

   /**
    * Sizes come from the canvas size after setImage plus a 3-pixel border per side. Example: a
    * 400x300 canvas gives 406x306. A 200x16 bar adds barWidth 206 and barHeight 16+12+6=34, so the
    * window becomes 406x340. A 150-wide canvas would give 156, which is widened to 206.
    */
   public void buildLayout() {
      this.contentPanel = this.createBorderPanel();
      this.imageCanvas = new ImageCanvas();
      this.imageCanvas.setImage(this.image);
      int border = 3;
      this.contentPanel.addComponent(this.imageCanvas, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(border, border, border, border), GridBagConstraints.CENTER, 0.0D, 0.0D);
      this.splashWidth = this.imageCanvas.getSize().width + 2 * border;
      this.splashHeight = this.imageCanvas.getSize().height + 2 * border;
      if(this.showProgress) {
         this.progressPanel = new GridBagPanel();
         this.progressBar = (Component)ProgressBarFactory.create(1);
         ((ProgressBar)this.progressBar).setValue(5);
         this.progressPanel.addComponent(this.progressBar, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0.0D, 0.0D);
         // The explicit size makes getSize below return 200x16 for the window size calculation.
         this.progressBar.setSize(new Dimension(200, 16));
         this.contentPanel.addComponent(this.progressPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 6, 10, 6), GridBagConstraints.CENTER, 0.0D, 1.0D);
         int barWidth = this.progressBar.getSize().width + 6;
         int barHeight = this.progressBar.getSize().height + 12 + 6;
         if(barWidth > this.splashWidth) {
            this.splashWidth = barWidth;
         }

         this.splashHeight += barHeight;
      }

   }

   public void setOwner(Frame owner) {
      this.owner = owner;
   }

   public Component add(Component component) {
      return this.window;
   }

   /**
    * Flushes the image's resources before disposing the window, so image must not be null here.
    */
   public void dispose() {
      this.image.flush();
      this.window.dispose();
   }

   public void repaint() {
   }

   public void setEnabled(boolean enabled) {
   }

   public boolean isEnabled() {
      return false;
   }

   /**
    * Showing centers the window and shows the disabled parent frame before the splash; hiding
    * hides the parent frame first.
    */
   public void setVisible(boolean visible) {
      if(visible) {
         GuiUtil.centerWindow(this.window);
         if(this.hideFrame) {
            parentFrame.setEnabled(false);
            parentFrame.setVisible(true);
         }

         this.window.setVisible(true);
      } else {
         if(this.hideFrame) {
            parentFrame.setVisible(false);
         }

         this.window.setVisible(false);
      }

   }

   public boolean isVisible() {
      return this.window.isVisible();
   }

   public void requestFocus() {
   }

   /**
    * Unlike setVisible, this neither centers the window nor touches the parent frame.
    */
   public void show() {
      this.window.setVisible(true);
   }

   public boolean isShowing() {
      return false;
   }

   public void setName(String name) {
   }

   public void setSize(int width, int height) {
   }

   public void setFont(Font font) {
   }

   public ProgressBar getProgressBar() {
      return (ProgressBar)this.progressBar;
   }

   public Frame getOwner() {
      return this.owner;
   }

   public Color getBackground() {
      return this.window.getBackground();
   }

   public Font getFont() {
      return this.window.getFont();
   }

   public Container getParent() {
      return this.window.getParent();
   }

   public Dimension getSize() {
      return this.window.getSize();
   }

   public void setBackground(Color color) {
   }

   public void setForeground(Color color) {
   }

   public void setCursor(Cursor cursor) {
   }

   public void transferFocus() {
   }

   public GridBagPanel createBorderPanel() {
      return new GridBagPanel() {
         // Draws three nested rectangles in shades of the base color as a border.
         public void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
            // Outermost rectangle is darkest and each inner one lighter. Example: a 100-pixel-wide
            // panel gives right 99, so the rectangles span x 0..99, 1..98 and 2..97.
            int right = this.getSize().width - 1;
            int bottom = this.getSize().height - 1;
            graphics.setColor(ColorScheme.getBaseColor().darker().darker());
            graphics.drawRect(1, 1, right - 2, bottom - 2);
            graphics.setColor(ColorScheme.getBaseColor().darker().darker().darker().darker());
            graphics.drawRect(0, 0, right, bottom);
            graphics.setColor(ColorScheme.getBaseColor().darker());
            graphics.drawRect(2, 2, right - 4, bottom - 4);
         }

      };
   }
}
