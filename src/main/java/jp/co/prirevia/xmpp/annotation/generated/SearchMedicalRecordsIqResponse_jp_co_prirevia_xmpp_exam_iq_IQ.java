/*
 * Models a result IQ for xca_query_list in xmpp:join:exam: a list of medical record entries, one
 * for each xca_query child. parseElement passes over the attributes and then walks the children.
 * Each start tag goes through parseTag to parseChildElement, which creates a MedicalRecordElement,
 * lets it parse itself and appends it to mExams. Output, equals and hashCode all depend only on
 * mExams, and the static initializer registers the provider.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import exam.ExamQueryResponseElement;

import app.inject.emgcase.DebugLog;

import org.jivesoftware.smack.packet.IQ;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ extends ExamQueryResponseElement {

    public SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        this.setType(IQ.Type.result);
    }

    /**
     * Reads the trimmed text from the current start tag up to its matching end tag, with nested
     * text joined in.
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
     * Appends one record for each xca_query, in document order. The tag is accepted when its
     * namespace resolves to "" or to xmpp:join:exam, and any other tag is logged.
     */
    private void parseChildElement(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                               java.io.IOException {
        if (parser == null) {return;}
        final String ns = getNamespace(parser);
        final String name = parser.getName();
        if ("xca_query".equals(name) && ("".equals(ns) || ns.equals("xmpp:join:exam"))) {
            // AnnotationParserUtility supplies the instance, and the record then parses its own
            // content starting from this start tag.
            final jp.co.prirevia.xmpp.exam.element.MedicalRecordElement element = AnnotationParserUtility.getInstanceFor(jp.co.prirevia.xmpp.exam.element.MedicalRecordElement.class);
            element.parseElement(parser);
            
            mExams.add(element);
        } else {
            DebugLog.logError();
        }
    }


    private void parseTag(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                                  java.io.IOException {
        
        final String ns = getNamespace(parser);
        final String name = parser.getName();
     
        parseChildElement(parser);
        
        
    }

    private void setAttributes(
    
    org.xmlpull.v1.XmlPullParser parser
    
     ) {
    
        // Steps i by XmlAttributes.readAttribute until it reaches the attribute count; no
        // attribute is kept here.
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Every START_TAG inside the element reaches parseTag, and the loop stops at the END_TAG at
     * the starting depth.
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
        // Requires the exact runtime class, and two instances are equal when their mExams
        // collections are equal.
        if (obj == null || !SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(obj.getClass())) {
            return false;
        }
        SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ other = (SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ) obj;
        boolean result = true;
        result &= java.util.Objects.equals(mExams, other.mExams);
        
        return result;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(org.jivesoftware.smack.packet.IQ.IQChildElementXmlStringBuilder xml) {xml.rightAngleBracket();
        if (mExams != null) {
            
            for (jp.co.prirevia.xmpp.exam.element.MedicalRecordElement exam : mExams) {
               // Null entries are skipped; the others are appended as their own XML strings, in
               // iteration order.
               if (exam == null) { continue; }
               xml.append(exam.toXmlString());
            }
        }
        return xml;
    }

        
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
        // Returns 1 when mExams is null, and otherwise 1 times the collection's hash.
        int result = 1;
        if (mExams != null) {
            result *= mExams.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(org.xmlpull.v1.XmlPullParser parser) throws org.xmlpull.v1.XmlPullParserException,
                                                              java.io.IOException {
        // Errors are logged and not rethrown, so the records parsed before a failure stay in
        // mExams.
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
    
    static {
        // Runs once, at class initialization, and registers the provider for this element and
        // namespace.
        org.jivesoftware.smack.provider.ProviderManager.addIQProvider(SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider.ELEMENT_NAME,
                                                                      SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider.NAMESPACE,
                                                                      new SearchMedicalRecordsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider());
    }
}
