/*
 * Builds a command line once from a command and its arguments. Each run starts it as a child
 * process that shares this process's console.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a command with its arguments and waits for it to end. A command that cannot be started is
 * logged, not thrown.
 */
public class CommandRunner {
   private final List<String> commandLine = new ArrayList<String>();

   public CommandRunner(String command, String[] args) {
      this.commandLine.add(command);
      this.commandLine.addAll(Arrays.asList(args));
   }

   public void run() {
      try {
         // The exit code is never read, so a command that fails looks the same as one that
         // succeeds.
         new ProcessBuilder(this.commandLine).inheritIO().start().waitFor();
      } catch (IOException ioException) {
         Log.error("CommandRunner::run()- cannot run " + this.commandLine + ": " + ioException.getMessage());
      } catch (InterruptedException interrupted) {
         // Restores the interrupt flag so callers further up can still see the interrupt.
         Thread.currentThread().interrupt();
      }
   }
}
