/*
 * Lets callers set progress without depending on a Swing type.
 */
package unnamed;

public interface ProgressBar {
   void setValue(int value);
}
