/*
 * Maps an er_case XML element to and from the patient fields inherited from PatientRecord.
 * parseElement reads the attributes and then lets stepThrough walk the children. parseTag matches
 * each child start tag by local name in the empty namespace and stores its trimmed text, parsing
 * the numeric ones as Long. A tenantid child is handed to a TenantIdElement, and any other tag is
 * only logged. toXmlString writes the non-null fields back as child elements in a fixed order, and
 * equals and hashCode use that same field set.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import text.TextJoiner;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.tracker.element.TenantIdElement;

import app.tracker.data.PatientRecord;

import app.inject.emgcase.DebugLog;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Final, so the exact-class test in equals covers every instance of this type.
 */
public final class CaseElement_jp_co_prirevia_xmpp_tracker_element_Element extends PatientRecord {
    /**
     * The ELEMENT name.
     */
    public static final String ELEMENT_NAME = "er_case";

    /**
     * The NAMESPACE URI.
     */
    public static final String NAMESPACE = "";

    /**
     * Collects all character data up to the end tag that closes the element the parser is on,
     * including text inside nested children, and trims it; for <weight> 60 </weight> it returns
     * "60". It leaves the parser on that end tag, so the caller's loop resumes after the element.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        final StringBuilder b = new StringBuilder();
        // The element's own END_TAG reports this same depth as its start tag, and that is what
        // ends the loop.
        int originalDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            // At END_DOCUMENT the depth is 0, so the depth check below returns there as well
            // instead of reading past the end.
            if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) {
                if (originalDepth >= parser.getDepth()) {
                    return b.toString().trim();
                }
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                b.append(parser.getText());
            }

        }
    }

    /**
     * Fallback for child tags that parseTag does not recognise. A tenantid tag in the empty
     * namespace is parsed by a TenantIdElement from AnnotationParserUtility and replaces any
     * earlier mTenantId. Any other tag is only logged and not consumed, so tags nested inside it
     * are still dispatched by name on later stepThrough iterations.
     */
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) return;
        String namespace = getNamespace(parser);

        if ("tenantid".equals(parser.getName()) &&
            ("".equals(namespace)||
            namespace.equals(""))
         ) {
            TenantIdElement element = AnnotationParserUtility.getInstanceFor(TenantIdElement.class);
            element.parseElement(parser);
            mTenantId = element;
        } else {
             DebugLog.log();
        }
    }


    /**
     * Dispatches one child start tag by local name. A name only matches when getNamespace reports
     * the empty namespace, so the same tag inside a declared namespace falls through to
     * parseChildElement. String fields take getText's trimmed text as is, and a repeated tag
     * overwrites the earlier value.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
       String namespace = getNamespace(parser);
       String name = parser.getName();
        if ("emgcaseid".equals(name) && "".equals(namespace)) {

                mId=getText(parser);

        }
        else if ("weight".equals(name) && "".equals(namespace)) {

                mWeight=getText(parser);

        }
        else if ("nihss".equals(name) && "".equals(namespace)) {

                mNihss=getText(parser);

        }
        else if ("contact".equals(name) && "".equals(namespace)) {

                mContact=getText(parser);

        }
        else if ("groupname".equals(name) && "".equals(namespace)) {

                mGroupName=getText(parser);

        }
        else if ("permission".equals(name) && "".equals(namespace)) {

                // Numeric fields are parsed as decimal Long. On text like "abc", or on an empty
                // element, the NumberFormatException is logged and mTenantPermission keeps its
                // previous value.
                String text = getText(parser);
                try {
                    mTenantPermission = Long.parseLong(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else if ("groupjid".equals(name) && "".equals(namespace)) {

                mGroupJid=getText(parser);

        }
        else if ("patientid".equals(name) && "".equals(namespace)) {

                mPatientId=getText(parser);

        }
        else if ("sex".equals(name) && "".equals(namespace)) {

                mSex=getText(parser);

        }
        else if ("jid".equals(name) && "".equals(namespace)) {

                mJid=getText(parser);

        }
        else if ("tenantname".equals(name) && "".equals(namespace)) {

                mTenantName=getText(parser);

        }
        else if ("onset".equals(name) && "".equals(namespace)) {

                // Same rule as permission: a failed parse is logged and leaves mOnSet unchanged.
                String text = getText(parser);
                try {
                    mOnSet = Long.parseLong(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else if ("timestamp".equals(name) && "".equals(namespace)) {

                String text = getText(parser);
                try {
                    mTimestamp = Long.parseLong(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else if ("emgtype".equals(name) && "".equals(namespace)) {

                String text = getText(parser);
                try {
                    mEmCaseType = Long.parseLong(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else if ("age".equals(name) && "".equals(namespace)) {

                mAge=getText(parser);

        }
        else if ("patienttype".equals(name) && "".equals(namespace)) {

                String text = getText(parser);
                try {
                    mPatientType = Long.parseLong(text);
                } catch (NumberFormatException e) {
                     DebugLog.log();
                }


        }
        else {
            // Every unmatched name ends up here, tenantid included.
            parseChildElement(parser);
        }
    }

    /**
     * Walks the element's attributes through XmlAttributes.readAttribute, and the loop index
     * advances only by what that call returns. The call is not given this instance, so none of
     * this class's fields are set from attributes.
     */
    private void setAttributes(XmlPullParser parser) {
       for(int i = 0; i < parser.getAttributeCount(); ) {
           i = XmlAttributes.readAttribute(parser,  i,  i,  i, 1);
       }
    }

    /**
     * Advances through the element's content until reaching the end tag at or above the starting
     * depth, and hands each start tag to parseTag; TEXT events between children are skipped.
     * Because parseTag consumes recognised children through getText, their inner events never
     * reach this loop.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int originalDepth = parser.getDepth();
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) {
                if (parser.getDepth() <= originalDepth) {
                    return;
                }
            } else {
                switch (parser.getEventType()) {
                    // START_DOCUMENT falls through to the START_TAG case, so it is dispatched to
                    // parseTag as well.
                    case XmlPullParser.START_DOCUMENT:

                    case XmlPullParser.START_TAG:

                        parseTag(parser);
                        break;
                }
            }
        }
    }

    @Override
    public boolean equals(Object otherElement) {
        return otherElement != null &&
                CaseElement_jp_co_prirevia_xmpp_tracker_element_Element.class.equals(otherElement.getClass()) &&
               ((Objects.equals(this.mId, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mId)&&
                 Objects.equals(this.mWeight, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mWeight)&&
                 Objects.equals(this.mNihss, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mNihss)&&
                 Objects.equals(this.mContact, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mContact)&&
                 Objects.equals(this.mGroupName, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mGroupName)&&
                 Objects.equals(this.mTenantPermission, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mTenantPermission)&&
                 Objects.equals(this.mGroupJid, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mGroupJid)&&
                 Objects.equals(this.mPatientId, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mPatientId)&&
                 Objects.equals(this.mSex, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mSex)&&
                 Objects.equals(this.mJid, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mJid)&&
                 Objects.equals(this.mTenantName, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mTenantName)&&
                 Objects.equals(this.mOnSet, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mOnSet)&&
                 Objects.equals(this.mTimestamp, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mTimestamp)&&
                 Objects.equals(this.mEmCaseType, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mEmCaseType)&&
                 Objects.equals(this.mAge, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mAge)&&
                 Objects.equals(this.mPatientType, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mPatientType)&&
                 Objects.equals(this.mTenantId, ((CaseElement_jp_co_prirevia_xmpp_tracker_element_Element)otherElement).mTenantId)
                ));

    }

     public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // no namespace declared at this depth: treat as the empty namespace
        return parser.getNamespaceCount(parser.getDepth()) == XmlNamespaces.namespaceCount(parser, -1) ? "" : parser.getNamespace();
    }
    /**
     * Multiplies together the hash codes of the non-null fields, using the same set that equals
     * compares and skipping nulls, so equal instances hash alike. With only mId "a" (97) and mSex
     * "M" (77) set, the result is 97 * 77 = 7469; larger products wrap around as int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String porpertyString = null;
        result *= 1;
        porpertyString = this.mId;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mWeight;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mNihss;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mContact;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mGroupName;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        Long porpertyLong =  this.mTenantPermission;
        if (porpertyLong != null) {
            result *= porpertyLong.hashCode();
        }
        porpertyString = this.mGroupJid;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mPatientId;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mSex;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mJid;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyString = this.mTenantName;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyLong =  this.mOnSet;
        if (porpertyLong != null) {
            result *= porpertyLong.hashCode();
        }
        porpertyLong =  this.mTimestamp;
        if (porpertyLong != null) {
            result *= porpertyLong.hashCode();
        }
        porpertyLong =  this.mEmCaseType;
        if (porpertyLong != null) {
            result *= porpertyLong.hashCode();
        }
        porpertyString = this.mAge;
        if (porpertyString != null) {
            result *= porpertyString.hashCode();
        }
        porpertyLong =  this.mPatientType;
        if (porpertyLong != null) {
            result *= porpertyLong.hashCode();
        }
        TenantIdElement porpertyTenantIdElement =  this.mTenantId;
        if (porpertyTenantIdElement != null) {
            result *= porpertyTenantIdElement.hashCode();
        }
        return result;
    }

/**
 * Entry point, called with the parser on the er_case start tag: attributes are read first, then
 * the children. Any exception, including the declared parser and I/O ones, is logged and
 * swallowed. The caller therefore gets no error, and the instance keeps whatever fields were set
 * before the failure.
 */
