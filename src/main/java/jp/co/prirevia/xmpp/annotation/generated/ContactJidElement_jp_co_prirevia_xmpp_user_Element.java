/*
 * Converts a contact element, whose only data is a jid attribute, to and from the inherited mJid
 * field. parseElement reads the attributes first, while the parser is still on the start tag.
 * stepThrough then skips everything up to the matching end tag, so children and text are dropped.
 * equals and hashCode depend on mJid alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;



import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.roster.AddressedEntity;

import app.inject.emgcase.DebugLog;

import xml.XmlNamespaces;

/**
 * [AUTO-GENERATED]
 *
 * <contact 
 *     @attr jid="" 
 * />
 */

public final class ContactJidElement_jp_co_prirevia_xmpp_user_Element extends AddressedEntity {
  /**
   * The empty string, unlike the case elements, which carry xmpp:join:group.
   */
  public static final String NAMESPACE = "";

  public static final String ELEMENT_NAME = "contact";

  private String getText(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    StringBuilder stringBuilder = new StringBuilder();
    int depth = xmlPullParser.getDepth();

    while(true) {
      int next;
      do {
        next = xmlPullParser.next();
        if ((next == 1 || next == 3) && depth >= xmlPullParser.getDepth()) {
          return stringBuilder.toString().trim();
        }
      } while(xmlPullParser.getEventType() != XmlPullParser.TEXT);

      stringBuilder.append(xmlPullParser.getText());
    }

  }
  /**
   * Reads attributes by position and must run before the parser leaves the start tag. A repeated
   * jid keeps the last value, and other attribute names are only logged.
   */
  private void setAttributes(XmlPullParser parser) {
    String curName;
    String curValue;
    for(int index = 0; index < parser.getAttributeCount(); index++) {
      curName = parser.getAttributeName(index);
      curValue = parser.getAttributeValue(index);
      if("jid".equals(curName)) {
        mJid = curValue;
      } else {
        // Unknown attribute
        DebugLog.log();
      }
    }
  }

  /**
   * Advances until the end tag at or above the start depth, reading no content, so nested elements
   * and text never reach any field.
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
    int depth = parser.getDepth();
    while(true) {
      int next = parser.next();
      if ((next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) && depth >= parser.getDepth()) {
        return;
      }
      parser.getEventType();
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean ans = false;
    if (obj != null && ContactJidElement_jp_co_prirevia_xmpp_user_Element.class.equals(obj.getClass())) {
      ContactJidElement_jp_co_prirevia_xmpp_user_Element ref = (ContactJidElement_jp_co_prirevia_xmpp_user_Element)obj;
      ans = Objects.equals(this.mJid, ref.mJid);
    }
    return ans;
  }

  public String getNamespace(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    int mark = xmlPullParser.getNamespaceCount(xmlPullParser.getDepth());
    if(mark == XmlNamespaces.namespaceCount(xmlPullParser, -1)) {
      return "";
    }
    return xmlPullParser.getNamespace();
  }

  @Override
  public int hashCode() {
    int ans = 1; // Base
    if (mJid != null) { ans *= mJid.hashCode(); }
    return ans;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    try {
      setAttributes(parser);
      stepThrough(parser);
    } catch (Exception e) {
      DebugLog.log();
    }

  }
  @Override
  public String toXmlString() {
    // An mJid of x gives <contact jid="x" ></contact>. A null mJid omits the attribute and gives
    // <contact ></contact>.
    StringBuilder sb = new StringBuilder("<contact ");
    if (this.mJid != null) {
      sb.append("jid=\"").append(StringUtils.escapeForXml(mJid)).append("\" ");
    }
    return sb.append(">").append("</contact>").toString();
  }
  @Override
  public String toString() {
    return toXmlString();
  }
}
