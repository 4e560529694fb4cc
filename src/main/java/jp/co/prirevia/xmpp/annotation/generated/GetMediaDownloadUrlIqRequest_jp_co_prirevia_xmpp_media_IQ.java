/*
 * Models a get-type IQ whose child element carries one media-id text value, writing it out and
 * reading it back. getIQChildElementBuilder closes the opening tag and appends a media-id element
 * when mMediaId is set. parseElement runs setAttributes, then stepThrough, which hands each start
 * tag to parseTag. parseTag fills mMediaId through getText only for a media-id tag that
 * getNamespace maps to an empty string. equals and hashCode depend on mMediaId alone.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messaging.core.xmpp.media.packet.DownloadRequestIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ extends DownloadRequestIq {
  public static final String ELEMENT_NAME = "download";

  public static final String NAMESPACE = "xmpp:join:media:s3";

  /**
   * Passes the fixed element name and namespace to the superclass and marks the packet as a get
   * request.
   */
  public GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    setType(Type.get);
  }

  /**
   * Appends every text event below the current element, nested children included, until the end
   * tag at the starting depth, then trims; " a<x>b</x> " yields "ab".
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
    // Any other tag, or a namespace other than the empty mapping, goes to the unknown handler and
    // leaves mMediaId unchanged.
    if ("media-id".equals(parser.getName()) && "".equals(namespace)) {
      mMediaId = getText(parser);
    } else {
      ContentSerialiser.handleUnknown();
    }
  }

  /**
   * Steps through attribute indices with XmlParserUtil.advance and stores no attribute.
   */
  private void setAttributes(XmlPullParser parser) {
    int i = 0;
    for (; i < parser.getAttributeCount(); i = XmlParserUtil.advance(parser, i, i, i, 1))
      ;
  }

  /**
   * Consumes events until the end tag of the element the parser was on at entry.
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
          // An unrecognised tag's children are not skipped, so their start tags reach parseTag on
          // later passes.
          parseTag(parser);
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Requires exactly this class; Objects.equals makes two null media ids equal.
    if (obj != null && GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ.class.equals(obj.getClass())) {
      DownloadRequestIq other = (GetMediaDownloadUrlIqRequest_jp_co_prirevia_xmpp_media_IQ) obj;
      equal = true;
      equal &= Objects.equals(mMediaId, other.mMediaId);
    }
    return equal;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
    // The opening tag is closed before any child element is appended.
    buf.rightAngleBracket();
    if (mMediaId != null) {
      buf.element("media-id", mMediaId.toString());
    }
    return buf;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountOf(parser, -1) ? "" : parser.getNamespace();
  }

  @Override
  public int hashCode() {
    // Null mMediaId gives 1; otherwise 1 times its hash, which is the string's own hash.
    int hashCode = 1;
    if (mMediaId != null) {
      hashCode *= mMediaId.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    // Exceptions from attribute or child parsing are caught and passed to
    // ContentSerialiser.handleUnknown.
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