@Override
public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    try {
        setAttributes(parser);
        stepThrough(parser);
    } catch(Exception e) {
        DebugLog.log();
    }
}

    /**
     * Serialises the non-null fields as unprefixed child elements in a fixed order, escaping text
     * with Smack's StringUtils.escapeForXml. Numeric fields go through toString, so an mOnSet of
     * 42 becomes <onset>42</onset>. Every tag written here is one parseTag recognises, though text
     * read back is trimmed.
     */
    @Override

    public String toXmlString() {
        // The conditional yields "" in both branches, so the second piece passed to
        // TextJoiner.open carries no namespace declaration.
        final StringBuilder sb = TextJoiner.open("<" + ELEMENT_NAME + " " + (NAMESPACE != null ? "" : ""), ">");

        if (mId!=null) {

            sb.append("<emgcaseid>").append(StringUtils.escapeForXml(mId)).append("</emgcaseid>");

        }
        if (mWeight!=null) {

            sb.append("<weight>").append(StringUtils.escapeForXml(mWeight)).append("</weight>");

        }
        if (mNihss!=null) {

            sb.append("<nihss>").append(StringUtils.escapeForXml(mNihss)).append("</nihss>");

        }
        if (mContact!=null) {

            sb.append("<contact>").append(StringUtils.escapeForXml(mContact)).append("</contact>");

        }
        if (mGroupName!=null) {

            sb.append("<groupname>").append(StringUtils.escapeForXml(mGroupName)).append("</groupname>");

        }
        if (mTenantPermission!=null) {

            sb.append("<permission>");
            sb.append(StringUtils.escapeForXml(mTenantPermission.toString()));
            sb.append("</permission>");

        }
        if (mGroupJid!=null) {

            sb.append("<groupjid>").append(StringUtils.escapeForXml(mGroupJid)).append("</groupjid>");

        }
        if (mPatientId!=null) {

            sb.append("<patientid>").append(StringUtils.escapeForXml(mPatientId)).append("</patientid>");

        }
        if (mSex!=null) {

            sb.append("<sex>").append(StringUtils.escapeForXml(mSex)).append("</sex>");

        }
        if (mJid!=null) {

            sb.append("<jid>").append(StringUtils.escapeForXml(mJid)).append("</jid>");

        }
        if (mTenantName!=null) {

            sb.append("<tenantname>").append(StringUtils.escapeForXml(mTenantName)).append("</tenantname>");

        }
        if (mOnSet!=null) {

            sb.append("<onset>");
            sb.append(StringUtils.escapeForXml(mOnSet.toString()));
            sb.append("</onset>");

        }
        if (mTimestamp!=null) {

            sb.append("<timestamp>");
            sb.append(StringUtils.escapeForXml(mTimestamp.toString()));
            sb.append("</timestamp>");

        }
        if (mEmCaseType!=null) {

            sb.append("<emgtype>");
            sb.append(StringUtils.escapeForXml(mEmCaseType.toString()));
            sb.append("</emgtype>");

        }
        if (mAge!=null) {

            sb.append("<age>").append(StringUtils.escapeForXml(mAge)).append("</age>");

        }
        if (mPatientType!=null) {

            sb.append("<patienttype>");
            sb.append(StringUtils.escapeForXml(mPatientType.toString()));
            sb.append("</patienttype>");

        }
        // mTenantId supplies its own markup through its toXmlString. It is appended here without
        // escaping, after all the plain fields.
        if (mTenantId!=null) {
            if (null!=mTenantId) {

                sb.append(mTenantId.toXmlString());

            }

        }

        // The opening and closing tags both come from ELEMENT_NAME.
        sb.append("</" + ELEMENT_NAME + ">");
        return sb.toString();
    }

    /**
     * Returns the XML form, so logging an instance or concatenating it into a string shows the
     * full element.
     */
    @Override
    public String toString() {
        return toXmlString();
    }
}
