/*
 * Produces random UUID text of 36 characters with hyphens.
 */
package unnamed;

import java.util.UUID;

public class IdGenerator {
   /**
    * Returns a new unique id, a random UUID.
    */
   public static String newGuid() {
      return UUID.randomUUID().toString();
   }
}
