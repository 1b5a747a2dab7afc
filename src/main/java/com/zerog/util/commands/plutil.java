/*
 * Converts a property-list file in place by running the external plutil command and waiting for it
 * to end. A failure to start, or a nonzero exit, becomes the nested checked Exception.
 */
package com.zerog.util.commands;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the installer's wrapper of macOS's plutil command: runs plutil from PATH.
 */
public class plutil {
   /**
    * Thrown when plutil cannot start or fails.
    */
   public static class Exception extends java.lang.Exception {
      public Exception(String message) {
         super(message);
      }
   }

   /**
    * Runs "plutil -convert format file", which converts file in place to format, xml1 or binary1.
    */
   public void convert(File file, String format) throws Exception {
      int exitCode;
      try {
         // inheritIO sends plutil's output to this process's console, and waitFor blocks until
         // plutil exits. An interrupt while waiting is reported the same way as a failure to
         // start.
         exitCode = new ProcessBuilder("plutil", "-convert", format, file.getPath()).inheritIO().start().waitFor();
      } catch (IOException | InterruptedException startException) {
         throw new Exception("cannot run plutil: " + startException.getMessage());
      }

      if(exitCode != 0) {
         throw new Exception("plutil -convert " + format + " " + file + " exited with " + exitCode);
      }
   }
}
