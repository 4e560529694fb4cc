package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.core.base.xmpp.dicom.CreateDicomShareIdentifierIqResponse;

import common.content.xml.serial.ContentSerialiser;
import common.xml.parser.util.XmlParserUtil;

/**
 * Result IQ for the share request, using the same element name and namespace. It carries the new
 * media-id.
 */
public final class CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IQ extends CreateDicomShareIdentifierIqResponse {
  public static final String ELEMENT_NAME = "share";
  public static final String NAMESPACE = "xmpp:join:media:dicom";

  static {
    // This registration happens only when the class is initialised. Incoming share results reach
    // this provider only after the class has been loaded.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
            new CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IqProvider());
  }

  public CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    // Marked as a result, unlike the request class, which is a set.
    setType(IQ.Type.result);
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
    // Parse errors are swallowed. mShareId stays null if the failure came before media-id was
    // read.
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
   * Parse the "media-id" tag.
   * @param parser The current parser, at the beginning of an element
   * @throws XmlPullParserException An exception in the XML
   * @throws IOException An error in reading from the XML
   */
  private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Only a media-id that declares no namespace of its own is accepted. Any other child is
    // skipped.
    String namespace = getNamespace(parser);
    String name = parser.getName();
    if ("media-id".equals(name) && "".equals(namespace)) {
      // getText consumes up to </media-id>, so stepThrough resumes after this child.
      mShareId = getText(parser);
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
    // There are no attributes, so the opening tag is closed at once. A null share id writes no
    // child element.
    sb.rightAngleBracket();
    if (mShareId != null) {
      sb.element("media-id", mShareId.toString());
    }
    return sb;
  }

  // This is the equals method that was overridden.
  public boolean equals(Object other) {
     boolean result = false;
      // Requires the exact class, so a subclass instance never compares equal.
      if ((other != null) && CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IQ.class
        .equals(other.getClass())) {
      CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IQ type = (CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IQ) other;
      result =
              (Objects.equals(mShareId, type.mShareId));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int value = 1;
    // A null share id contributes 1, which keeps the hash consistent with equals.
    value = value * ((mShareId!=null)?mShareId.hashCode():1);
    return value;
  }

  @Override
  public String toXmlString() {
    // Serialises the whole IQ stanza through toXML.
    return toXML("").toString();
  }
}
