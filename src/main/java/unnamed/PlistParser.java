/*
 * Parses a file with a SAX parser and a handler that builds an XmlElement tree. The handler keeps
 * the open element as a cursor: it moves down on each start tag and back to the parent on each end
 * tag. Text pieces are joined, and text is then dropped from any element that has children.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML plist into XmlElements. The DTD that the DOCTYPE names is never fetched.
 */
public class PlistParser {
   private final File file;

   public PlistParser(File file) {
      this.file = file;
   }

   /**
    * Returns the root element, plist in a plist file.
    */
   public XmlElement parse() throws XmlParseException, IOException {
      try {
         Handler handler = new Handler();
         SAXParserFactory.newInstance().newSAXParser().parse(this.file, handler);
         return handler.root;
      } catch (SAXException | ParserConfigurationException parseException) {
         // Only the message is kept. An IOException from reading the file passes through
         // unchanged.
         throw new XmlParseException(parseException.getMessage());
      }
   }

   // Builds the tree from the parser's events.
   private static class Handler extends DefaultHandler {
      private XmlElement root;
      private XmlElement current;

      public InputSource resolveEntity(String publicId, String systemId) {
         // Every external entity, including the DTD the DOCTYPE names, is answered with empty
         // input, so the parser never opens the location it names.
         return new InputSource(new StringReader(""));
      }

      public void startElement(String uri, String localName, String qName, Attributes attributes) {
         XmlElement element = new XmlElement(qName);
         // The first element becomes the root. Every later element is attached to the one now open
         // and becomes the new open element.
         this.current = this.current == null ? (this.root = element) : this.current.addChild(element);
      }

      public void characters(char[] chars, int start, int length) {
         String text = new String(chars, start, length);
         // The parser may split one run of text across several calls, so the pieces are appended
         // rather than replaced.
         this.current.text = this.current.text == null ? text : this.current.text + text;
      }

      // An element with children keeps no text: what stood between them was only layout.
      public void endElement(String uri, String localName, String qName) {
         if(!this.current.children.isEmpty()) {
            this.current.text = null;
         }

         this.current = this.current.parent;
      }
   }
}
