/*
 * Represents a get-type IQ whose xca_retrieve_omp child in namespace xmpp:join:exam carries six
 * inherited text fields, including the share id, and converts it to and from XML. Serialization
 * writes the non-null fields as child elements. parseElement reads incoming children by walking
 * with stepThrough, dispatching start tags in parseTag and collecting text with getText. Those
 * methods, equals and hashCode each cover the same six fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.chat.action.PrescriptionsRequestIq;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ extends PrescriptionsRequestIq {

  public static final String NAMESPACE = "xmpp:join:exam";

  public static final String ELEMENT_NAME = "xca_retrieve_omp";

  public GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    // Prescription requests are type get, unlike the share request, which is set.
    setType(Type.get);
  }

  @Override
  public String toXmlString() {
    // Serializes the full stanza with an empty enclosing namespace and returns it as a String.
    return toXML("").toString();
  }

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

  /**
   * Each known field name is matched case-sensitively and only with an empty getNamespace result,
   * then read in full by getText, which leaves the parser on that child's end tag. Other tags are
   * logged, and stepThrough continues inside them.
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
    } else if ("tenantid".equals(tagName) && "".equals(namespace)) {
      mTenantId = getText(parser);
    } else if ("patientid".equals(tagName) && "".equals(namespace)) {
      mPatientId = getText(parser);
    } else if ("shareid".equals(tagName) && "".equals(namespace)) {
      mShareId = getText(parser);
    } else {
      DebugLog.logError();
    }
  }

  private void setAttributes(XmlPullParser parser) {
    // The loop body is empty: XmlAttributes.readAttribute supplies the next index, and no
    // attribute value is stored on this object.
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
      // The two cases share one call, and no break is needed because no case follows. Text and end
      // events pass through the switch unhandled.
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
    // Requires exactly this class, not a subclass or another IQ type, and compares the six fields
    // with Objects.equals, so two nulls match. The IQ type and stanza id are not compared.
    if (other != null && GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(other.getClass())) {
      GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ castOther = (GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ) other;
      boolean f = true;
      f = f && Objects.equals(this.mDocumentUniqueId, castOther.mDocumentUniqueId);
      f = f && Objects.equals(this.mServiceStartTime, castOther.mServiceStartTime);
      f = f && Objects.equals(this.mRepositoryUniqueId, castOther.mRepositoryUniqueId);
      f = f && Objects.equals(this.mTenantId, castOther.mTenantId);
      f = f && Objects.equals(this.mPatientId, castOther.mPatientId);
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
    // Multiplies the hashes of non-null fields into a running product that starts at 1. For
    // example, two non-null fields with hashes 3 and 5 give 15, and null fields leave the product
    // unchanged.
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

    if (mTenantId != null) {
      i = i * mTenantId.hashCode();
    }

    if (mPatientId != null) {
      i = i * mPatientId.hashCode();
    }

    if (mShareId != null) {
      i = i * mShareId.hashCode();
    }


    return i;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
    // Finishes the opening tag first. Each later element is added only when its field is non-null,
    // in the order shown.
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

    if(mTenantId != null) {
      xml.element("tenantid", mTenantId.toString());
    }

    if(mPatientId != null) {
      xml.element("patientid", mPatientId.toString());
    }

    if(mShareId != null) {
      xml.element("shareid", mShareId.toString());
    }

    return xml;
  }

  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Any Exception, including those from the parser, is caught and logged. Callers see no
    // Exception from these steps and get a possibly partly filled object.
    try {
      setAttributes(parser);
      stepThrough(parser);
    } catch (Exception e) {
      DebugLog.logError();
    }
  }
}
