/*
 * Carries only a message. The parser exception behind it is not kept.
 */
package unnamed;

/**
 * Thrown when a file is not well-formed XML.
 */
public class XmlParseException extends Exception {
   public XmlParseException(String message) {
      super(message);
   }
}
