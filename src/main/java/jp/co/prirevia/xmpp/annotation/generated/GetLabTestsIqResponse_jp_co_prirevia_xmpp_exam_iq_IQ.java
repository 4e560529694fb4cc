/*
 * Models a result-type IQ carrying a service start time, a hospital name and a list of lab test
 * groups, and converts it between XML and objects. Initializing the class registers a provider for
 * the same element and namespace the request class uses. parseElement reads the root's attributes
 * and then walks the start tags inside the root. In that walk, parseTag stores the two text
 * fields, and parseChildElement turns each "group" into a LabTestElement appended to mGroup.
 * Output writes the text fields first and the groups last, and equals and hashCode read all three
 * fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import exam.XcaRetrieveResponseBase;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import jp.co.prirevia.xmpp.exam.element.LabTestElement;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ extends XcaRetrieveResponseBase {
        
    public static final String NAMESPACE = "xmpp:join:exam";
    public static final String ELEMENT_NAME = "xca_retrieve_oml";
    
    static {
        // Runs only when the class is initialized, for example by its constructor; reading the
        // compile-time constants does not trigger it. Registration is keyed by ELEMENT_NAME and
        // NAMESPACE alone, so it covers any stanza with this pair.
        ProviderManager.addIQProvider(ELEMENT_NAME,NAMESPACE,new GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IqProvider());
    }
        
    public GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ() {
        super(ELEMENT_NAME,NAMESPACE);
        setType(IQ.Type.result);
    }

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
     * Accepts "group" in no namespace or in NAMESPACE, parses it with a new LabTestElement, and
     * appends the result, so mGroup must already exist. Other tags are only logged.
     */
    private void parseChildElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser == null) return;
        String namespace = getNamespace(parser);
        if ("group".equals(parser.getName())
                && ("".equals(namespace)|| namespace.equals(NAMESPACE))) {
            LabTestElement instance = AnnotationParserUtility.getInstanceFor(LabTestElement.class);
            instance.parseElement(parser);
            mGroup.add(instance);
        } else {
            DebugLog.log();
        }
    }
    
    /**
     * The two text fields match only when the namespace resolves to "". A namespaced or unknown
     * tag falls through to parseChildElement, where anything other than "group" is logged. A
     * repeated text element overwrites the earlier value.
     */
    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String elementName = parser.getName();
        if ("servicestarttime".equals(elementName)
                && "".equals(namespace)) {
            mServiceStartTime = getText(parser);
        }
        else if ("hospitalname".equals(elementName)
                && "".equals(namespace)) {
            mHospitalName = getText(parser);
        }
        else {
            parseChildElement(parser);
        }
    }
    
    private void setAttributes(XmlPullParser parser) {
        for(int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1));
    }
    
    /**
     * Runs until the root's own end tag or the end of the document, sending each start tag it
     * reaches to parseTag; tags consumed by getText or by a group's own parser do not come back
     * here.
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
        if (object != null && GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ.class.equals(object.getClass())) {
            GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ genObj = (GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ) object;
            result = true;
            result = result && Objects.equals(mServiceStartTime, genObj.mServiceStartTime);
            result = result && Objects.equals(mHospitalName, genObj.mHospitalName);
            result = result && Objects.equals(mGroup, genObj.mGroup);
        }
        return result;
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder sb) {

        /* Close the opening tag. */
        sb.rightAngleBracket();
        if (mServiceStartTime != null) {
                sb.element("servicestarttime", mServiceStartTime.toString());}
        if (mHospitalName != null) {
                sb.element("hospitalname", mHospitalName.toString());}
        // Groups follow the text fields, in list order, as their own toXmlString output; null
        // entries are skipped and a null list adds nothing.
        if (mGroup != null) {
            for(LabTestElement obj : mGroup) {
                if (obj == null) continue;
                sb.append(obj.toXmlString());
            }
        }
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
        // Exceptions are logged and not rethrown, so the caller receives whatever fields and
        // groups were filled before the failure.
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
        // wrap. Example: with only hospitalname "a" (97) set, the result is 97; adding a group
        // list whose hash is 2 gives 194.
        result = (mServiceStartTime != null) ? 1 * mServiceStartTime.hashCode() : 1;
        result = (mHospitalName != null) ? result * mHospitalName.hashCode() : result;
        result = (mGroup != null) ? result * mGroup.hashCode() : result;
        return result;
    }

    @Override
    public String toXmlString() {
        return toXML("").toString();
    }
}
