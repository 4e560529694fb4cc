/*
 * Reads and writes a case_register extension element in the xmpp:join:group namespace, whose
 * children carry case, patient, group and tenant values stored in the inherited EmgCaseFields
 * fields. Initializing the class registers the companion provider with Smack's ProviderManager for
 * that element name and namespace. The provider then creates an instance and calls parseElement.
 * parseElement walks the start tag's attributes, and stepThrough passes each nested start tag to
 * parseTag, which stores trimmed text or a parsed long for each known child name. toXmlString
 * writes the same fields back with the namespace declared, and toXML, toString, equals and
 * hashCode all build on those fields.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.emergency.EmgCaseFields;
import app.inject.emgcase.DebugLog;
import text.TextJoiner;
import xml.XmlAttributes;
import xml.XmlNamespaces;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension
    extends EmgCaseFields
{

    static {
        // register the extension provider
        ProviderManager.addExtensionProvider("case_register", "xmpp:join:group",
                new CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_ExtensionProvider());
    }

    /**
     * This is a compile-time constant, so reading it does not initialize the class. The static
     * provider registration only runs on real initialization, such as the first construction.
     */
    public final static String ELEMENT_NAME = "case_register";

    /**
     * Written as the xmlns value by toXmlString and returned by getNamespace(); it must match the
     * namespace in the static registration and in the provider.
     */
    public final static String NAMESPACE = "xmpp:join:group";

    public CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension()
    {
        super();
    }

    /**
     * Returns the trimmed text between the current start tag and its own end tag, nested
     * children's text included, and leaves the parser on that end tag; "<age> 70 </age>" yields
     * "70".
     */
    private String getText(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        int startDepth = parser.getDepth();
        StringBuilder sb = new StringBuilder();
        do {
            int eventType = parser.next();
            // Nested end tags are deeper than startDepth, so only this element's own end tag or
            // the end of input ends the loop.
            if ((eventType == XmlPullParser.END_DOCUMENT
                || eventType == XmlPullParser.END_TAG)
                    && startDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.TEXT:
                    sb.append(parser.getText());
                default:
                // Do nothing
            }
        }
        while (true);
        return sb.toString().trim();
    }

    /**
     * Dispatches on the child's local name and reads it only when getNamespace gives "" for it. A
     * child in another namespace, or with an unknown name, is logged and left unread. stepThrough
     * then descends into it, so a known tag nested inside is still picked up.
     */
    private void parseTag(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        String tagNamespace = getNamespace(parser);
        String tagName = parser.getName();
        // The tag name differs from the field here: emgcaseid fills mId, and toXmlString writes
        // mId back under the same tag.
        if ("emgcaseid".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                // String children are stored as trimmed text with no format check, so an empty
                // element stores "" instead of leaving the field unchanged.
                mId = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("weight".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mWeight = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("nihss".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mNihss = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("contact".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mContact = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("groupname".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mGroupName = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("permission".equals(tagName)) {
            // permission fills mTenantPermission. Text that is not a whole number, such as "" or
            // "3.5", is logged and the field keeps its previous value.
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    mTenantPermission = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("patientid".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mPatientId = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("sex".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    // sex is read as a long, so "1" parses but text such as "M" is only logged and
                    // the field is left as it was.
                    mSex = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("groupid".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mGroupId = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("jid".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mJid = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("tenantname".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mTenantName = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("onset".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    // Values outside the long range fail Long.parseLong like non-numeric text and
                    // are logged without changing mOnSet.
                    mOnSet = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("timestamp".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    mTimestamp = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("emgtype".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    // emgtype fills mEmCaseType; a parse failure leaves the field as it was.
                    mEmCaseType = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else if ("tenantid".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mTenantId = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("age".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                mAge = str;
            }
            else {
                DebugLog.log();
            }
        }
        else if ("patienttype".equals(tagName)) {
            if ("".equals(tagNamespace)) {
                String str = getText(parser);
                try {
                    mPatientType = Long.parseLong(str);
                }
                catch (NumberFormatException e) {
                    DebugLog.log();
                }
            }
            else {
                DebugLog.log();
            }
        }
        else {
            // Unknown child names are only logged. Because the loop keeps going, their contents
            // are skipped unless they contain known tags.
            DebugLog.log();
        }
    }

    /**
     * Must run first, while the parser is still on the case_register start tag, because
     * getAttributeCount refers to the current start tag.
     */
    private void setAttributes(XmlPullParser parser)
    {
        // the helper handles the attribute at i and yields the next index
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 0x1)) {
        }
    }

    /**
     * Dispatches every start tag below the starting depth to parseTag. It stops at that element's
     * own end tag or at the end of the document.
     */
    private void stepThrough(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        int startDepth = parser.getDepth();
        do {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT
                || eventType == XmlPullParser.END_TAG)
                    && startDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:
                    parseTag(parser);
                    break;
                case XmlPullParser.END_TAG:
                case XmlPullParser.TEXT:
                default:
                // Do nothing
            }
        }
        while (true);
    }

    /**
     * Only an object of exactly this class can match. Every field that parseTag fills is compared
     * with Objects.equals, so two null fields match. A field added to parseTag must also be added
     * here, in hashCode and in toXmlString.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = false;
        if (obj != null
            && CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension.class.equals(obj.getClass())) {
            CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension element
                = ((CaseRegisterExtension_jp_co_prirevia_xmpp_tracker_extension_Extension) obj);
            isEqual = true;
            isEqual = isEqual && Objects.equals(mId, element.mId);
            isEqual = isEqual && Objects.equals(mWeight, element.mWeight);
            isEqual = isEqual && Objects.equals(mNihss, element.mNihss);
            isEqual = isEqual && Objects.equals(mContact, element.mContact);
            isEqual = isEqual && Objects.equals(
                mGroupName,
                element.mGroupName);
            isEqual = isEqual && Objects.equals(
                mTenantPermission,
                element.mTenantPermission);
            isEqual = isEqual && Objects.equals(
                mPatientId,
                element.mPatientId);
            isEqual = isEqual && Objects.equals(mSex, element.mSex);
            isEqual = isEqual && Objects.equals(mGroupId, element.mGroupId);
            isEqual = isEqual && Objects.equals(mJid, element.mJid);
            isEqual = isEqual && Objects.equals(
                mTenantName,
                element.mTenantName);
            isEqual = isEqual && Objects.equals(mOnSet, element.mOnSet);
            isEqual = isEqual && Objects.equals(
                mTimestamp,
                element.mTimestamp);
            isEqual = isEqual && Objects.equals(
                mEmCaseType,
                element.mEmCaseType);
            isEqual = isEqual && Objects.equals(
                mTenantId,
                element.mTenantId);
            isEqual = isEqual && Objects.equals(mAge, element.mAge);
            isEqual = isEqual && Objects.equals(
                mPatientType,
                element.mPatientType);
        }
        return isEqual;
    }

    /**
     * Separate from the no-argument getNamespace(), which returns the constant. This one inspects
     * the current element: when its in-scope declarations equal the helper's count for -1 it
     * returns "", otherwise the parser's namespace URI.
     */
    public String getNamespace(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        String namespace;
        int declaredNamespaces = parser.getNamespaceCount(parser
            .getDepth());
        int inheritedNamespaces = XmlNamespaces
            .namespaceCount(parser, -1);
        if (declaredNamespaces == inheritedNamespaces) {
            // This element does not declare any own namespace.
            namespace = "";
        }
        else {
            // This element declares its own namespace.
            namespace = parser.getNamespace();
        }
        return namespace;
    }

    /**
     * Multiplies the hash codes of the non-null fields, so a null field counts as a factor of 1.
     * Example: with only mSex = 2L (hash 2) and mAge = "7" (hash 55) set, the result is 1 × 2 × 55
     * = 110.
     */
    @Override
    public int hashCode()
    {
        int result = 1;
        if (mId != null) {
            result *= mId.hashCode();
        }
        if (mWeight != null) {
            result *= mWeight.hashCode();
        }
        if (mNihss != null) {
            result *= mNihss.hashCode();
        }
        if (mContact != null) {
            result *= mContact.hashCode();
        }
        if (mGroupName != null) {
            result *= mGroupName.hashCode();
        }
        if (mTenantPermission != null) {
            result *= mTenantPermission.hashCode();
        }
        if (mPatientId != null) {
            result *= mPatientId.hashCode();
        }
        if (mSex != null) {
            result *= mSex.hashCode();
        }
        if (mGroupId != null) {
            result *= mGroupId.hashCode();
        }
        if (mJid != null) {
            result *= mJid.hashCode();
        }
        if (mTenantName != null) {
            result *= mTenantName.hashCode();
        }
        if (mOnSet != null) {
            result *= mOnSet.hashCode();
        }
        if (mTimestamp != null) {
            result *= mTimestamp.hashCode();
        }
        if (mEmCaseType != null) {
            result *= mEmCaseType.hashCode();
        }
        if (mTenantId != null) {
            result *= mTenantId.hashCode();
        }
        if (mAge != null) {
            result *= mAge.hashCode();
        }
        if (mPatientType != null) {
            result *= mPatientType.hashCode();
        }
        return result;
    }

    /**
     * Any exception, parser and I/O errors included, is logged and swallowed, so the caller gets
     * an object holding whatever fields were filled before the failure.
     */
    @Override
    public final void parseElement(XmlPullParser parser)
        throws XmlPullParserException,
            IOException
    {
        try {
            // Parse the element's attributes
            setAttributes(parser);
            stepThrough(parser);
        }
        catch (Exception e) {
            DebugLog.log();
        }
    }

    /**
     * Declares NAMESPACE in the opening tag and writes children in a fixed order, whatever their
     * order was on input. Null fields are skipped and each value is escaped.
     */
    @Override
    public String toXmlString()
    {
        StringBuilder sb = TextJoiner.join("<"
            + ELEMENT_NAME + " ", "xmlns=\"" + NAMESPACE + "\" ", ">");
        if (mId != null) {
            sb.append("<emgcaseid>").append(StringUtils.escapeForXml(mId)).append("</emgcaseid>");
        }
        if (mWeight != null) {
            sb.append("<weight>").append(StringUtils.escapeForXml(mWeight)).append("</weight>");
        }
        if (mNihss != null) {
            sb.append("<nihss>").append(StringUtils.escapeForXml(mNihss)).append("</nihss>");
        }
        if (mContact != null) {
            sb.append("<contact>").append(StringUtils.escapeForXml(mContact)).append("</contact>");
        }
        if (mGroupName != null) {
            sb.append("<groupname>").append(StringUtils.escapeForXml(mGroupName)).append("</groupname>");
        }
        if (mTenantPermission != null) {
            // Long fields are written with toString, so the text written reads back with
            // Long.parseLong; for example, mSex 2 becomes "<sex>2</sex>".
            sb.append("<permission>").append(StringUtils.escapeForXml(
                mTenantPermission.toString())).append("</permission>");
        }
        if (mPatientId != null) {
            sb.append("<patientid>").append(StringUtils.escapeForXml(mPatientId)).append("</patientid>");
        }
        if (mSex != null) {
            sb.append("<sex>").append(StringUtils.escapeForXml(
                mSex.toString())).append("</sex>");
        }
        if (mGroupId != null) {
            sb.append("<groupid>").append(StringUtils.escapeForXml(mGroupId)).append("</groupid>");
        }
        if (mJid != null) {
            sb.append("<jid>").append(StringUtils.escapeForXml(mJid)).append("</jid>");
        }
        if (mTenantName != null) {
            sb.append("<tenantname>").append(StringUtils.escapeForXml(mTenantName)).append("</tenantname>");
        }
        if (mOnSet != null) {
            sb.append("<onset>").append(StringUtils.escapeForXml(mOnSet
                .toString())).append("</onset>");
        }
        if (mTimestamp != null) {
            sb.append("<timestamp>").append(StringUtils.escapeForXml(
                mTimestamp.toString())).append("</timestamp>");
        }
        if (mEmCaseType != null) {
            sb.append("<emgtype>").append(StringUtils.escapeForXml(
                mEmCaseType.toString())).append("</emgtype>");
        }
        if (mTenantId != null) {
            sb.append("<tenantid>").append(StringUtils.escapeForXml(mTenantId)).append("</tenantid>");
        }
        if (mAge != null) {
            sb.append("<age>").append(StringUtils.escapeForXml(mAge)).append("</age>");
        }
        if (mPatientType != null) {
            sb.append("<patienttype>").append(StringUtils.escapeForXml(
                mPatientType.toString())).append("</patienttype>");
        }
        sb.append("</" + ELEMENT_NAME + ">");
        return sb.toString();
    }

    /**
     * Ignores enclosingNamespace and always writes the xmlns attribute, even when the enclosing
     * element already uses the same namespace.
     */
    @Override
    public String toXML(String enclosingNamespace)
    {
        return toXmlString();
    }

    /**
     * These two getters give Smack the same element name and namespace under which the static
     * block registers the provider.
     */
    @Override
    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace()
    {
        return NAMESPACE;
    }

    @Override
    public String toString()
    {
        return toXmlString();
    }
}
