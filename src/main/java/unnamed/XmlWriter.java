/*
 * Writes a tree recursively. Each element takes one of three forms: an open and close tag around
 * indented children, an element with its text on one line, or an empty tag. No DOCTYPE line is
 * written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes XmlElements as an XML document, one element per line, indented with tabs.
 */
public class XmlWriter {
   /**
    * Writes an XML declaration and the tree under root to out, and leaves out open.
    */
   public static void write(XmlElement root, OutputStream out) throws IOException {
      Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
      writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      write(root, writer, "");
      // Flushing pushes the buffered characters to out without closing it.
      writer.flush();
   }

   private static void write(XmlElement element, Writer writer, String indent) throws IOException {
      writer.write(indent + "<" + element.name);
      if(!element.children.isEmpty()) {
         writer.write(">\n");
         for(XmlElement child : element.children) {
            write(child, writer, indent + "\t");
         }

         writer.write(indent + "</" + element.name + ">\n");
      } else if(element.text != null) {
         writer.write(">" + escape(element.text) + "</" + element.name + ">\n");
      } else {
         writer.write("/>\n");
      }
   }

   private static String escape(String text) {
      // Ampersands are replaced first so the ones added by the later replacements are not escaped
      // again.
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
   }
}
