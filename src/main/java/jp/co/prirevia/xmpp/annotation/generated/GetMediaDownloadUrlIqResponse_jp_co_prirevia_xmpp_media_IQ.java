/*
 * Models the result-type reply to a download request: one source text value held in mUrl, written
 * as a child element and read back from XML. Loading the class registers its provider with Smack,
 * so incoming download IQs in this namespace become instances of this class. Parsing runs
 * setAttributes, then stepThrough. stepThrough sends each start tag to parseTag, which uses
 * getText for a source tag that getNamespace maps to an empty string. equals and hashCode depend
 * on mUrl only.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messaging.core.xmpp.media.packet.DownloadResponseIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ extends DownloadResponseIq {
  public static final String ELEMENT_NAME = "download";

  public static final String NAMESPACE = "xmpp:join:media:s3";

  static {
    // Runs once, at class initialisation. The class must be loaded before such replies arrive, or
    // ProviderManager holds no provider for this element and namespace.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IqProvider());
  }

  /**
   * Marks the packet as a result, the reply side of the get request.
   */
  public GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    setType(Type.result);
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

  private void parseTag(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    String namespace = getNamespace(parser);
    // Other names or namespaces go to the unknown handler and leave mUrl as it was.
    if ("source".equals(parser.getName()) && "".equals(namespace)) {
      mUrl = getText(parser);
    } else {
      ContentSerialiser.handleUnknown();
    }
  }

  /**
   * Advances through attribute indices via XmlParserUtil.advance without storing anything.
   */
  private void setAttributes(XmlPullParser parser) {
    int i = 0;
    for (; i < parser.getAttributeCount(); i = XmlParserUtil.advance(parser, i, i, i, 1))
      ;
  }

  /**
   * Returns on the end tag at or above the entry depth; end tags of deeper children do not stop
   * the loop.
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
          parseTag(parser);
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Exact class match; a null mUrl equals only another null mUrl.
    if (obj != null && GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ.class.equals(obj.getClass())) {
      DownloadResponseIq other = (GetMediaDownloadUrlIqResponse_jp_co_prirevia_xmpp_media_IQ) obj;
      equal = true;
      equal &= Objects.equals(mUrl, other.mUrl);
    }
    return equal;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
    // The opening tag is closed first so that source is written as a child.
    buf.rightAngleBracket();
    if (mUrl != null) {
      buf.element("source", mUrl.toString());
    }
    return buf;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountOf(parser, -1) ? "" : parser.getNamespace();
  }

  @Override
  public int hashCode() {
    // Null mUrl gives 1; otherwise the hash of mUrl.
    int hashCode = 1;
    if (mUrl != null) {
      hashCode *= mUrl.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    // Attributes are handled before stepThrough moves the parser off the opening tag; exceptions
    // go to ContentSerialiser.handleUnknown.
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
