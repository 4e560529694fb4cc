/*
 * Represents the result IQ that carries one group's details, both as received and as sent.
 * parseElement hands every start tag inside group-info to parseTag through stepThrough. parseTag
 * fills the ten text-valued inherited fields through getText and passes any other tag to
 * parseChildElement, where avatar, invitees, members and site_url objects read their own subtrees.
 * getIQChildElementBuilder writes the same fields back under the same tag names, and equals and
 * hashCode cover all fourteen of them. The static block registers the matching provider with
 * Smack's ProviderManager when the class is initialised.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.provider.ProviderManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.prirevia.xmpp.avatar.AvatarElement;
import messenger.xmpp.packet.model.group.element.InviteeListBase;
import app.client.core.xmpp.group.element.MemberListElement;
import app.messaging.xmpp.model.group.element.SiteUrlListElementBase;
import chat.xmpp.packet.model.group.iq.GroupInfoIqBase;
import entity.BaseEntity;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ extends GroupInfoIqBase {
    /**
     * Element name and namespace go to the base constructor and also form the key for the provider
     * registration in the static block.
     */
    public static final String ELEMENT_NAME = "group-info";

    public static final String NAMESPACE = "xmpp:join:group";

    /**
     * Every instance starts as type result, including those the provider creates for incoming
     * stanzas, since setAttributes maps nothing from the XML.
     */
    public GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ() {
        super(ELEMENT_NAME, NAMESPACE);
        setType(Type.result);
    }

    /**
     * Appends TEXT events at any depth, so text inside nested elements is included, and then trims
     * the result. For example, <name> a<b>c</b> </name> gives "ac", and an empty element gives "".
     * On return the parser sits on the element's own end tag, so stepThrough resumes after it.
     */
    private String getText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder stringBuilder = new StringBuilder();

        final int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            // Only an end tag, or the end of the document, at or above the starting depth stops
            // the loop; end tags of nested elements are deeper and are passed over.
            if ((eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                stringBuilder.append(parser.getText());
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Handles the element-valued children. A name is accepted when the element declares no
     * namespace of its own or declares exactly xmpp:join:group. The matching object reads the
     * element itself and is then assigned to its field, so a repeated avatar keeps only the last
     * one.
     */
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }
        String elementNamespace = getNamespace(parser);
        String elementName = parser.getName();
        if ("avatar".equals(elementName)
                && ("".equals(elementNamespace) || elementNamespace.equals(NAMESPACE))) {
            AvatarElement element = AnnotationParserUtility.getInstanceFor(
                    AvatarElement.class);
            element.parseElement(parser);
            mAvatar = element;
        } else if ("invitees".equals(elementName)
                && ("".equals(elementNamespace) || elementNamespace.equals(NAMESPACE))) {
            InviteeListBase element = AnnotationParserUtility.getInstanceFor(
                    InviteeListBase.class);
            element.parseElement(parser);
            mInvitees = element;
        } else if ("members".equals(elementName)
                && ("".equals(elementNamespace) || elementNamespace.equals(NAMESPACE))) {
            MemberListElement element = AnnotationParserUtility.getInstanceFor(
                    MemberListElement.class);
            element.parseElement(parser);
            mMembers = element;
        } else if ("site_url".equals(elementName)
                && ("".equals(elementNamespace) || elementNamespace.equals(NAMESPACE))) {
            SiteUrlListElementBase element = AnnotationParserUtility.getInstanceFor(
                    SiteUrlListElementBase.class);
            element.parseElement(parser);
            mSiteUrls = element;
        } else {
            // The parser is not advanced here. Unless reportUnhandled throws, stepThrough
            // therefore goes on into the unknown element's children, and a known tag nested inside
            // it is still picked up and overwrites its field.
            ContentSerialiser.reportUnhandled();
        }
    }

    /**
     * Text-valued fields match only when getNamespace returns "". A tag such as <name
     * xmlns="xmpp:join:group"> skips all of these branches, ends in parseChildElement and is
     * reported as unhandled. Each branch overwrites its field, so a repeated tag keeps its last
     * value.
     */
    private void parseTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = getNamespace(parser);
        String elementName = parser.getName();
        if ("site_type".equals(elementName) && "".equals(namespace)) {
            String site_type = getText(parser);
            mSiteType = site_type;
        } else if ("updated_at".equals(elementName) && "".equals(namespace)) {
            String updated_at = getText(parser);
            mUpdateAt = updated_at;
        } else if ("unread_count".equals(elementName) && "".equals(namespace)) {
            String unread_count = getText(parser);
            try {
                // Long.parseLong turns "12" into 12. An empty, non-numeric or out-of-range text
                // throws NumberFormatException, which is reported and leaves mUnreadMessageCount
                // as it was.
                mUnreadMessageCount = Long.parseLong(unread_count);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnhandled();
            }
        } else if ("name".equals(elementName) && "".equals(namespace)) {
            String name = getText(parser);
            mName = name;
        } else if ("jid".equals(elementName) && "".equals(namespace)) {
            String jid = getText(parser);
            mJid = jid;
        } else if ("muted".equals(elementName) && "".equals(namespace)) {
            String muted = getText(parser);
            // Boolean.parseBoolean gives true only for "true" in any letter case; "yes", "1" or an
            // empty element all give false. A muted tag that is present therefore always sets a
            // value.
            mMuted = Boolean.parseBoolean(muted);
        } else if ("site_icon".equals(elementName) && "".equals(namespace)) {
            String site_icon = getText(parser);
            mSiteIcon = site_icon;
        } else if ("tenant_id".equals(elementName) && "".equals(namespace)) {
            String tenant_id = getText(parser);
            mTenantId = tenant_id;
        } else if ("type".equals(elementName) && "".equals(namespace)) {
            String type = getText(parser);
            mGroupType = type;
        } else if ("message_count".equals(elementName) && "".equals(namespace)) {
            String message_count = getText(parser);
            try {
                // A bad value is handled as for unread_count and leaves mTotalMessageCount
                // unchanged.
                mTotalMessageCount = Long.parseLong(message_count);
            } catch (NumberFormatException e) {
                ContentSerialiser.reportUnhandled();
            }
        } else {
            parseChildElement(parser);
        }
    }

    /**
     * Steps through attribute indices with XmlParserUtil.nextAttributeIndex but reads no values,
     * so attributes on group-info never affect the fields.
     */
    private void setAttributes(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1)) {
            // Attributes are walked but none are mapped.
        }
    }

    /**
     * Records the depth of the group-info start tag and sends each start tag below it to parseTag;
     * other events are skipped. The loop ends on group-info's own end tag, and the parser is left
     * there.
     */
    private void stepThrough(XmlPullParser parser) throws XmlPullParserException, IOException {
        final int initialDepth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            if ((eventType == XmlPullParser.END_TAG
                    || eventType == XmlPullParser.END_DOCUMENT)
                    && initialDepth >= parser.getDepth()) {
                break;
            }
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.START_TAG:
                    parseTag(parser);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requires exactly this class, then compares each parsed field with Objects.equals, so two
     * null fields count as equal. Inherited stanza attributes such as id, type, from and to are
     * not compared.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEquals = true;
        if (obj == null || !GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ.class.equals(
                obj.getClass())) {
            return false;
        } else {
            GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ other = (GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ) obj;
            isEquals = isEquals && Objects.equals(mSiteType, other.mSiteType);
            isEquals = isEquals && Objects.equals(mUpdateAt, other.mUpdateAt);
            isEquals = isEquals && Objects.equals(mUnreadMessageCount, other.mUnreadMessageCount);
            isEquals = isEquals && Objects.equals(mName, other.mName);
            isEquals = isEquals && Objects.equals(mJid, other.mJid);
            isEquals = isEquals && Objects.equals(mMuted, other.mMuted);
            isEquals = isEquals && Objects.equals(mSiteIcon, other.mSiteIcon);
            isEquals = isEquals && Objects.equals(mTenantId, other.mTenantId);
            isEquals = isEquals && Objects.equals(mGroupType, other.mGroupType);
            isEquals = isEquals && Objects.equals(mTotalMessageCount, other.mTotalMessageCount);
            isEquals = isEquals && Objects.equals(mAvatar, other.mAvatar);
            isEquals = isEquals && Objects.equals(mInvitees, other.mInvitees);
            isEquals = isEquals && Objects.equals(mMembers, other.mMembers);
            isEquals = isEquals && Objects.equals(mSiteUrls, other.mSiteUrls);
        }
        return isEquals;
    }

    /**
     * rightAngleBracket closes the opening child tag. Each non-null field is then written under
     * the tag name parseTag reads for it, in a fixed order: the ten text fields first, then
     * avatar, invitees, members and site_url. Null fields are left out. For example, with only
     * mName "Team" and mMuted false set, the body is <name>Team</name><muted>false</muted>.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(
            IQChildElementXmlStringBuilder iq) {
        iq.rightAngleBracket();
        if (null != mSiteType) {
            iq.element("site_type", mSiteType.toString());
        }
        if (null != mUpdateAt) {
            iq.element("updated_at", mUpdateAt.toString());
        }
        if (null != mUnreadMessageCount) {
            iq.element("unread_count", mUnreadMessageCount.toString());
        }
        if (null != mName) {
            iq.element("name", mName.toString());
        }
        if (null != mJid) {
            iq.element("jid", mJid.toString());
        }
        if (null != mMuted) {
            iq.element("muted", mMuted.toString());
        }
        if (null != mSiteIcon) {
            iq.element("site_icon", mSiteIcon.toString());
        }
        if (null != mTenantId) {
            iq.element("tenant_id", mTenantId.toString());
        }
        if (null != mGroupType) {
            iq.element("type", mGroupType.toString());
        }
        if (null != mTotalMessageCount) {
            iq.element("message_count", mTotalMessageCount.toString());
        }
        if (null != mAvatar) {
            // Each element-valued child must be a BaseEntity, or the cast throws
            // ClassCastException. Its toXmlString output is appended as already-formed XML.
            BaseEntity element = (BaseEntity) mAvatar;
            if (null != element) {
                iq.append(element.toXmlString());
            }
        }
        if (null != mInvitees) {
            BaseEntity element = (BaseEntity) mInvitees;
            if (null != element) {
                iq.append(element.toXmlString());
            }
        }
        if (null != mMembers) {
            BaseEntity element = (BaseEntity) mMembers;
            if (null != element) {
                iq.append(element.toXmlString());
            }
        }
        if (null != mSiteUrls) {
            BaseEntity element = (BaseEntity) mSiteUrls;
            if (null != element) {
                iq.append(element.toXmlString());
            }
        }
        return iq;
    }

    // Returns "" when the current element declares no namespace of its own.
    public String getNamespace(XmlPullParser parser) throws XmlPullParserException, IOException {
        // If the namespace count at the current depth equals the count XmlParserUtil reports for
        // offset -1, "" is returned; otherwise the result is parser.getNamespace(). A child that
        // only inherits xmpp:join:group from group-info therefore reports "", while a child
        // carrying its own xmlns reports that URI.
        return parser.getNamespaceCount(parser.getDepth()) == XmlParserUtil.namespaceCountAtDepthOffset(parser, -1) ? ""
                : parser.getNamespace();
    }

    /**
     * Multiplies together the hash codes of the non-null fields, starting from 1, with ordinary
     * int wrap-around. Example: if only mName is "a" (hash 97) and mMuted is true (hash 1231), the
     * result is 97 × 1231 = 119407. Equal objects give equal products, which keeps this consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;
        if (null != mSiteType) {
            hashCode *= mSiteType.hashCode();
        }
        if (null != mUpdateAt) {
            hashCode *= mUpdateAt.hashCode();
        }
        if (null != mUnreadMessageCount) {
            hashCode *= mUnreadMessageCount.hashCode();
        }
        if (null != mName) {
            hashCode *= mName.hashCode();
        }
        if (null != mJid) {
            hashCode *= mJid.hashCode();
        }
        if (null != mMuted) {
            hashCode *= mMuted.hashCode();
        }
        if (null != mSiteIcon) {
            hashCode *= mSiteIcon.hashCode();
        }
        if (null != mTenantId) {
            hashCode *= mTenantId.hashCode();
        }
        if (null != mGroupType) {
            hashCode *= mGroupType.hashCode();
        }
        if (null != mTotalMessageCount) {
            hashCode *= mTotalMessageCount.hashCode();
        }
        if (null != mAvatar) {
            hashCode *= mAvatar.hashCode();
        }
        if (null != mInvitees) {
            hashCode *= mInvitees.hashCode();
        }
        if (null != mMembers) {
            hashCode *= mMembers.hashCode();
        }
        if (null != mSiteUrls) {
            hashCode *= mSiteUrls.hashCode();
        }
        return hashCode;
    }

    /**
     * The provider calls this with the parser on the group-info start tag. Any exception from the
     * two steps, including XmlPullParserException and IOException, is reported instead of thrown.
     * Fields filled before a failure stay set, and the caller still receives the object.
     */
    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        try {
            setAttributes(parser);
            stepThrough(parser);
        } catch (Exception e) {
            ContentSerialiser.reportUnhandled();
        }
    }

    @Override
    public String toXmlString() {
        // Serialises the whole IQ stanza, not just the child element, by calling toXML with an
        // empty enclosing namespace.
        return this.toXML("").toString();
    }

    static {
        // Registration happens only once the class has been initialised. Until then Smack has no
        // provider for group-info in this namespace.
        ProviderManager.addIQProvider(ELEMENT_NAME, NAMESPACE,
                new GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IqProvider());
    }
}
