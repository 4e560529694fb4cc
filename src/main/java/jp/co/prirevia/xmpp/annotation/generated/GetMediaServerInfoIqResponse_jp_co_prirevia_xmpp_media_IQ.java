/*
 * Models the result-type server-info reply, whose data lives in three attributes: secret, user and
 * url. Loading the class registers its provider with Smack, so incoming server-info IQs in this
 * namespace are parsed into this class. parseElement reads the attributes while the parser is
 * still on the opening tag, then stepThrough skips any child content. getIQChildElementBuilder
 * writes the non-null attributes back before closing the tag. equals and hashCode use all three
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import messaging.core.xmpp.media.packet.ServerInfoResponseIq;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ extends ServerInfoResponseIq {
  public static final String ELEMENT_NAME = "server-info";

  public static final String NAMESPACE = "xmpp:join:media";

  static {
    // Runs once at class initialisation; until then ProviderManager has no provider here for this
    // element and namespace.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IqProvider());
  }

  public GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ() {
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

  private void setAttributes(XmlPullParser parser) {
    // Checks each attribute by index against three exact names. A repeated name overwrites the
    // earlier value; any other name goes to the unknown handler.
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);
      if ("secret".equals(name)) {
        mSecret = value;
      } else if ("user".equals(name)) {
        mUser = value;
      } else if ("url".equals(name)) {
        mUrl = value;
      } else {
        ContentSerialiser.handleUnknown();
      }
    }
  }

  /**
   * Only advances to the end tag at the entry depth; start tags are ignored, so child elements add
   * nothing.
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
    if (obj != null && GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ.class.equals(obj.getClass())) {
      // Exact class match, then all three fields must match, with null equal only to null.
      ServerInfoResponseIq other = (GetMediaServerInfoIqResponse_jp_co_prirevia_xmpp_media_IQ) obj;
      equal = true;
      equal &= Objects.equals(mSecret, other.mSecret);
      equal &= Objects.equals(mUser, other.mUser);
      equal &= Objects.equals(mUrl, other.mUrl);
    }
    return equal;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
    // Attributes must be appended before rightAngleBracket closes the opening tag; each null field
    // is left out.
    if (mSecret != null) {
      buf.attribute("secret", mSecret.toString());
    }
    if (mUser != null) {
      buf.attribute("user", mUser.toString());
    }
    if (mUrl != null) {
      buf.attribute("url", mUrl.toString());
    }
    buf.rightAngleBracket();
    return buf;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, java.io.IOException {
    return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountOf(parser, -1) ? "" : parser.getNamespace();
  }

  @Override
  public int hashCode() {
    // Null fields are skipped in the product; only mUser set gives mUser.hashCode(), while all
    // three set multiply three hashes with int wraparound.
    int hashCode = 1;
    if (mSecret != null) {
      hashCode *= mSecret.hashCode();
    }
    if (mUser != null) {
      hashCode *= mUser.hashCode();
    }
    if (mUrl != null) {
      hashCode *= mUrl.hashCode();
    }
    return hashCode;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      java.io.IOException {
    try {
      // setAttributes must run first, because XmlPullParser exposes attributes only while
      // positioned on the start tag and stepThrough moves past it.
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
