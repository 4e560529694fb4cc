/*
 * Builds and parses an update_case IQ in the xmpp:join:tracker namespace, whose child elements
 * carry the fields of a case record. The constructor fixes the IQ type to set. parseElement walks
 * the IQ's children through stepThrough, which hands each start tag to parseTag. parseTag matches
 * the tag name, reads the element text with getText and stores it in the matching field,
 * converting four of the fields to Long. getIQChildElementBuilder writes the non-null fields back
 * under the same tag names, so a parsed request serializes to equivalent child elements.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tracker.UpdateCaseIqRequest;
import xml.XmlAttributes;
import xml.XmlNamespaces;

public final class UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ extends UpdateCaseIqRequest {
    public static final String ELEMENT_NAME = "update_case";
    public static final String NAMESPACE = "xmpp:join:tracker";

    /**
     * Passes the element name and namespace to the superclass and marks the request as an IQ of
     * type set.
     */
    public UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        this.setType(IQ.Type.set);
    }

    /**
     * Collects all TEXT under the current element, including text of nested children, and trims
     * it. It returns when the element's own end tag is reached, so the caller's loop continues
     * from there. For <weight> 60 </weight> the result is "60".
     */
    private String getText(final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        final StringBuilder result = new StringBuilder();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT:
                    result.append(parser.getText());
                    break;
            }
        }

        return result.toString().trim();
    }

    private void parseTag(final XmlPullParser parser)
            throws XmlPullParserException, IOException 
    {
        // A tag is matched only when both its name matches and getNamespace reports "". A
        // recognised name reported with any other namespace falls through to the final else
        // branch.
        final String tagNamespace = getNamespace(parser);
        final String tagName = parser.getName();

        if ("emgcaseid".equals(tagName) && "".equals(tagNamespace)) {
            this.mCaseId = getText(parser);
        } else if ("weight".equals(tagName) && "".equals(tagNamespace)) {
            this.mWeight = getText(parser);
        } else if ("nihss".equals(tagName) && "".equals(tagNamespace)) {
            this.mNihss = getText(parser);
        } else if ("contact".equals(tagName) && "".equals(tagNamespace)) {
            this.mContact = getText(parser);
        } else if ("hostgroupid".equals(tagName) && "".equals(tagNamespace)) {
            this.mHostGroupId = getText(parser);
        } else if ("patientid".equals(tagName) && "".equals(tagNamespace)) {
            this.mPatientId = getText(parser);
        } else if ("sex".equals(tagName) && "".equals(tagNamespace)) {
            // Text of an element holding a long.
            final String longText = this.getText(parser);
            // A value that is not a valid long, such as "M" or an empty body, is logged and leaves
            // mSex unchanged. The element has already been consumed by getText, so parsing goes on
            // with the next sibling.
            try {
                this.mSex = Long.parseLong(longText);
            } catch (NumberFormatException numberFormatException) {
                DebugLog.log();
            }
        } else if ("groupid".equals(tagName) && "".equals(tagNamespace)) {
            this.mGroupId = getText(parser);
        } else if ("tenantname".equals(tagName) && "".equals(tagNamespace)) {
            this.mTenantName = getText(parser);
        } else if ("onset".equals(tagName) && "".equals(tagNamespace)) {
            // Text of an element holding a long.
            final String longText = this.getText(parser);
            try {
                this.mOnSet = Long.parseLong(longText);
            } catch (NumberFormatException numberFormatException) {
                DebugLog.log();
            }
        } else if ("emgtype".equals(tagName) && "".equals(tagNamespace)) {
            // Text of an element holding a long.
            final String longText = this.getText(parser);
            try {
                this.mEmCaseType = Long.parseLong(longText);
            } catch (NumberFormatException numberFormatException) {
                DebugLog.log();
            }
        } else if ("tenantid".equals(tagName) && "".equals(tagNamespace)) {
            this.mTenantId = getText(parser);
        } else if ("age".equals(tagName) && "".equals(tagNamespace)) {
            this.mAge = getText(parser);
        } else if ("patienttype".equals(tagName) && "".equals(tagNamespace)) {
            // Text of an element holding a long.
            final String longText = this.getText(parser);
            try {
                this.mPatientType = Long.parseLong(longText);
            } catch (NumberFormatException numberFormatException) {
                DebugLog.log();
            }
        } else {
            // An unrecognised tag is logged but not skipped. stepThrough therefore visits its
            // child start tags as well, and a known name nested inside it is still stored.
            DebugLog.log();
        }
    }

    private void setAttributes(final XmlPullParser parser) {
        // No attribute is stored in a field here. The loop index is replaced by whatever
        // XmlAttributes.readAttribute returns, and the loop ends once that value reaches the
        // attribute count.
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    private void stepThrough(final XmlPullParser parser)
            throws XmlPullParserException, IOException 
    {
        // Runs from the IQ's own start tag to its matching end tag. Each known child is consumed
        // by parseTag through getText, so the parser returns here on that child's end tag, which
        // is deeper than initialDepth and does not stop the loop.
        final int initialDepth = parser.getDepth();
        while (true) {
            final int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT || eventType == XmlPullParser.END_TAG)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT: {
                    parseTag(parser);
                    break;
                }
                case XmlPullParser.START_TAG: {
                    parseTag(parser);
                    break;
                }
            }
        }
    }

    /** Standard overrides */

    @Override
    public boolean equals(final Object otherObject) {
        boolean equalValues = false;
        if (otherObject != null) {
            // Requires exactly this runtime class, then compares all fourteen fields with
            // Objects.equals, so two null values count as equal.
            if (UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(otherObject.getClass())) {
                final UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ other = (UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ) otherObject;
                equalValues = Objects.equals(this.mCaseId, other.mCaseId) &&
                        Objects.equals(this.mWeight, other.mWeight) &&
                        Objects.equals(this.mNihss, other.mNihss) &&
                        Objects.equals(this.mContact, other.mContact) &&
                        Objects.equals(this.mHostGroupId, other.mHostGroupId) &&
                        Objects.equals(this.mPatientId, other.mPatientId) &&
                        Objects.equals(this.mSex, other.mSex) &&
                        Objects.equals(this.mGroupId, other.mGroupId) &&
                        Objects.equals(this.mTenantName, other.mTenantName) &&
                        Objects.equals(this.mOnSet, other.mOnSet) &&
                        Objects.equals(this.mEmCaseType, other.mEmCaseType) &&
                        Objects.equals(this.mTenantId, other.mTenantId) &&
                        Objects.equals(this.mAge, other.mAge) &&
                        Objects.equals(this.mPatientType, other.mPatientType);
            }
        }

        return equalValues;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
        // Closes the opening update_case tag before the children are added. Each field is written
        // only when non-null, in a fixed order, and under the tag name parseTag reads. The Long
        // fields are written as their decimal text, so mSex 1 becomes <sex>1</sex>.
        xml.rightAngleBracket();
        if (this.mCaseId != null) {
            xml.element("emgcaseid", this.mCaseId.toString());
        }
        if (this.mWeight != null) {
            xml.element("weight", this.mWeight.toString());
        }
        if (this.mNihss != null) {
            xml.element("nihss", this.mNihss.toString());
        }
        if (this.mContact != null) {
            xml.element("contact", this.mContact.toString());
        }
        if (this.mHostGroupId != null) {
            xml.element("hostgroupid", this.mHostGroupId.toString());
        }
        if (this.mPatientId != null) {
            xml.element("patientid", this.mPatientId.toString());
        }
        if (this.mSex != null) {
            xml.element("sex", this.mSex.toString());
        }
        if (this.mGroupId != null) {
            xml.element("groupid", this.mGroupId.toString());
        }
        if (this.mTenantName != null) {
            xml.element("tenantname", this.mTenantName.toString());
        }
        if (this.mOnSet != null) {
            xml.element("onset", this.mOnSet.toString());
        }
        if (this.mEmCaseType != null) {
            xml.element("emgtype", this.mEmCaseType.toString());
        }
        if (this.mTenantId != null) {
            xml.element("tenantid", this.mTenantId.toString());
        }
        if (this.mAge != null) {
            xml.element("age", this.mAge.toString());
        }
        if (this.mPatientType != null) {
            xml.element("patienttype", this.mPatientType.toString());
        }

        return xml;
    }

    /** Attempts to get the namespace of the current tag. */

    public String getNamespace(final XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        final String namespace = xmlPullParser.getNamespaceCount(xmlPullParser.getDepth()) ==
                XmlNamespaces.namespaceCount(xmlPullParser, -1) ?
                "" :
                xmlPullParser.getNamespace();
        return namespace;
    }

    @Override
    public int hashCode() {
        // Multiplies the hash codes of the non-null fields into a starting value of 1, and int
        // overflow wraps. If only mSex is set to 2L, the result is 1 * 2 = 2.
        int result = 1;
        if (this.mCaseId != null) {
            result *= this.mCaseId.hashCode();
        }
        if (this.mWeight != null) {
            result *= this.mWeight.hashCode();
        }
        if (this.mNihss != null) {
            result *= this.mNihss.hashCode();
        }
        if (this.mContact != null) {
            result *= this.mContact.hashCode();
        }
        if (this.mHostGroupId != null) {
            result *= this.mHostGroupId.hashCode();
        }
        if (this.mPatientId != null) {
            result *= this.mPatientId.hashCode();
        }
        if (this.mSex != null) {
            result *= this.mSex.hashCode();
        }
        if (this.mGroupId != null) {
            result *= this.mGroupId.hashCode();
        }
        if (this.mTenantName != null) {
            result *= this.mTenantName.hashCode();
        }
        if (this.mOnSet != null) {
            result *= this.mOnSet.hashCode();
        }
        if (this.mEmCaseType != null) {
            result *= this.mEmCaseType.hashCode();
        }
        if (this.mTenantId != null) {
            result *= this.mTenantId.hashCode();
        }
        if (this.mAge != null) {
            result *= this.mAge.hashCode();
        }
        if (this.mPatientType != null) {
            result *= this.mPatientType.hashCode();
        }

        return result;
    }

    @Override
    public final void parseElement(final XmlPullParser parser)
            throws XmlPullParserException, IOException 
    {
        // Any exception from attribute reading or the child walk is logged and swallowed. The
        // request keeps whatever fields were filled before the failure.
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (final Exception exception) {
            DebugLog.log();
        }
    }

    @Override
    public String toXmlString() {
        // Delegates to the IQ's toXML with an empty argument, so the output comes from
        // getIQChildElementBuilder inside the IQ wrapper.
        return this.toXML("").toString();
    }
}
