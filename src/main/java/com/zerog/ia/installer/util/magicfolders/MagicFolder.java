/*
 * Maps a folder number to a path under the user.home property. The property is read afresh on
 * every call, so changing it changes the folders returned afterwards.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

/**
 * Stand-in for the installer's magic folders, the well-known folders it names by number. Only the
 * two that the Dock part reads are known: 994, the user's home folder (the user.home property),
 * and 981, its Library/Preferences folder.
 */
public class MagicFolder {
   private final File path;

   private MagicFolder(File path) {
      this.path = path;
   }

   public static MagicFolder get(int id) {
      File home = new File(System.getProperty("user.home"));
      switch(id) {
      case 994:
         return new MagicFolder(home);
      case 981:
         return new MagicFolder(new File(home, "Library/Preferences"));
      default:
         // Any other number throws rather than returning null.
         throw new IllegalArgumentException("unknown magic folder " + id);
      }
   }

   public String getPath() {
      return this.path.getPath();
   }
}
