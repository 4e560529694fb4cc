/*
 * Reads and writes an IQ result whose child element is xca_retrieve_omp in xmpp:join:exam. The
 * static block registers the provider, and the provider calls parseElement. That method reads the
 * attributes, then stepThrough hands each child start tag to parseTag. parseTag stores the
 * servicestarttime and hospitalname text and passes any other tag to parseChildElement, which
 * collects rxe children as PrescriptionElement items. getIQChildElementBuilder writes those three
 * fields back out, and equals and hashCode use the same three.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import exam.PrescriptionsResponseBase;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.exam.element.PrescriptionElement;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ extends PrescriptionsResponseBase {

  public static final String ELEMENT_NAME = "xca_retrieve_omp";
  public static final String NAMESPACE = "xmpp:join:exam";

  static {
    // This runs when the class is initialized, so the provider is registered under ELEMENT_NAME
    // and NAMESPACE only once this class has been initialized.
    ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider());
  }

  public GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ() {
    super(ELEMENT_NAME, NAMESPACE);
    this.setType(Type.result);
  }

  /**
   * Joins every TEXT event below the current tag, including text inside nested tags, and then
   * trims it. For <hospitalname> A <b>x</b> B</hospitalname> the pieces " A ", "x" and " B" become
   * "A x B". The loop stops at the element's own END_TAG, which XmlPullParser reports at the start
   * tag's depth, so that end tag is consumed.
   */
  private String getText(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    StringBuilder stringBuilder = new StringBuilder();
    final int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        break;
      }
      if (parser.getEventType() == XmlPullParser.TEXT) {
        stringBuilder.append(parser.getText());
      }
    }
    return stringBuilder.toString().trim();
  }

  /**
   * An rxe tag with no namespace or with NAMESPACE is parsed by a fresh PrescriptionElement and
   * appended to mRxe. Any other tag is only logged and left unconsumed, so stepThrough goes on to
   * visit its nested start tags.
   */
  private void parseChildElement(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    if (parser == null) {
      return;
    }
    String tagname = parser.getName();
    String myTagPrefix = getNamespace(parser);
    if (("rxe".equals(tagname) && ("".equals(myTagPrefix) || myTagPrefix.equals(NAMESPACE)))) {
      final PrescriptionElement rxe = AnnotationParserUtility.getInstanceFor(PrescriptionElement.class);
      rxe.parseElement(parser);
      this.mRxe.add(rxe);
    } else {
      DebugLog.log();
    }
  }

  /**
   * The two text fields match only when getNamespace returns "", while rxe also accepts NAMESPACE.
   * If the same text tag appears twice, the later value overwrites the earlier one.
   */
  private void parseTag(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    String myTagPrefix = getNamespace(parser);
    String tagname = parser.getName();
    if (("servicestarttime".equals(tagname) && "".equals(myTagPrefix))) {
      this.mServiceStartTime = getText(parser);
    } else if (("hospitalname".equals(tagname) && "".equals(myTagPrefix))) {
      this.mHospitalName = getText(parser);
    } else {
      parseChildElement(parser);
    }
  }

  private void setAttributes(XmlPullParser parser) {
    int index = 0;
    for (index = index; index < parser.getAttributeCount(); index = XmlAttributes.readAttribute(parser, index, index, index, 0x00000001)) {
    }
  }

  /**
   * Depth is taken on this element's start tag, and the loop ends at the END_TAG back at that
   * depth. Nested end tags are deeper and pass through, and the handlers consume their own
   * subtrees.
   */
  private void stepThrough(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    final int depth = parser.getDepth();
    while (true) {
      int eventType = parser.next();
      if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
          && (depth >= parser.getDepth())) {
        break;
      } else if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.START_DOCUMENT) {
        parseTag(parser);
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if(obj == null)
      return false;
    
    if (GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(obj.getClass())) {
      final GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ itemObj = (GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ) obj;
      boolean equals = true;
      result = equals &= Objects.equals(this.mServiceStartTime, itemObj.mServiceStartTime);
      result = equals &= Objects.equals(this.mHospitalName, itemObj.mHospitalName);
      result = equals &= Objects.equals(this.mRxe, itemObj.mRxe);
    }
    return result;
  }

  @Override
  public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
    xml.rightAngleBracket();
    if (this.mServiceStartTime!=null) {
      xml.element("servicestarttime", this.mServiceStartTime.toString());
    }
    
    if (this.mHospitalName!=null) {
      xml.element("hospitalname", this.mHospitalName.toString());
    }
    if (this.mRxe!=null) {
      for (final PrescriptionElement item : this.mRxe) {
        if (item == null)
          continue;

        xml.append(item.toXmlString());

      }
    }

    return xml;
  }

  public String getNamespace(XmlPullParser parser) throws XmlPullParserException,
      IOException {

    int depth = parser.getDepth();
    boolean equalsCount = parser.getNamespaceCount(depth) == XmlNamespaces.namespaceCount(parser, -1);

    if (equalsCount)
      return "";
    return parser.getNamespace();
  }

  /**
   * Multiplies together the hash codes of the non-null fields, starting from 1, so a null field
   * leaves the product unchanged. Field hashes of 3 and 5 with a null mRxe give 15.
   */
  @Override
  public int hashCode() {
    int hash = 1;
    if (this.mServiceStartTime != null) {
      hash *= this.mServiceStartTime.hashCode();
    }
    if (this.mHospitalName != null) {
      hash *= this.mHospitalName.hashCode();
    }
    if (this.mRxe != null) {
      hash *= this.mRxe.hashCode();
    }
    return hash;
  }

  /**
   * Attributes are read first because stepThrough moves the parser off the start tag, and after
   * that getAttributeCount no longer reports them. Any exception is caught and logged, so the
   * caller gets an instance holding whatever was parsed before the failure.
   */
  @Override
  public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
      IOException {
    try {
      setAttributes(parser);

      stepThrough(parser);
    } catch (Exception ex) {
      DebugLog.log();
    }
  }

  @Override
  public String toXmlString() {
    return this.toXML("").toString();
  }
}
