/*
 * Represents a result-type IQ for the share_xca_retrieve element in xmpp:join:exam that carries a
 * single inherited field, the share id, and converts it to and from XML. Loading this class
 * registers its provider. After that, incoming elements with this name and namespace are parsed
 * into instances by parseElement, which runs stepThrough, parseTag and getText in turn. equals,
 * hashCode and getIQChildElementBuilder all use that one field.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.chat.action.ShareResponseIq;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ extends ShareResponseIq {

  public static final String NAMESPACE = "xmpp:join:exam";

  public static final String ELEMENT_NAME = "share_xca_retrieve";

  static {
    // Runs once when the class is initialized. ProviderManager keys providers by element name and
    // namespace, and the request class shares both values without registering a provider itself.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider());
  }

  public GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    // Responses are type result; the request counterpart uses set.
    setType(Type.result);
  }

  @Override
  public String toXmlString() {
    return toXML("").toString();
  }

  /**
   * Same depth-bounded text read as the request class: text of nested elements is concatenated and
   * the result trimmed, so <shareid> s1 </shareid> gives s1.
   */
  private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
    final StringBuilder b = new StringBuilder();
    int depth = parser.getDepth();
    while(true) {
      int type = parser.next();
      int curDepth = parser.getDepth();
      if ((type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG) && curDepth <= depth) {
        break;
      }
      if(parser.getEventType() == XmlPullParser.TEXT) {
        b.append(parser.getText());
      }
    }
    return b.toString().trim();
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    int namespaceCount = parser.getNamespaceCount(parser.getDepth());
    if(namespaceCount == XmlNamespaces.namespaceCount(parser, -1)) {
      return "";
    }
    return parser.getNamespace();
  }

  private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
    String namespace = getNamespace(parser);
    String tagName = parser.getName();
    // Only shareid with an empty getNamespace result is stored; a repeat overwrites the earlier
    // value, and anything else is logged.
    if ("shareid".equals(tagName) && "".equals(namespace)) {
      mShareId = getText(parser);
    } else {
      DebugLog.logError();
    }
  }

  private void setAttributes(XmlPullParser parser) {
    for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
    }
  }

  private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
    int depth = parser.getDepth();
    while(true) {
      int type = parser.next();
      int curDepth = parser.getDepth();
      if ((type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG) && curDepth <= depth) {
        break;
      }
      switch(parser.getEventType()) {
        case XmlPullParser.START_DOCUMENT:
        case XmlPullParser.START_TAG:
          parseTag(parser);
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (other != null && GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(other.getClass())) {
      GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ castOther = (GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ) other;
      boolean f = true;
      f = f && Objects.equals(this.mShareId, castOther.mShareId);
      result = f;
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    int i = 1;
    // With mShareId null the hash is 1; otherwise it equals the string's own hash. This matches
    // equals, which compares only this field.
    if (mShareId != null) {
      i = i * mShareId.hashCode();
    }

    return i;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
    xml.rightAngleBracket();
    if(mShareId != null) {
      // With mShareId null, the child element is written with no content.
      xml.element("shareid", mShareId.toString());
    }

    return xml;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    try {
      setAttributes(parser);
      stepThrough(parser);
    } catch (Exception e) {
      DebugLog.logError();
    }
  }
}
