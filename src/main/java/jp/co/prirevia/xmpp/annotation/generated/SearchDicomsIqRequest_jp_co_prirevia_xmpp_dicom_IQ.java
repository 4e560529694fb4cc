/*
 * Represents a DICOM search query as a Smack IQ of type get, whose search child element holds
 * eight optional text parameters: accession, studydate, page, patientname, modality, tenantid,
 * patientid and per. getIQChildElementBuilder writes each non-null parameter as its own element in
 * that fixed order. parseElement reads them back through setAttributes, stepThrough, parseTag and
 * getText, accepting the children in any order. equals compares all eight fields and hashCode
 * multiplies their hashes, so the two stay consistent.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import chat.app.core.xmpp.dicom.SearchDicomsIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ extends SearchDicomsIqRequest {

    public static final String ELEMENT_NAME = "search";
    public static final String NAMESPACE = "xmpp:join:media:dicom";

    public SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ()
    {
        super(ELEMENT_NAME, NAMESPACE);
        // Type get marks the stanza as a query; the response class uses the same element name and
        // namespace with type result.
        setType(IQ.Type.get);
    }

    /**
     * Joins the text of the element and all its descendants until the end tag at the starting
     * depth, then trims it, so <page> 2 </page> yields "2".
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder stringBuilder = new StringBuilder();
        int initialDepth = parser.getDepth();
        do {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) {
                int currentDepth = parser.getDepth();
                if (initialDepth >= currentDepth) {
                    break;
                }
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                stringBuilder.append(parser.getText());
            }
        }while(true);
        return stringBuilder.toString().trim();
    }

    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();

         // Each child is matched by exact, case-sensitive name with an empty namespace, so <Page>
         // is skipped. An absent child leaves its field as it was. A repeated child overwrites the
         // earlier value, so <page>1</page><page>2</page> sets mPage to "2".
         if ("accession".equals(name) && "".equals(namespace)) {
            mAccession = getText(parser);
        } else if ("studydate".equals(name) && "".equals(namespace)) {
            mStudyDate = getText(parser);
        } else if ("page".equals(name) && "".equals(namespace)) {
            mPage = getText(parser);
        } else if ("patientname".equals(name) && "".equals(namespace)) {
            mPatientName = getText(parser);
        } else if ("modality".equals(name) && "".equals(namespace)) {
            mModality = getText(parser);
        } else if ("tenantid".equals(name) && "".equals(namespace)) {
            mTenantId = getText(parser);
        } else if ("patientid".equals(name) && "".equals(namespace)) {
            mPatientId = getText(parser);
        } else if ("per".equals(name) && "".equals(namespace)) {
            mPer = getText(parser);
        } else {
            // Unknown element
             ContentSerialiser.skip();
        }
    }

    /**
     * Steps over the attributes of the current element; none of them are mapped.
     */
    private void setAttributes(final XmlPullParser parser) {
        // With no attributes on the search element the helper is never called, and no field is set
        // here.
        for(int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextIndex(parser, i, i, i, 1)){
        }
    }

    /**
     * Used internally to call {@link #parseTag(XmlPullParser)} for all inner tags.
     */
    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Loops until the end tag at the search element's own depth. getText consumes each mapped
        // child through its end tag, so the next START_TAG seen here is the following sibling.
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT
                    || eventType == XmlPullParser.END_TAG) {
                int currentDepth = parser.getDepth();
                if (initialDepth >= currentDepth) {
                    return;
                }
            }
            switch(parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG: {
                    parseTag(parser);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        // The exact class match excludes subclasses. The fields are then compared null-safely one
        // by one, and the first difference returns false.
        if (other == null || !SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ.class.equals(other.getClass())) {
            return false;
        }
        SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ otherObject = (SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ) other;
        
        if (!Objects.equals(mAccession, otherObject.mAccession)) {
            return false;
        }
        
        if (!Objects.equals(mStudyDate, otherObject.mStudyDate)) {
            return false;
        }
        
        if (!Objects.equals(mPage, otherObject.mPage)) {
            return false;
        }
        
        if (!Objects.equals(mPatientName, otherObject.mPatientName)) {
            return false;
        }
        
        if (!Objects.equals(mModality, otherObject.mModality)) {
            return false;
        }
        
        if (!Objects.equals(mTenantId, otherObject.mTenantId)) {
            return false;
        }
        
        if (!Objects.equals(mPatientId, otherObject.mPatientId)) {
            return false;
        }
        
        if (!Objects.equals(mPer, otherObject.mPer)) {
            return false;
        }
        
        return true;
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        // Closes the opening search tag, then appends each non-null field in a fixed order,
        // whatever order it was parsed in. Example: mPage "2" and mPer "20" with all other fields
        // null give <page>2</page><per>20</per>.
        xml.rightAngleBracket();
        if (mAccession != null) {
            xml.element("accession", mAccession.toString());
        }
        if (mStudyDate != null) {
            xml.element("studydate", mStudyDate.toString());
        }
        if (mPage != null) {
            xml.element("page", mPage.toString());
        }
        if (mPatientName != null) {
            xml.element("patientname", mPatientName.toString());
        }
        if (mModality != null) {
            xml.element("modality", mModality.toString());
        }
        if (mTenantId != null) {
            xml.element("tenantid", mTenantId.toString());
        }
        if (mPatientId != null) {
            xml.element("patientid", mPatientId.toString());
        }
        if (mPer != null) {
            xml.element("per", mPer.toString());
        }
        return xml;
}


    /**
     * Returns the namespace of the current element, or an empty string if
     * no namespace is assigned to it.
     *
     * @return the namespace of the element
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Returns "" when the count at the current depth equals
        // XmlParserUtil.namespaceCountAtOffset(parser, -1); parseTag maps only children for which
        // this is "".
        if(parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountAtOffset(parser, -1)) {
            return "";
        }else{
            return parser.getNamespace();
        }
    }

    @Override
    public int hashCode() {
        // The product of the non-null field hashes, starting at 1, so all-null gives 1. The result
        // does not depend on which field holds which value: page "a" with per "b" hashes the same
        // as page "b" with per "a", 97 × 98 = 9506.
        int result = 1;
        
        if (mAccession != null) {
            result *= mAccession.hashCode();
        }
        
        if (mStudyDate != null) {
            result *= mStudyDate.hashCode();
        }
        
        if (mPage != null) {
            result *= mPage.hashCode();
        }
        
        if (mPatientName != null) {
            result *= mPatientName.hashCode();
        }
        
        if (mModality != null) {
            result *= mModality.hashCode();
        }
        
        if (mTenantId != null) {
            result *= mTenantId.hashCode();
        }
        
        if (mPatientId != null) {
            result *= mPatientId.hashCode();
        }
        
        if (mPer != null) {
            result *= mPer.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException{
        // Exceptions while reading are caught and passed to ContentSerialiser.skip(). Fields
        // parsed before the failure stay set, and the rest keep their previous values.
        try {
            setAttributes(parser);
            stepThrough(parser);
        }catch(final Exception e){
            ContentSerialiser.skip();
        }
    }

    @Override
    public String toXmlString() {
        // Renders the full iq stanza of type get through toXML with an empty enclosing namespace.
        return toXML("").toString();
    }
}
