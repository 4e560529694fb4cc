package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.core.base.xmpp.account.ConfirmEmailIqRequest;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Outgoing set IQ with the child <confirm xmlns="xmpp:join:account">. Its only data is the "code"
 * attribute.
 */
public final class ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ extends ConfirmEmailIqRequest {
  /**
   * These two values must match the constants in the provider class.
   */
  public static final String ELEMENT_NAME = "confirm";
  public static final String NAMESPACE = "xmpp:join:account";

  public ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    setType(IQ.Type.set);
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Elements that declare no namespace of their own are treated as having the empty namespace.
    return ((parser.getNamespaceCount(parser.getDepth())
            == XmlParserUtil.getNamespaceIndex(parser, -1))
            ? ""
            : parser.getNamespace());
  }

  /**
   * Try to read the content text of the xmpp element.
   * @throws XmlPullParserException An exception in the XML
   * @throws IOException An error in reading from the XML
   * @return The trimmed content text, empty if there is none
   */
  private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Text from nested elements is concatenated into the result.
    StringBuilder buffer = new StringBuilder();
    // Remember the depth of the enclosing element. Make sure to
    // not break early leaving parsers dangling.
    int startingDepth = parser.getDepth();
    while (true) {
      // next() returns the new event, so the getEventType() checks below see the same value.
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
              && startingDepth >= parser.getDepth()) {
        // We have found the end of the tag
        return buffer.toString().trim();
      }
      // Example: started on <x> at depth 3, a nested </b> reports depth 4, so the loop continues.
      // </x> reports depth 3 and ends it.
      if (parser.getEventType() == XmlPullParser.TEXT) {
        buffer.append(parser.getText());
      }
    }
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Parse errors are swallowed, so the object may come back with only some fields set.
    try {
      // At this point, we're on the opening tag for the enclosing element, and we
      // want to parse the attributes until the first element starts, acting as our starting depth
      setAttributes(parser);
      // Parse the next elements as necessary
      stepThrough(parser);
    } catch (Exception e) {
      // Any parsing error is handled like unknown content
      ContentSerialiser.skipUnknown();
    }
  }

  /**
   * Any attributes of the concrete message encountered.
   * @param parser The current parser, at the beginning of an element
   */
  private void setAttributes(XmlPullParser parser) {
    // Attributes are only readable while the parser sits on the start tag. This must run before
    // stepThrough advances the parser.
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);
      // Only "code" is mapped. Any other attribute goes to skipUnknown.
      if ("code".equals(name)) {
        mCode = value;
      } else {
        ContentSerialiser.skipUnknown();
      }
    }
  }

  /**
   * All the elements of the concrete message encountered.
   * @param parser The current parser, at the beginning of an element
   * @throws XmlPullParserException An exception in the XML
   * @throws IOException An error in reading from the XML
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Consumes events up to the element's own end tag, so the parser stops there. Child elements
    // are passed over.
    int startingDepth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
              && startingDepth >= parser.getDepth()) {
        // We have found the end of the tag
        return;
      }
      switch (parser.getEventType()) {
        case XmlPullParser.START_TAG: {
          break;
        }
        case XmlPullParser.TEXT: {
          break;
        }
        default: {
          break;
        }
      }
    }
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(
          IQChildElementXmlStringBuilder sb) {
    // A null code leaves the attribute out entirely.
    if (mCode != null) {
      sb.attribute("code", mCode.toString());
    }
    // Attributes must be written before this call, which closes the opening tag. No child elements
    // follow.
    sb.rightAngleBracket();
    return sb;
  }

  // This is the equals method that was overridden.
  public boolean equals(Object other) {
     boolean result = false;
      // Requires the exact class, so a subclass instance never compares equal.
      if ((other != null) && ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ.class
        .equals(other.getClass())) {
      ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ type = (ConfirmEmailIqRequest_jp_co_prirevia_xmpp_account_IQ) other;
      result =
              (Objects.equals(mCode, type.mCode));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int value = 1;
    // A null code contributes 1. Equal codes give equal hashes, which keeps this consistent with
    // equals.
    value = value * ((mCode!=null)?mCode.hashCode():1);
    return value;
  }

  @Override
  public String toXmlString() {
    return toXML("").toString();
  }
}
