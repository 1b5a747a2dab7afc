/*
 * Writes lines prefixed with their level to standard error. There is no timestamp and no
 * filtering, so debug lines always appear.
 */
package unnamed;

/**
 * Writes one line per message, with its level, on standard error.
 */
public class Log {
   public static void debug(String message) {
      System.err.println("DEBUG " + message);
   }

   public static void info(String message) {
      System.err.println("INFO " + message);
   }

   public static void error(String message) {
      System.err.println("ERROR " + message);
   }
}
