/*
 * A mutable tree node with public fields. addChild sets the parent links, so a tree built through
 * addChild or addElement can be walked both ways. remove and findValue depend on those links.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element: its name, its text (null when it has none) and its child elements.
 */
public class XmlElement {
   public String name;
   public XmlElement parent;
   public String text;
   public List<XmlElement> children = new ArrayList<XmlElement>();

   public XmlElement(String name) {
      this.name = name;
   }

   /**
    * Appends child to this element's children and returns it.
    */
   public XmlElement addChild(XmlElement child) {
      child.parent = this;
      this.children.add(child);
      return child;
   }

   /**
    * Appends a child named name that holds text.
    */
   public XmlElement addElement(String name, String text) {
      XmlElement child = new XmlElement(name);
      child.text = text;
      return this.addChild(child);
   }

   /**
    * Takes this element out of its parent.
    */
   public void remove() {
      // List.remove matches by equals, which XmlElement does not override, so only this very node
      // is removed.
      this.parent.children.remove(this);
      this.parent = null;
   }

   /**
    * Returns the element right after key among its parent's children: in a plist dict, the value
    * of that key.
    */
   public XmlElement findValue(XmlElement key) {
      List<XmlElement> siblings = key.parent.children;
      // For a key at index i the value is at i + 1, and a key that is the last child throws
      // IndexOutOfBoundsException. The lookup uses only key, not the element it is called on.
      return siblings.get(siblings.indexOf(key) + 1);
   }
}
