/*
 * Models a get IQ whose share element in xmpp:join:phr carries three attributes (patientid,
 * tenantid and studyinstanceuid) and no child content. parseElement reads those attributes in
 * setAttributes, then runs stepThrough only to move the parser past the element's end.
 * getIQChildElementBuilder writes whichever attributes are set before closing the opening tag.
 * equals and hashCode cover the same three fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.chat.xmpp.packet.health.CreatePhrShareTokenIqRequest;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class CreatePhrShareTokenIqRequest_jp_co_prirevia_xmpp_phr_IQ extends CreatePhrShareTokenIqRequest {
    public static final String ELEMENT_NAME = "share";

    public static final String NAMESPACE = "xmpp:join:phr";

    /**
     * Fixes the IQ type to get.
     */
    public CreatePhrShareTokenIqRequest_jp_co_prirevia_xmpp_phr_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        this.setType(Type.get);
    }

    /**
     * Appends TEXT events until the end tag at the starting depth and returns them trimmed,
     * leaving the parser on that end tag.
     */
    private String getText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder textBuilder = new StringBuilder();
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                textBuilder.append(parser.getText());
            }
        }

        return textBuilder.toString().trim();
    }

    /**
     * Each attribute is matched by its exact name. An unrecognised one goes to handleUnexpected
     * and the loop moves on to the next, and a repeated name overwrites the earlier value.
     */
    private void setAttributes(final XmlPullParser parser) {
        for (int _xx_iterator = 0; _xx_iterator < parser.getAttributeCount(); _xx_iterator++) {
            final String attributeName = parser.getAttributeName(_xx_iterator);
            final String attributeValue = parser.getAttributeValue(_xx_iterator);

            if ("patientid".equals(attributeName)) {
                mPatientId = attributeValue;
            } else if ("tenantid".equals(attributeName)) {
                mTenantId = attributeValue;
            } else if ("studyinstanceuid".equals(attributeName)) {
                mStudyInstanceUid = attributeValue;
            } else {
                ContentSerialiser.handleUnexpected();
            }
        }
    }

    /**
     * Reads events until the end tag at the starting depth or end of document and keeps none of
     * them, so any child elements or text are passed over and the parser ends on the share
     * element's closing tag.
     */
    private void stepThrough(final XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG) && initialDepth >= parser.getDepth()) {
                break;
            }

            parser.getEventType();
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // Exact class match; all three attribute fields must be pairwise equal or both null.
        if (obj != null && CreatePhrShareTokenIqRequest_jp_co_prirevia_xmpp_phr_IQ.class.equals(obj.getClass())) {
            final CreatePhrShareTokenIqRequest_jp_co_prirevia_xmpp_phr_IQ objCast = (CreatePhrShareTokenIqRequest_jp_co_prirevia_xmpp_phr_IQ) obj;
            return Objects.equals(this.mPatientId, objCast.mPatientId) && Objects.equals(this.mTenantId, objCast.mTenantId) && Objects.equals(this.mStudyInstanceUid, objCast.mStudyInstanceUid);
        }
        return false;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        // Attributes must be appended before rightAngleBracket closes the opening tag. A null
        // field is left out, so with only tenantid set, only that attribute appears.
        if (mPatientId != null) {
            final Object fieldValue = mPatientId;
            xml.attribute("patientid", fieldValue.toString());
        }

        if (mTenantId != null) {
            final Object fieldValue = mTenantId;
            xml.attribute("tenantid", fieldValue.toString());
        }

        if (mStudyInstanceUid != null) {
            final Object fieldValue = mStudyInstanceUid;
            xml.attribute("studyinstanceuid", fieldValue.toString());
        }
        // Closing the tag after the attributes leaves the element's body empty, since this request
        // carries nothing else.
        xml.rightAngleBracket();
        return xml;
    }

    public String getNamespace(final XmlPullParser parser) throws XmlPullParserException, IOException {
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceMarker(parser, -1) ? "" : parser.getNamespace();
    }

    @Override
    public int hashCode() {
        // Multiplies the hashes of the non-null fields into 1. For example, hashes 3 and 5 for
        // patientid and tenantid, with studyinstanceuid null, give 15.
        int result = 1;
        if (mPatientId != null) {
            final Object fieldValue = mPatientId;
            result *= fieldValue.hashCode();
        }

        if (mTenantId != null) {
            final Object fieldValue = mTenantId;
            result *= fieldValue.hashCode();
        }

        if (mStudyInstanceUid != null) {
            final Object fieldValue = mStudyInstanceUid;
            result *= fieldValue.hashCode();
        }
        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Errors from reading attributes or stepping through the element are caught and sent to
        // handleUnexpected instead of propagating.
        try {
            this.setAttributes(parser);
            this.stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.handleUnexpected();
        }
    }

    @Override
    public String toXmlString() {
        // Renders the complete IQ via toXML with an empty argument.
        return this.toXML("").toString();
    }
}
