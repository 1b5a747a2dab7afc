/*
 * Tests the Dock handler against a real plist in a temporary home. Each test points user.home at a
 * fresh folder and writes an XML Dock plist with two tiles. It then runs add or remove and reads
 * the file back with PlistParser. The binary test needs plutil on PATH.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zerog.util.commands.plutil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DockTest {
   /**
    * Two tiles, Mail then Safari, sit in persistent-apps ahead of another key, tilesize. The
    * DOCTYPE names an external DTD, which PlistParser never fetches.
    */
   private static final String PLIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
         + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
         + "<plist version=\"1.0\"><dict><key>persistent-apps</key><array>"
         + tile("/Applications/Mail.app", "Mail") + tile("/Applications/Safari.app", "Safari")
         + "</array><key>tilesize</key><integer>64</integer></dict></plist>\n";

   @Rule
   public TemporaryFolder home = new TemporaryFolder();
   private File plistFile;

   /**
    * Puts the path under tile-data, file-data, _CFURLString and the label under tile-data,
    * file-label, which is where the tests look when they read the file back.
    */
   private static String tile(String path, String label) {
      return "<dict><key>GUID</key><integer>1</integer><key>tile-data</key><dict><key>file-data</key><dict>"
            + "<key>_CFURLString</key><string>" + path + "</string></dict>"
            + "<key>file-label</key><string>" + label + "</string></dict></dict>";
   }

   @Before
   public void writePlist() throws Exception {
      // MagicFolder reads user.home on every call, so this sends its home and Library/Preferences
      // folders to the temporary root.
      System.setProperty("user.home", this.home.getRoot().getPath());
      this.plistFile = new File(this.home.newFolder("Library", "Preferences"), "com.apple.dock.plist");
      Files.write(this.plistFile.toPath(), PLIST.getBytes(StandardCharsets.UTF_8));
   }

   private List<XmlElement> persistentApps() throws Exception {
      // findKey returns the key whose text is persistent-apps, and findValue returns the array
      // that follows it.
      XmlElement key = PlistUtil.findKey(new PlistParser(this.plistFile).parse(), "persistent-apps");
      return key.findValue(key).children;
   }

   private static String value(XmlElement dict, String keyText) {
      XmlElement key = PlistUtil.findKey(dict, keyText);
      // The search is depth first from dict. GUID is found in the outer tile dict; the other keys
      // are found inside tile-data.
      return key.findValue(key).text;
   }

   @Test
   public void addToXmlPlistAppendsTile() throws Exception {
      assertTrue(Dock.instance.addItem("/Applications/Notes.app", "Notes"));
      List<XmlElement> tiles = this.persistentApps();
      assertEquals(3, tiles.size());
      assertEquals("Mail", value(tiles.get(0), "file-label"));
      assertEquals("Safari", value(tiles.get(1), "file-label"));
      XmlElement added = tiles.get(2);
      // The new GUID is only checked to be non-empty, not for any particular value.
      assertFalse(value(added, "GUID").isEmpty());
      assertEquals("/Applications/Notes.app", value(added, "_CFURLString"));
      assertEquals("Notes", value(added, "file-label"));
      assertEquals("file-tile", value(added, "tile-type"));
   }

   @Test
   public void addToBinaryPlistKeepsItBinary() throws Exception {
      new plutil().convert(this.plistFile, "binary1");
      assertTrue(Dock.instance.addItem("/Applications/Notes.app", "Notes"));
      // A binary plist starts with the six ASCII bytes bplist, so these bytes show the file was
      // written back in binary.
      assertEquals("bplist", new String(Files.readAllBytes(this.plistFile.toPath()), 0, 6, StandardCharsets.US_ASCII));
      // PlistParser reads only XML, so the file is converted back before the added tile is
      // checked.
      new plutil().convert(this.plistFile, "xml1");
      List<XmlElement> tiles = this.persistentApps();
      assertEquals(3, tiles.size());
      assertEquals("/Applications/Notes.app", value(tiles.get(2), "_CFURLString"));
   }

   @Test
   public void removeByPathTakesWholeTile() throws Exception {
      assertTrue(Dock.instance.removeItem("/Applications/Mail.app"));
      List<XmlElement> tiles = this.persistentApps();
      assertEquals(1, tiles.size());
      assertEquals("Safari", value(tiles.get(0), "file-label"));
      // findKey matches the text of any element, so a null result means no element anywhere still
      // holds Mail.
      assertNull(PlistUtil.findKey(new PlistParser(this.plistFile).parse(), "Mail"));
   }

   @Test
   public void removeMissingItemLeavesFileAsItWas() throws Exception {
      byte[] before = Files.readAllBytes(this.plistFile.toPath());
      assertFalse(Dock.instance.removeItem("/Applications/Missing.app"));
      // Byte-for-byte equality shows the file was not rewritten, not even reformatted.
      assertArrayEquals(before, Files.readAllBytes(this.plistFile.toPath()));
   }

   @Test
   public void addToMalformedPlistRollsBack() throws Exception {
      // The plist is cut off after its first key, leaving elements unclosed, so parsing fails.
      byte[] malformed = "<plist><dict><key>persistent-apps</key>".getBytes(StandardCharsets.UTF_8);
      Files.write(this.plistFile.toPath(), malformed);
      assertFalse(Dock.instance.addItem("/Applications/Notes.app", "Notes"));
      assertArrayEquals(malformed, Files.readAllBytes(this.plistFile.toPath()));
   }
}
