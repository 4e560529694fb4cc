/*
 * Models a get-type IQ whose body holds up to six text fields, and converts it between XML and
 * those fields. parseElement reads the root's attributes and then walks the start tags inside the
 * root. For each start tag, parseTag matches six names in no namespace, stores that element's
 * trimmed text in an inherited field, and logs anything else. getIQChildElementBuilder writes the
 * non-null fields back as child elements, and equals and hashCode read the same six fields. Unlike
 * the response class, this class has no static block, so loading it registers no provider.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import exam.XcaRetrieveRequestBase;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ extends XcaRetrieveRequestBase {
        
    public static final String NAMESPACE = "xmpp:join:exam";
    public static final String ELEMENT_NAME = "xca_retrieve_oml";
    
    public GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(IQ.Type.get);
    }

    /**
     * Appends every text event until the end tag at the starting depth, including text inside
     * nested children, then trims the result; the parser is left on that end tag. Example:
     * <tenantid> ab <x>c</x> </tenantid> gives " ab " + "c" + " ", which trims to "ab c".
     */
    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        final int PARSER_DEPTH = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) && PARSER_DEPTH >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return text.toString().trim();
    }
    
    
    /**
     * Names must match exactly and the namespace must resolve to "", so a field qualified with the
     * exam namespace is logged rather than stored. A repeated element overwrites the earlier
     * value. Unmatched elements are not consumed, so stepThrough still visits their children.
     */
    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String elementName = parser.getName();
        if ("documentuniqueid".equals(elementName)
                && "".equals(namespace)) {
            mDocumentUniqueId = getText(parser);
        }
        else if ("servicestarttime".equals(elementName)
                && "".equals(namespace)) {
            mServiceStartTime = getText(parser);
        }
        else if ("repositoryuniqueid".equals(elementName)
                && "".equals(namespace)) {
            mRepositoryUniqueId = getText(parser);
        }
        else if ("tenantid".equals(elementName)
                && "".equals(namespace)) {
            mTenantId = getText(parser);
        }
        else if ("patientid".equals(elementName)
                && "".equals(namespace)) {
            mPatientId = getText(parser);
        }
        else if ("shareid".equals(elementName)
                && "".equals(namespace)) {
            mShareId = getText(parser);
        }
        else {
            DebugLog.log();
        }
    }
    
    private void setAttributes(XmlPullParser parser) {
        for(int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1));
    }
    
    /**
     * Stops at the root's own end tag, or at any end tag at or above the starting depth, or at the
     * end of the document. Each start tag the loop reaches, at any nesting level, goes to
     * parseTag; text elements are consumed there by getText.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        final int PARSER_DEPTH = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) && PARSER_DEPTH >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:
                    parseTag(parser);
                    break;
            }
        }
    }

    @Override public boolean equals(Object object) {
        boolean result = false;
        // Needs the exact class and compares only the six fields, with two nulls counting as
        // equal; the stanza id, type and addresses play no part.
        if (object != null && GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(object.getClass())) {
            GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ genObj = (GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ) object;
            result = true;
            result = result && Objects.equals(mDocumentUniqueId, genObj.mDocumentUniqueId);
            result = result && Objects.equals(mServiceStartTime, genObj.mServiceStartTime);
            result = result && Objects.equals(mRepositoryUniqueId, genObj.mRepositoryUniqueId);
            result = result && Objects.equals(mTenantId, genObj.mTenantId);
            result = result && Objects.equals(mPatientId, genObj.mPatientId);
            result = result && Objects.equals(mShareId, genObj.mShareId);
        }
        return result;
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder sb) {

        /* Close the opening tag. */
        sb.rightAngleBracket();
        // Each field is written only when it is non-null, and always in this fixed order, whatever
        // order the fields were parsed in.
        if (mDocumentUniqueId != null) {
                sb.element("documentuniqueid", mDocumentUniqueId.toString());}
        if (mServiceStartTime != null) {
                sb.element("servicestarttime", mServiceStartTime.toString());}
        if (mRepositoryUniqueId != null) {
                sb.element("repositoryuniqueid", mRepositoryUniqueId.toString());}
        if (mTenantId != null) {
                sb.element("tenantid", mTenantId.toString());}
        if (mPatientId != null) {
                sb.element("patientid", mPatientId.toString());}
        if (mShareId != null) {
                sb.element("shareid", mShareId.toString());}
        return sb;
    }
    
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        /* Check for an empty prefix */
        if (parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1)) {
            return "";
        } else {
            return parser.getNamespace();
        }
    }

    @Override
    public final void parseElement(XmlPullParser parser)
        throws XmlPullParserException, IOException {
        // Exceptions from either step are logged and not rethrown, so fields set before a failure
        // stay set and the caller sees no error.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e)
        {
            DebugLog.log();
        }
    }

    @Override public int hashCode() {
        int result = 1;
        // Multiplies the hashes of the non-null fields, starting from 1, and lets int overflow
        // wrap; a null field leaves the product unchanged. Example: with only tenantid "a" (97)
        // and patientid "b" (98) set, the result is 97 * 98 = 9506. Swapping the two values gives
        // the same number, which is allowed for unequal objects.
        result = (mDocumentUniqueId != null) ? 1 * mDocumentUniqueId.hashCode() : 1;
        result = (mServiceStartTime != null) ? result * mServiceStartTime.hashCode() : result;
        result = (mRepositoryUniqueId != null) ? result * mRepositoryUniqueId.hashCode() : result;
        result = (mTenantId != null) ? result * mTenantId.hashCode() : result;
        result = (mPatientId != null) ? result * mPatientId.hashCode() : result;
        result = (mShareId != null) ? result * mShareId.hashCode() : result;
        return result;
    }

    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
