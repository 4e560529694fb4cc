package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.core.base.xmpp.dicom.CreateDicomShareIdentifierIqRequest;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Outgoing set IQ with the child <share xmlns="xmpp:join:media:dicom">. It carries the media-id
 * and tenantid elements.
 */
public final class CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ extends CreateDicomShareIdentifierIqRequest {
  public static final String ELEMENT_NAME = "share";
  public static final String NAMESPACE = "xmpp:join:media:dicom";

  public CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ() {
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
    // Text from nested elements is concatenated and trimmed. An element with no text yields an
    // empty string, not null.
    StringBuilder buffer = new StringBuilder();
    // Remember the depth of the enclosing element. Make sure to
    // not break early leaving parsers dangling.
    int startingDepth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
              && startingDepth >= parser.getDepth()) {
        // We have found the end of the tag
        return buffer.toString().trim();
      }
      // Example: started on <media-id> at depth 3, a nested </b> reports depth 4 and the loop
      // continues. </media-id> reports 3 and returns.
      if (parser.getEventType() == XmlPullParser.TEXT) {
        buffer.append(parser.getText());
      }
    }
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Parse errors are swallowed. Fields read before the failure keep their values.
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
    // No attributes are mapped; each one is only stepped over.
    for (int i = 0; i < parser.getAttributeCount(); i=XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
    }
  }

  /**
   * Parse the "media-id" and "tenantid" tags.
   * @param parser The current parser, at the beginning of an element
   * @throws XmlPullParserException An exception in the XML
   * @throws IOException An error in reading from the XML
   */
  private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
    // A child only matches when it declares no namespace of its own. Children in any other
    // namespace are skipped.
    String namespace = getNamespace(parser);
    String name = parser.getName();
    if ("media-id".equals(name) && "".equals(namespace)) {
      // getText consumes up to </media-id>, so stepThrough resumes after this child.
      mUuid = getText(parser);
    } else if ("tenantid".equals(name) && "".equals(namespace)) {
      mTenantId = getText(parser);
    } else {
      ContentSerialiser.skipUnknown();
    }
  }

  /**
   * All the elements of the concrete message encountered.
   * @param parser The current parser, at the beginning of an element
   * @throws XmlPullParserException An exception in the XML
   * @throws IOException An error in reading from the XML
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
    // The depth of the share start tag. Only its own end tag, at this depth, ends the loop.
    int startingDepth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
              && startingDepth >= parser.getDepth()) {
        // We have found the end of the tag
        return;
      }
      switch (parser.getEventType()) {
        case XmlPullParser.START_DOCUMENT:
        // Every start tag is passed to parseTag, so each child is handled before the loop moves
        // on.
        case XmlPullParser.START_TAG: {
          parseTag(parser);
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
    // There are no attributes, so the opening tag is closed at once. Null fields are left out as
    // elements.
    sb.rightAngleBracket();
    if (mUuid != null) {
      sb.element("media-id", mUuid.toString());
    }
    if (mTenantId != null) {
      sb.element("tenantid", mTenantId.toString());
    }
    return sb;
  }

  // This is the equals method that was overridden.
  public boolean equals(Object other) {
     boolean result = false;
      // Requires the exact class, so a subclass instance never compares equal.
      if ((other != null) && CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ.class
        .equals(other.getClass())) {
      CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ type = (CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ) other;
      result =
              (Objects.equals(mUuid, type.mUuid))
                &&
              (Objects.equals(mTenantId, type.mTenantId));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int value = 1;
    // Null fields count as 1, so two all-null requests both hash to 1. This stays consistent with
    // equals.
    value = value * ((mUuid!=null)?mUuid.hashCode():1);
    value = value * ((mTenantId!=null)?mTenantId.hashCode():1);
    return value;
  }

  @Override
  public String toXmlString() {
    // Serialises the whole IQ stanza through toXML.
    return toXML("").toString();
  }
}
