/*
 * Models a get IQ that queries medical records, using the xca_query_list element in xmpp:join:exam
 * with five text children: service start time range, type, tenant id and patient id. The provider
 * calls parseElement, which first passes over the start tag's attributes and then walks the
 * children. Each start tag goes to parseTag, which reads the text with getText and stores it in
 * the matching field. getIQChildElementBuilder writes those fields back out, and equals and
 * hashCode are based on the same five values. The response class uses the same element name and
 * namespace but has the IQ type result.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import exam.ExamQueryRequestElement;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.packet.IQ;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ extends ExamQueryRequestElement {

    public SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        // Every instance is a get IQ, which is what separates it from the response that shares its
        // element name.
        this.setType(IQ.Type.get);
    }

    /**
     * Starting on a start tag, appends every TEXT event up to the END_TAG at the same depth, then
     * trims the result. Nested text is joined in, and the parser ends on that end tag; for <type>
     * lab </type> it returns "lab".
     */
    private java.lang.String getText(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                                java.io.IOException {
        final StringBuilder sb = new StringBuilder();
        final int startDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == org.xmlpull.v1.XmlPullParser.END_DOCUMENT || eventType == org.xmlpull.v1.XmlPullParser.END_TAG) &&
                startDepth >= parser.getDepth()) {
                break;
            }
            else {
                if (parser.getEventType() == org.xmlpull.v1.XmlPullParser.TEXT) {
                    sb.append(parser.getText());
                }
            }
        }
        return sb.toString().trim();
    }



    /**
     * Each branch requires the namespace to resolve to "". A matched tag is consumed by getText,
     * and a repeated tag overwrites the earlier value. Values are stored as raw strings with no
     * format check, so time values arrive exactly as sent, apart from the trimming.
     */
    private void parseTag(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                  java.io.IOException {
        
        final String ns = getNamespace(parser);
        final String name = parser.getName();
     
        
        
        if ("servicestarttimeto".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            mServiceStartTimeTo = string;
                      
        } else
        
        if ("type".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            mType = string;
                      
        } else
        
        if ("tenantid".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            mTenantId = string;
                      
        } else
        
        if ("servicestarttimefrom".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            mServiceStartTimeFrom = string;
                      
        } else
        
        if ("patientid".equals(name) && "".equals(ns)) {
            
            final java.lang.String string = getText(parser);
            mPatientId = string;
                      
        } else
        {
            // The unknown tag is not consumed, so stepThrough still visits its children.
            DebugLog.logError();
        }
    }

    private void setAttributes(
    
    org.xmlpull.v1.XmlPullParser parser
    
     ) {
    
        // The loop ends once i reaches the attribute count; each step moves i to whatever
        // XmlAttributes.readAttribute returns, and nothing is stored in this class.
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Sends every START_TAG inside the element to parseTag and stops at the END_TAG at the
     * starting depth.
     */
    private void stepThrough(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                         java.io.IOException {
        int eventType;
        final int startDepth = parser.getDepth();
        while (true) {
            eventType = parser.next();
            if ((eventType == org.xmlpull.v1.XmlPullParser.END_DOCUMENT || eventType == org.xmlpull.v1.XmlPullParser.END_TAG) &&
                startDepth >= parser.getDepth()) {
                break;
            }
            else if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG || eventType == org.xmlpull.v1.XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Needs the exact runtime class and then compares all five fields null-safely.
        if (obj == null || !SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(obj.getClass())) {
            return false;
        }
        SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ other = (SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ) obj;
        boolean result = true;
        result &= java.util.Objects.equals(mServiceStartTimeTo, other.mServiceStartTimeTo);
        result &= java.util.Objects.equals(mType, other.mType);
        result &= java.util.Objects.equals(mTenantId, other.mTenantId);
        result &= java.util.Objects.equals(mServiceStartTimeFrom, other.mServiceStartTimeFrom);
        result &= java.util.Objects.equals(mPatientId, other.mPatientId);
        
        return result;
    }

    /**
     * There are no attributes, so the start tag is closed right away. Each null field is left out,
     * and the others are written in the order shown.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(org.jivesoftware.smack.packet.IQ.IQChildElementXmlStringBuilder xml) {xml.rightAngleBracket();
                
        if (mServiceStartTimeTo != null) {
            xml.element("servicestarttimeto", mServiceStartTimeTo.toString());
        }
        if (mType != null) {
            xml.element("type", mType.toString());
        }
        if (mTenantId != null) {
            xml.element("tenantid", mTenantId.toString());
        }
        if (mServiceStartTimeFrom != null) {
            xml.element("servicestarttimefrom", mServiceStartTimeFrom.toString());
        }
        if (mPatientId != null) {
            xml.element("patientid", mPatientId.toString());
        }
        return xml;
    }

        
    /**
     * parseTag accepts a tag only when this returns "".
     */
    public java.lang.String getNamespace(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        if (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    public static final String ELEMENT_NAME = "xca_query_list";
    public static final String NAMESPACE = "xmpp:join:exam";

    

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies in each non-null field's hash, so two equal instances hash
        // alike.
        int result = 1;
        if (mServiceStartTimeTo != null) {
            result *= mServiceStartTimeTo.hashCode();
        }
        if (mType != null) {
            result *= mType.hashCode();
        }
        if (mTenantId != null) {
            result *= mTenantId.hashCode();
        }
        if (mServiceStartTimeFrom != null) {
            result *= mServiceStartTimeFrom.hashCode();
        }
        if (mPatientId != null) {
            result *= mPatientId.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                              java.io.IOException {
        // Exceptions are logged and not rethrown, which leaves any fields parsed before the
        // failure in place.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            DebugLog.logError();
        }
    }

     
    @Override
    public java.lang.String toXmlString() {
        return toXML("").toString();
    }
    
}
