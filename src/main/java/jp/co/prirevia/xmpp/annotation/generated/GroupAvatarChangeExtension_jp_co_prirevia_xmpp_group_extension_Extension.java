/*
 * Represents an update_avatar extension element in xmpp:join:group that holds no data. Loading the
 * class registers its extension provider. Parsing reads the attributes and then skips every child
 * up to the element's end tag, so instances do not differ: equals accepts any object of exactly
 * this class, and hashCode is 1 for each. toXML, toXmlString and toString all return the same
 * fixed element text.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import group.GroupItemBase;

import app.inject.emgcase.DebugLog;

import java.io.IOException;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension extends GroupItemBase {

  public static final String ELEMENT_NAME = "update_avatar";
  public static final String NAMESPACE = "xmpp:join:group";

  static {
    // Registers the extension provider under ELEMENT_NAME and NAMESPACE when this class is
    // initialized.
    ProviderManager.addExtensionProvider(ELEMENT_NAME, NAMESPACE, new GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_ExtensionProvider());
  }

  private String getText(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    StringBuilder stringBuilder = new StringBuilder();
    final int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        break;
      }
      if (parser.getEventType() == XmlPullParser.TEXT) {
        stringBuilder.append(parser.getText());
      }
    }
    return stringBuilder.toString().trim();
  }

  private void setAttributes(XmlPullParser parser) {
    int index = 0;
    for (index = index; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 0x00000001)) {
    }
  }

  /**
   * Discards every event inside the element, nested tags and text included. It stops at the
   * END_TAG at the starting depth, which leaves the parser on this element's own end tag.
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    final int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        break;
      }
    }
  }

  /**
   * Any two objects of exactly this class are equal, matching the constant hashCode.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if(obj == null)
      return false;
    
    if (GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension.class.equals(obj.getClass())) {
      final GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension itemObj = (GroupAvatarChangeExtension_jp_co_prirevia_xmpp_group_extension_Extension) obj;
      result = true;
    }
    return result;
  }

  @Override
  public String getElementName() {
    return ELEMENT_NAME;
  }

  @Override
  public String getNamespace() {
    return NAMESPACE;
  }

  /**
   * Unlike getNamespace(), this inspects the parser. It returns "" when the in-scope namespace
   * count at the current depth equals XmlNamespaces.namespaceCount(parser, -1); otherwise it
   * returns the element's namespace URI.
   */
  public String getNamespace(XmlPullParser parser) throws XmlPullParserException,
      IOException {

    int depth = parser.getDepth();
    boolean equalsCount = parser.getNamespaceCount(depth) == XmlNamespaces.namespaceCount(parser, -1);

    if (equalsCount)
      return "";
    return parser.getNamespace();
  }

  @Override
  public int hashCode() {
    int hash = 1;
    return hash;
  }

  /**
   * Attributes must be read before stepThrough moves the parser off the start tag. Failures are
   * logged and not rethrown.
   */
  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    try {
      setAttributes(parser);

      stepThrough(parser);
    } catch (Exception ex) {
      DebugLog.log();
    }
  }

  @Override
  public String toXML(String enclosingNamespace)
  {
    return toXmlString();
  }

  /**
   * Always produces <update_avatar xmlns="xmpp:join:group" ></update_avatar>, with no attributes
   * or children, because the class holds no state.
   */
  @Override
  public String toXmlString() {
    StringBuilder xml = new StringBuilder();
    xml.append("<").append(getElementName()).append(" ");

    xml.append("xmlns=\"").append(getNamespace()).append("\" ");
    xml.append(">");

    xml.append("</").append(getElementName()).append(">");
    return xml.toString();
  }

  @Override
  public String toString() {
    return toXmlString();
  }
}
