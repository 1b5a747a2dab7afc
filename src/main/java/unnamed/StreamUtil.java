/*
 * Copies a whole stream in one call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {
   /**
    * Copies every byte of in to out, and closes both streams when close is true.
    */
   public static void copy(InputStream in, OutputStream out, boolean close) throws IOException {
      try {
         in.transferTo(out);
         out.flush();
      } finally {
         // The finally block closes the streams even when the copy fails. If in.close throws, out
         // stays open.
         if(close) {
            in.close();
            out.close();
         }
      }
   }
}
