/*
 * A JPanel whose children are placed by one call that turns position, span, fill, insets, anchor
 * and weights into GridBagConstraints.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout.
 */
public class GridBagPanel extends JPanel {
   public GridBagPanel() {
      super(new GridBagLayout());
   }

   /**
    * Adds component under the constraints that the arguments give.
    */
   public void addComponent(Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
      // The arguments are reordered for this constructor, which takes the weights before anchor
      // and fill. Internal padding is zero.
      this.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
   }
}
