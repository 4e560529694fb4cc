/*
 * Models a get-type server-info IQ that carries no data. Serialising just closes the opening tag,
 * so the element is sent empty. Parsing runs setAttributes, then stepThrough, which advances the
 * parser to the element's end without storing anything. Every two instances are equal and share
 * hash code 1.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messaging.core.xmpp.media.packet.ServerInfoRequestIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ extends ServerInfoRequestIq {
  public static final String ELEMENT_NAME = "server-info";

  public static final String NAMESPACE = "xmpp:join:media";

  /**
   * Fixes the element name and namespace in the superclass and marks the packet as a get request.
   */
  public GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    setType(Type.get);
  }

  private String getText(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    StringBuilder builder = new StringBuilder();
    int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        return builder.toString().trim();
      }
      if (parser.getEventType() == XmlPullParser.TEXT) {
        builder.append(parser.getText());
      }
    }
  }

  private void setAttributes(XmlPullParser parser) {
    int i = 0;
    // Moves through attribute indices via XmlParserUtil.advance; nothing is kept, as the class has
    // no fields.
    for (; i < parser.getAttributeCount(); i = XmlParserUtil.advance(parser, i, i, i, 1))
      ;
  }

  /**
   * Reads events until the end tag at the entry depth; start tags are matched but ignored, so any
   * child content is skipped whole.
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        return;
      }
      switch (parser.getEventType()) {
        case XmlPullParser.START_DOCUMENT:
        case XmlPullParser.START_TAG:
          break;
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Same class is enough for equality, since no state is compared.
    if (obj != null && GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ.class.equals(obj.getClass())) {
      ServerInfoRequestIq other = (GetMediaServerInfoIqRequest_jp_co_prirevia_xmpp_media_IQ) obj;
      equal = true;
    }
    return equal;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
    // No attributes or children: the opening tag is closed and the element stays empty.
    buf.rightAngleBracket();
    return buf;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountOf(parser, -1) ? "" : parser.getNamespace();
  }

  @Override
  public int hashCode() {
    // Constant, in line with equals treating all instances as equal.
    int hashCode = 1;
    return hashCode;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    // Exceptions while stepping through are caught and passed to ContentSerialiser.handleUnknown.
    try {
      setAttributes(parser);
      stepThrough(parser);
    } catch(Exception e) {
      ContentSerialiser.handleUnknown();
    }
  }

  @Override
  public String toXmlString() {
    return toXML("").toString();
  }
}
