/*
 * Adds or removes an application tile in the macOS Dock preferences plist and restores a saved
 * copy of the file when an edit fails. Each edit holds the static lock and quits the Dock through
 * osascript. It then snapshots the file bytes, converts a binary plist to XML, edits the parsed
 * tree, writes it back and converts it back to binary. On success the snapshot is dropped and
 * restart runs again; on failure the snapshot is written over the file. The static lock serializes
 * edits and restarts, and rollbackLock guards the snapshot.
 */
package unnamed;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.commands.plutil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Dock implements DockHandler {
   /**
    * Held for a whole edit, including the restart calls inside it, so two edits or a restart
    * cannot interleave.
    */
   private static final Object lock;
   /**
    * The single shared instance; the constructor is private and does nothing.
    */
   public static final Dock instance;
   /**
    * While null, getPlistFile falls back to defaultPlistFile.
    */
   private File plistFile;
   /**
    * Set through markDirty and cleared only by restart.
    */
   private boolean dirty = false;
   private static final Object rollbackLock;
   /**
    * A full byte copy of the plist taken by createRollback; null means there is nothing to
    * restore.
    */
   private byte[] rollbackData = null;

   private Dock() {
   }

   public void init() {
   }

   public void reset() {
   }

   /**
    * Drops the snapshot, so any later rollback reports that no rollback data was found.
    */
   public void commit() {
      Log.debug("Dock::commit()- committing dock...");
      synchronized(rollbackLock) {
         this.rollbackData = null;
      }
   }

   /**
    * The flag is OR-ed, so passing false never clears it. Only restart resets it.
    */
   public void markDirty(boolean dirty) {
      this.dirty |= dirty;
   }

   public void restartIfDirty() {
      if(this.dirty) {
         this.restart();
      }

   }

   public void refresh() {
   }

   public void release() {
   }

   public void discard() {
   }

   /**
    * Returns false when the key is not found or any step throws; in both cases the snapshot is
    * written back over the file.
    */
   public boolean removeItem(String item) {
      String prefix = "Dock::removeItem()- ";
      synchronized(lock) {
         // restart locks the same monitor again. This is allowed because Java monitors are
         // reentrant.
         this.restart();
         // The snapshot is taken after the Dock has quit, so it holds the file as the Dock left
         // it.
         this.createRollback();
         File file = this.getPlistFile();
         boolean succeeded = false;

         try {
            // PlistParser reads XML, so a binary file is converted to XML in place first and
            // converted back after writing.
            int plistType = this.detectPlistFormat();
            if(plistType == 2) {
               (new plutil()).convert(file, "xml1");
            }

            Log.debug(prefix + "creating xml parser on " + file.getPath());
            XmlElement root = (new PlistParser(file)).parse();
            Log.debug(prefix + "locating " + item + "...");
            XmlElement match = PlistUtil.findKey(root, item);
            if(match != null) {
               Log.debug(prefix + "locating icon root...");
               XmlElement iconRoot;
               // Climbs from the matched element until its parent is an array, so the whole tile
               // dict is removed rather than just the key. Example: key inside tile-data dict,
               // inside tile dict, inside persistent-apps array; the loop stops at the tile dict.
               for(iconRoot = match; !iconRoot.parent.name.equalsIgnoreCase("array"); iconRoot = iconRoot.parent) {
                  ;
               }

               Log.debug(prefix + "removing icon from file...");
               iconRoot.remove();
               Log.debug(prefix + "rewriting plist file...");
               FileOutputStream out = new FileOutputStream(file);
               XmlWriter.write(root, out);
               out.flush();
               out.close();
               if(plistType == 2) {
                  (new plutil()).convert(file, "binary1");
               }

               Log.debug(prefix + "icon removal successful");
               succeeded = true;
            }
         } catch (XmlParseException parseException) {
            Log.error(prefix + "ParseException: " + parseException.getMessage());
         } catch (IOException ioException) {
            Log.error(prefix + "IOException: " + ioException.getMessage());
         } catch (plutil.Exception plutilException) {
            Log.error(prefix + "failed to determine plist type: " + plutilException.getMessage());
         }

         // Success drops the snapshot and restarts the Dock a second time so it reads the new
         // file; failure restores the snapshot bytes instead.
         if(succeeded) {
            this.commit();
            this.restart();
         } else {
            this.rollback();
         }

         this.markDirty(false);
         return succeeded;
      }
   }

   /**
    * Builds a new tile dict under the value paired with the persistent-apps key and rewrites the
    * file; it follows the same restart, snapshot, convert and commit-or-rollback order as
    * removeItem and returns whether the write finished.
    */
   public boolean addItem(String path, String label) {
      String prefix = "Dock::appendItem()- ";
      synchronized(lock) {
         this.restart();
         Log.debug(prefix + "installing icon ('" + label + "'->" + path + ")");
         File file = this.getPlistFile();
         this.createRollback();
         boolean succeeded = false;

         try {
            int plistType = this.detectPlistFormat();
            if(plistType == 2) {
               (new plutil()).convert(file, "xml1");
            }

            Log.debug(prefix + "creating xml parser on " + file + "...");
            XmlElement root = (new PlistParser(file)).parse();
            Log.debug(prefix + "locating persistent-apps dictionary...");
            XmlElement appsKey = PlistUtil.findKey(root, "persistent-apps");
            // The element returned here receives the new tile dict as a child.
            XmlElement tile = appsKey.findValue(appsKey);
            tile = tile.addChild(new XmlElement("dict"));
            Log.debug(prefix + "adding icon data");
            // A plist dict pairs each key with the element that follows it, so every key element
            // must be added directly before its value.
            tile.addElement("key", "GUID");
            tile.addElement("string", IdGenerator.newGuid());
            tile.addElement("key", "tile-data");
            XmlElement tileData = tile.addChild(new XmlElement("dict"));
            tileData.addElement("key", "file-data");
            XmlElement fileData = tileData.addChild(new XmlElement("dict"));
            fileData.addElement("key", "_CFURLString");
            fileData.addElement("string", path);
            fileData.addElement("key", "_CFURLStringType");
            // _CFURLStringType is written as integer 0 next to the raw path string.
            fileData.addElement("integer", "0");
            tileData.addElement("key", "file-label");
            tileData.addElement("string", label);
            tile.addElement("key", "tile-type");
            tile.addElement("string", "file-tile");
            Log.debug(prefix + "writing xml");
            FileOutputStream out = new FileOutputStream(file);
            XmlWriter.write(root, out);
            out.flush();
            out.close();
            if(plistType == 2) {
               (new plutil()).convert(file, "binary1");
            }

            Log.debug(prefix + "succeeded");
            succeeded = true;
         } catch (XmlParseException parseException) {
            Log.error(prefix + "ParseException: " + parseException.getMessage());
         } catch (IOException ioException) {
            Log.error(prefix + "IOException: " + ioException.getMessage());
         } catch (plutil.Exception plutilException) {
            Log.error(prefix + "plutil failed: " + plutilException.getMessage());
         }

         if(succeeded) {
            this.commit();
            this.restart();
         } else {
            this.rollback();
         }

         this.markDirty(false);
         return succeeded;
      }
   }

   public void createRollback() {
      String prefix = "Dock::createRollback()- ";
      synchronized(rollbackLock) {
         try {
            // If the read fails, rollbackData becomes null, and a later rollback only logs an
            // error.
            FileInputStream in = new FileInputStream(this.getPlistFile());
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            StreamUtil.copy(in, buffer, true);
            this.rollbackData = buffer.toByteArray();
         } catch (IOException ioException) {
            this.rollbackData = null;
            Log.error(prefix + "failed to create rollback data: " + ioException.getMessage());
         }

      }
   }

   /**
    * The snapshot is cleared even when the write fails, so a second call only logs that no
    * rollback data was found.
    */
   public void rollback() {
      String prefix = "Dock::rollback()- ";
      Log.info(prefix + "rolling back dock...");
      synchronized(rollbackLock) {
         if(this.rollbackData != null) {
            try {
               FileOutputStream out = new FileOutputStream(this.getPlistFile());
               StreamUtil.copy(new ByteArrayInputStream(this.rollbackData), out, true);
               Log.info(prefix + "rollback succeeded");
            } catch (IOException ioException) {
               Log.error(prefix + "rollback failed");
            }

            this.rollbackData = null;
         } else {
            Log.error(prefix + "no rollback data found");
         }

      }
   }

   /**
    * Runs an AppleScript quit of the Dock, then pauses before callers read or write the plist.
    */
   public void restart() {
      String prefix = "Dock::restart()- ";
      synchronized(lock) {
         Log.debug(prefix + "restarting the dock...");
         CommandRunner quitDock = new CommandRunner("osascript", new String[]{"-e", "tell application \"Dock\" to quit"});
         quitDock.run();
         // Object.wait requires owning this object's monitor; wait(2000) returns after at most two
         // seconds, earlier on notify or interrupt, and an interrupt is ignored.
         synchronized(this) {
            try {
               Log.debug(prefix + "waiting to ensure dock flushes...");
               this.wait(2000L);
            } catch (InterruptedException interrupted) {
               ;
            }
         }

         this.dirty = false;
      }
   }

   public File getPlistFile() {
      return this.plistFile == null?defaultPlistFile():this.plistFile;
   }

   /**
    * Uses com.apple.dock.plist in the folder given by one MagicFolder id; if that path does not
    * start with the folder given by the other id, it uses Library/Preferences under that second
    * folder.
    */
   private static File defaultPlistFile() {
      File file = new File(MagicFolder.get(981).getPath(), "com.apple.dock.plist");
      File home = new File(MagicFolder.get(994).getPath());
      if(!file.getPath().startsWith(home.getPath())) {
         file = new File(home.getPath(), "Library/Preferences/com.apple.dock.plist");
      }

      return file;
   }

   // Returns 2 for a binary plist, 1 otherwise.
   private int detectPlistFormat() throws IOException {
      // Compares the first six bytes with the binary plist header; a shorter file leaves unread
      // bytes zero, so it cannot match and is reported as 1.
      String prefix = "Dock::getPlistType()- ";
      FileInputStream in = new FileInputStream(this.getPlistFile());
      byte[] header = new byte[6];
      String magic = "b" + "p" + "l" + "i" + "s" + "t";
      in.read(header);
      in.close();
      return (new String(header)).equals(magic)?2:1;
   }

   static {
      // The constructor touches neither lock, so creating instance before rollbackLock is
      // initialized is harmless.
      lock = new Object();
      instance = new Dock();
      rollbackLock = new Object();
   }
}
