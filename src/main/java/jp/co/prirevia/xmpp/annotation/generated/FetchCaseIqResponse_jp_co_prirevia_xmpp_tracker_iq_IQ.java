/*
 * Builds and parses the result-type IQ for a "case" element in "xmpp:join:tracker" whose sixteen
 * text or numeric child fields and one nested tenant id element are inherited from
 * PatientCaseElement. parseElement passes over the start tag's attributes, then stepThrough walks
 * the children. parseTag maps each known plain child name to a field, reading text through getText
 * and converting six of them with Long.parseLong, and hands any other name to parseChildElement,
 * which builds a TenantIdElement for "tenantid". getIQChildElementBuilder writes the same fields
 * back under the same child names. Loading the class registers a provider for this element and
 * namespace with Smack's ProviderManager.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import app.inject.emgcase.DebugLog;

import java.io.IOException;
import java.util.Objects;

import jp.co.prirevia.xmpp.tracker.element.TenantIdElement;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xml.XmlAttributes;
import xml.XmlNamespaces;

import xmpp.element.PatientCaseElement;

public final class FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ extends PatientCaseElement {
    public final static String ELEMENT_NAME = "case";
    public final static String NAMESPACE = "xmpp:join:tracker";

    /**
     * The element name and namespace equal those of the get request; only the IQ type, fixed to
     * result here, differs between the two classes.
     */
    public FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.result);
    }

    /**
     * Reads from the current start tag to its own end tag, trimming the joined text, so <weight>
     * 60 </weight> yields "60" and the parser rests on </weight>.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder txt = new StringBuilder();
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT ||
                    eventType == XmlPullParser.END_TAG) &&
                    initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                txt.append(parser.getText());
            }
        }
        return txt.toString().trim();
    }

    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlAttributes.readAttribute(parser, i, i, i, 1)) {
        }
    }

    /**
     * Reached only for start tags that parseTag did not match; a null parser returns at once and
     * leaves every field untouched.
     */
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (null == parser) {
            return;
        }

        String namespace = getNamespace(parser);
        String name = parser.getName();

        // Unlike the plain fields, "tenantid" is also accepted in this class's own namespace. A
        // TenantIdElement from AnnotationParserUtility parses the tag, and the result replaces any
        // earlier mTenantId.
        if ("tenantid".equals(name) && ("".equals(namespace) || namespace.equals(NAMESPACE))) {
            final TenantIdElement tenantIdElement = AnnotationParserUtility.getInstanceFor(TenantIdElement.class);
            tenantIdElement.parseElement(parser);
            mTenantId = tenantIdElement;
            return;
        }
        DebugLog.trace();
    }

    /**
     * Each branch requires an empty resolved namespace and returns after storing its value, so a
     * repeated child overwrites the value read before it.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String name = parser.getName();

        // The "emgcaseid" child fills mId here, whereas the request class stores the same child in
        // mCaseId.
        if ("emgcaseid".equals(name) && "".equals(namespace)) {
            mId = getText(parser);
            return;
        }

        if ("weight".equals(name) && "".equals(namespace)) {
            mWeight = getText(parser);
            return;
        }

        if ("nihss".equals(name) && "".equals(namespace)) {
            mNihss = getText(parser);
            return;
        }

        if ("contact".equals(name) && "".equals(namespace)) {
            mContact = getText(parser);
            return;
        }

        if ("groupname".equals(name) && "".equals(namespace)) {
            mGroupName = getText(parser);
            return;
        }

        // <permission>3</permission> stores 3L; non-numeric or empty text makes Long.parseLong
        // throw NumberFormatException, which is traced and leaves mTenantPermission as it was.
        if ("permission".equals(name) && "".equals(namespace)) {
            String permissionTemp = getText(parser);
            try {
                mTenantPermission = Long.parseLong(permissionTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }

        if ("groupjid".equals(name) && "".equals(namespace)) {
            mGroupJid = getText(parser);
            return;
        }

        if ("patientid".equals(name) && "".equals(namespace)) {
            mPatientId = getText(parser);
            return;
        }

        // Same numeric rule as permission: "1" becomes 1L, and a failed parse keeps mSex
        // unchanged.
        if ("sex".equals(name) && "".equals(namespace)) {
            String sexTemp = getText(parser);
            try {
                mSex = Long.parseLong(sexTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }

        if ("jid".equals(name) && "".equals(namespace)) {
            mJid = getText(parser);
            return;
        }

        if ("tenantname".equals(name) && "".equals(namespace)) {
            mTenantName = getText(parser);
            return;
        }

        if ("onset".equals(name) && "".equals(namespace)) {
            String onsetTemp = getText(parser);
            try {
                mOnSet = Long.parseLong(onsetTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }

        if ("timestamp".equals(name) && "".equals(namespace)) {
            String timestampTemp = getText(parser);
            try {
                mTimestamp = Long.parseLong(timestampTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }

        // The wire name is "emgtype" while the field is mEmCaseType; both must change together to
        // stay in step with getIQChildElementBuilder.
        if ("emgtype".equals(name) && "".equals(namespace)) {
            String emtypeTemp = getText(parser);
            try {
                mEmCaseType = Long.parseLong(emtypeTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }

        if ("age".equals(name) && "".equals(namespace)) {
            mAge = getText(parser);
            return;
        }

        if ("patienttype".equals(name) && "".equals(namespace)) {
            String patientTypeTemp = getText(parser);
            try {
                mPatientType = Long.parseLong(patientTypeTemp);
            } catch (NumberFormatException ignore) {
                DebugLog.trace();
            }
            return;
        }

        // For tags that parseChildElement only traces, the parser is not advanced, so stepThrough
        // still visits their descendants.
        parseChildElement(parser);
    }

    /**
     * Records the depth of the case element and stops at its matching end tag or at end of
     * document, passing every START_TAG in between to parseTag.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_DOCUMENT ||
                    eventType == XmlPullParser.END_TAG) &&
                    initialDepth >= parser.getDepth()) {
                break;
            }
            eventType = parser.getEventType();
            if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.START_DOCUMENT) {
                parseTag(parser);
            }
        }
    }

    /**
     * Requires the exact same class, then compares all seventeen fields with Objects.equals, so
     * two nulls count as equal; the mTenantId comparison depends on TenantIdElement.equals.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == null || !FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ.class.equals(obj.getClass())) {
            return false;
        }
        final FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ other = (FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IQ) obj;

        equal = equal && Objects.equals(mId, other.mId);
        equal = equal && Objects.equals(mWeight, other.mWeight);
        equal = equal && Objects.equals(mNihss, other.mNihss);
        equal = equal && Objects.equals(mContact, other.mContact);
        equal = equal && Objects.equals(mGroupName, other.mGroupName);
        equal = equal && Objects.equals(mTenantPermission, other.mTenantPermission);
        equal = equal && Objects.equals(mGroupJid, other.mGroupJid);
        equal = equal && Objects.equals(mPatientId, other.mPatientId);
        equal = equal && Objects.equals(mSex, other.mSex);
        equal = equal && Objects.equals(mJid, other.mJid);
        equal = equal && Objects.equals(mTenantName, other.mTenantName);
        equal = equal && Objects.equals(mOnSet, other.mOnSet);
        equal = equal && Objects.equals(mTimestamp, other.mTimestamp);
        equal = equal && Objects.equals(mEmCaseType, other.mEmCaseType);
        equal = equal && Objects.equals(mAge, other.mAge);
        equal = equal && Objects.equals(mPatientType, other.mPatientType);
        equal = equal && Objects.equals(mTenantId, other.mTenantId);

        return equal;
    }

    /**
     * Multiplies in the hash of each set field and skips nulls, so objects that equals accepts get
     * the same product; with only mSex = 2L set, the result is 1 × 2 = 2.
     */
    @Override
    public int hashCode() {
        int hash = 1;

        if (mId != null) {
            hash *= mId.hashCode();
        }

        if (mWeight != null) {
            hash *= mWeight.hashCode();
        }

        if (mNihss != null) {
            hash *= mNihss.hashCode();
        }

        if (mContact != null) {
            hash *= mContact.hashCode();
        }

        if (mGroupName != null) {
            hash *= mGroupName.hashCode();
        }

        if (mTenantPermission != null) {
            hash *= mTenantPermission.hashCode();
        }

        if (mGroupJid != null) {
            hash *= mGroupJid.hashCode();
        }

        if (mPatientId != null) {
            hash *= mPatientId.hashCode();
        }

        if (mSex != null) {
            hash *= mSex.hashCode();
        }

        if (mJid != null) {
            hash *= mJid.hashCode();
        }

        if (mTenantName != null) {
            hash *= mTenantName.hashCode();
        }

        if (mOnSet != null) {
            hash *= mOnSet.hashCode();
        }

        if (mTimestamp != null) {
            hash *= mTimestamp.hashCode();
        }

        if (mEmCaseType != null) {
            hash *= mEmCaseType.hashCode();
        }

        if (mAge != null) {
            hash *= mAge.hashCode();
        }

        if (mPatientType != null) {
            hash *= mPatientType.hashCode();
        }

        if (mTenantId != null) {
            hash *= mTenantId.hashCode();
        }

        return hash;
    }

    /**
     * Exceptions from any branch are caught and traced, so the provider returns a partly filled
     * response rather than failing.
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            DebugLog.trace();
        }
    }

    /**
     * After closing the opening tag, children are written in a fixed order, each only when its
     * field is set; numbers are written through toString, so 1L becomes <sex>1</sex>, which
     * parseTag can read back.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        if (mId != null) {
            xml.element("emgcaseid", mId.toString());
        }
        if (mWeight != null) {
            xml.element("weight", mWeight.toString());
        }
        if (mNihss != null) {
            xml.element("nihss", mNihss.toString());
        }
        if (mContact != null) {
            xml.element("contact", mContact.toString());
        }
        if (mGroupName != null) {
            xml.element("groupname", mGroupName.toString());
        }
        if (mTenantPermission != null) {
            xml.element("permission", mTenantPermission.toString());
        }
        if (mGroupJid != null) {
            xml.element("groupjid", mGroupJid.toString());
        }
        if (mPatientId != null) {
            xml.element("patientid", mPatientId.toString());
        }
        if (mSex != null) {
            xml.element("sex", mSex.toString());
        }
        if (mJid != null) {
            xml.element("jid", mJid.toString());
        }
        if (mTenantName != null) {
            xml.element("tenantname", mTenantName.toString());
        }
        if (mOnSet != null) {
            xml.element("onset", mOnSet.toString());
        }
        if (mTimestamp != null) {
            xml.element("timestamp", mTimestamp.toString());
        }
        if (mEmCaseType != null) {
            xml.element("emgtype", mEmCaseType.toString());
        }
        if (mAge != null) {
            xml.element("age", mAge.toString());
        }
        if (mPatientType != null) {
            xml.element("patienttype", mPatientType.toString());
        }
        // The tenant id is appended as the XML string that TenantIdElement produces rather than as
        // element text.
        if (mTenantId != null) {
            xml.append(mTenantId.toXmlString());
        }
        return xml;
    }

    @Override
    public String toXmlString() {
        return this.toXML("").toString();
    }
    /**
     * Gives parseTag and parseChildElement an empty string unless the count XmlNamespaces reports
     * for depth -1 differs from the parser's count at the current depth; in that case it returns
     * the element's namespace, and the plain-name branches then skip the tag.
     */
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = "";
        int depth = parser.getDepth();
        int noneAttrPrefixCount = XmlNamespaces.namespaceCount(parser, -1);
        int depthAttrPrefixCount = parser.getNamespaceCount(depth);

        if (depthAttrPrefixCount != noneAttrPrefixCount) {
            namespace = parser.getNamespace();
        }
        return namespace;
    }

    static {
        // Runs once when the class is initialized and maps "case" in "xmpp:join:tracker" to the
        // response provider, so the mapping exists only after this class has been loaded.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE, new FetchCaseIqResponse_jp_co_prirevia_xmpp_tracker_iq_IqProvider());
    }
}
