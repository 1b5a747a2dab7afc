/*
 * Searches an XmlElement tree depth first, checking each element before its children.
 */
package unnamed;

public class PlistUtil {
   /**
    * Returns the first element under root, in document order, whose text equals text, or null.
    */
   public static XmlElement findKey(XmlElement root, String text) {
      // Calling equals on text lets root.text be null, which simply does not match. The text
      // argument itself must not be null.
      if(text.equals(root.text)) {
         return root;
      }

      for(XmlElement child : root.children) {
         XmlElement match = findKey(child, text);
         if(match != null) {
            return match;
         }
      }

      return null;
   }
}
