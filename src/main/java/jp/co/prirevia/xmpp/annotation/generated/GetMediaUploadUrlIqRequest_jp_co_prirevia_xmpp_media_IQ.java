/*
 * Models a get-type upload IQ whose child element carries one type text value in mType, writing it
 * and reading it back from XML. Serialising closes the opening tag, then adds a type element when
 * mType is set. Parsing runs setAttributes, then stepThrough; stepThrough passes start tags to
 * parseTag. parseTag reads text through getText only for a type tag that getNamespace maps to an
 * empty string. equals and hashCode use mType alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messaging.core.xmpp.media.packet.UploadRequestIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ extends UploadRequestIq {
  public static final String ELEMENT_NAME = "upload";

  public static final String NAMESPACE = "xmpp:join:media:s3";

  /**
   * Passes the upload element name and namespace to the superclass and marks the packet as a get
   * request.
   */
  public GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    setType(Type.get);
  }

  /**
   * Gathers text from the element and any nested children up to the end tag at the entry depth,
   * then trims; "\n image \n" yields "image".
   */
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

  private void parseTag(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    String namespace = getNamespace(parser);
    // Other tags or namespaces reach the unknown handler and leave mType unchanged.
    if ("type".equals(parser.getName()) && "".equals(namespace)) {
      mType = getText(parser);
    } else {
      ContentSerialiser.handleUnknown();
    }
  }

  /**
   * Steps through attribute indices with XmlParserUtil.advance and stores nothing.
   */
  private void setAttributes(XmlPullParser parser) {
    int i = 0;
    for (; i < parser.getAttributeCount(); i = XmlParserUtil.advance(parser, i, i, i, 1))
      ;
  }

  /**
   * Stops on the end tag of the entry element; a deeper end tag does not end the loop.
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
          // After getText returns, the parser sits on the type element's end tag, so the next pass
          // continues with its siblings.
          parseTag(parser);
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Exact class match; Objects.equals treats two null values as equal.
    if (obj != null && GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ.class.equals(obj.getClass())) {
      UploadRequestIq other = (GetMediaUploadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ) obj;
      equal = true;
      equal &= Objects.equals(mType, other.mType);
    }
    return equal;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
    // The opening tag is closed before the type child is written.
    buf.rightAngleBracket();
    if (mType != null) {
      buf.element("type", mType.toString());
    }
    return buf;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountOf(parser, -1) ? "" : parser.getNamespace();
  }

  @Override
  public int hashCode() {
    // Null mType gives 1; otherwise the hash of mType.
    int hashCode = 1;
    if (mType != null) {
      hashCode *= mType.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    // Exceptions from either step are caught and handed to ContentSerialiser.handleUnknown.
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
