/*
 * Represents a set-type IQ whose share_xca_retrieve child in namespace xmpp:join:exam carries six
 * inherited text fields, and turns it into XML and back. getIQChildElementBuilder writes each
 * non-null field as a child element. parseElement hands the attributes to
 * XmlAttributes.readAttribute, then stepThrough walks the children and passes each start tag to
 * parseTag, which matches the name and reads the text with getText. Parsing, serialization, equals
 * and hashCode each list the same six fields, so they change together.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.chat.action.ShareRequestIq;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ extends ShareRequestIq {

  public static final String NAMESPACE = "xmpp:join:exam";

  public static final String ELEMENT_NAME = "share_xca_retrieve";

  public GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    setType(Type.set);
  }

  @Override
  public String toXmlString() {
    return toXML("").toString();
  }

  /**
   * Records the starting depth and advances until an end tag or end of document at that depth or
   * above, appending every TEXT event (nested elements' text included), then trims. For example,
   * <patientid> 42 </patientid> gives 42 and leaves the parser on its end tag.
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

  /**
   * Yields an empty string when the namespace count at the current depth equals
   * XmlNamespaces.namespaceCount(parser, -1), and the element's namespace URI otherwise; parseTag
   * stores a child only when this is empty.
   */
  public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
    int namespaceCount = parser.getNamespaceCount(parser.getDepth());
    if(namespaceCount == XmlNamespaces.namespaceCount(parser, -1)) {
      return "";
    }
    return parser.getNamespace();
  }

  /**
   * A repeated known tag overwrites the earlier value. An unknown tag is only logged and not
   * consumed, so stepThrough goes on into its children and stores any known-named ones found
   * there.
   */
  private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
    String namespace = getNamespace(parser);
    String tagName = parser.getName();
    if ("documentuniqueid".equals(tagName) && "".equals(namespace)) {
      mDocumentUniqueId = getText(parser);
    } else if ("servicestarttime".equals(tagName) && "".equals(namespace)) {
      mServiceStartTime = getText(parser);
    } else if ("repositoryuniqueid".equals(tagName) && "".equals(namespace)) {
      mRepositoryUniqueId = getText(parser);
    } else if ("type".equals(tagName) && "".equals(namespace)) {
      mType = getText(parser);
    } else if ("tenantid".equals(tagName) && "".equals(namespace)) {
      mTenantId = getText(parser);
    } else if ("patientid".equals(tagName) && "".equals(namespace)) {
      mPatientId = getText(parser);
    } else {
      DebugLog.logError();
    }
  }

  private void setAttributes(XmlPullParser parser) {
    for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
    }
  }

  /**
   * Stops at the end tag matching the starting depth. getText has already read a known child
   * through its end tag, so that child's text never reaches this loop.
   */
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
    if (other != null && GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(other.getClass())) {
      GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ castOther = (GetMedicalRecordShareIdentifierIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ) other;
      boolean f = true;
      f = f && Objects.equals(this.mDocumentUniqueId, castOther.mDocumentUniqueId);
      f = f && Objects.equals(this.mServiceStartTime, castOther.mServiceStartTime);
      f = f && Objects.equals(this.mRepositoryUniqueId, castOther.mRepositoryUniqueId);
      f = f && Objects.equals(this.mType, castOther.mType);
      f = f && Objects.equals(this.mTenantId, castOther.mTenantId);
      f = f && Objects.equals(this.mPatientId, castOther.mPatientId);
      result = f;
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Product of the hashes of the non-null fields, starting at 1 and wrapping on int overflow, so
    // all-null fields give 1. It uses the fields that equals compares, so equal instances hash
    // alike.
    int i = 1;
    if (mDocumentUniqueId != null) {
      i = i * mDocumentUniqueId.hashCode();
    }

    if (mServiceStartTime != null) {
      i = i * mServiceStartTime.hashCode();
    }

    if (mRepositoryUniqueId != null) {
      i = i * mRepositoryUniqueId.hashCode();
    }

    if (mType != null) {
      i = i * mType.hashCode();
    }

    if (mTenantId != null) {
      i = i * mTenantId.hashCode();
    }

    if (mPatientId != null) {
      i = i * mPatientId.hashCode();
    }


    return i;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
    // Closes the opening tag before children are added. Null fields are omitted, and any child
    // order parses back because parseTag does not depend on order.
    xml.rightAngleBracket();
    if(mDocumentUniqueId != null) {
      xml.element("documentuniqueid", mDocumentUniqueId.toString());
    }

    if(mServiceStartTime != null) {
      xml.element("servicestarttime", mServiceStartTime.toString());
    }

    if(mRepositoryUniqueId != null) {
      xml.element("repositoryuniqueid", mRepositoryUniqueId.toString());
    }

    if(mType != null) {
      xml.element("type", mType.toString());
    }

    if(mTenantId != null) {
      xml.element("tenantid", mTenantId.toString());
    }

    if(mPatientId != null) {
      xml.element("patientid", mPatientId.toString());
    }

    return xml;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Exceptions are logged and not rethrown, so the caller receives an instance holding only the
    // fields read before the failure.
    try {
      setAttributes(parser);
      stepThrough(parser);
    } catch (Exception e) {
      DebugLog.logError();
    }
  }
}
