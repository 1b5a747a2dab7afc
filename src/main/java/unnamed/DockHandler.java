/*
 * Each call returns true on success and false otherwise.
 */
package unnamed;

/**
 * Adds and removes application tiles in the Dock.
 */
public interface DockHandler {
   boolean addItem(String path, String label);

   boolean removeItem(String item);
}
