/*
 * Maps a <group> element to fields inherited from GroupBase and back to XML. parseElement runs
 * setAttributes and then stepThrough. stepThrough sends every start tag to parseTag, which handles
 * scalar children such as name, jid and the counts. Any other tag goes to parseChildElement, which
 * builds nested list and avatar objects and lets each one parse its own subtree. toXmlString
 * writes the non-null fields in a fixed order. equals and hashCode both cover the same twelve
 * fields, so they stay consistent.
 */
package jp.co.prirevia.xmpp.annotation.generated;

import java.io.IOException;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import jp.co.prirevia.xmpp.avatar.AvatarElement;
import jp.co.messenger.xmpp.group.element.GroupBase;
import messenger.xmpp.packet.model.group.element.InviteeListBase;
import app.client.core.xmpp.group.element.MemberListElement;
import app.messaging.xmpp.model.group.element.SiteUrlListElementBase;

import common.xml.parser.util.XmlParserUtil;
import common.content.xml.serial.ContentSerialiser;

public final class GroupElement_jp_co_prirevia_xmpp_group_element_Element extends GroupBase{

    public static final String ELEMENT_NAME = "group";
    public static final String NAMESPACE = "";

    /**
     * Collects all TEXT events until this element's own END_TAG (event 3) or END_DOCUMENT (event
     * 1) at the start depth, then trims the result. The parser is left on that end tag, which
     * stepThrough needs so that it does not revisit the child's contents.
     */
    private String getText(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        StringBuilder builder = new StringBuilder();
        int depth = parser.getDepth();
        for (;;)
        {
            int next = parser.next();
            if (((next == 1) || (next == 3)) && (depth >= parser.getDepth())) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.TEXT) {
                builder.append(parser.getText());
            }
        }
        return builder.toString().trim();
    }
    /**
     * Handles the nested children. Each one gets a new instance from AnnotationParserUtility and
     * parses itself up to its own end tag. A repeated tag replaces the object stored for the
     * earlier one.
     */
    private void parseChildElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser == null) {
            return;
        }
        String namespace = getNamespace(parser);
        String name = parser.getName();
        if (("site_url".equals(name)) && (("".equals(namespace)) || (namespace.equals("")))) {
            // The instance is looked up by base type, so the concrete subclass that does the
            // parsing is chosen by AnnotationParserUtility rather than here.
            SiteUrlListElementBase siteUrls = AnnotationParserUtility.getInstanceFor(SiteUrlListElementBase.class);
            siteUrls.parseElement(parser);
            this.mSiteUrls = siteUrls;
        } else if (("avatar".equals(name)) && (("".equals(namespace)) || (namespace.equals("")))) {
            AvatarElement avatar = AnnotationParserUtility.getInstanceFor(AvatarElement.class);
            avatar.parseElement(parser);
            this.mAvatar = avatar;
        } else if (("invitees".equals(name)) && (("".equals(namespace)) || (namespace.equals("")))) {
            InviteeListBase invitees = AnnotationParserUtility.getInstanceFor(InviteeListBase.class);
            invitees.parseElement(parser);
            this.mInvitees = invitees;
        } else if (("members".equals(name)) && (("".equals(namespace)) || (namespace.equals("")))) {
            MemberListElement members = AnnotationParserUtility.getInstanceFor(MemberListElement.class);
            members.parseElement(parser);
            this.mMembers = members;
        } else {
            // This takes no arguments and cannot move the parser, so the unknown element,
            // including its own child tags, is consumed here up to its end tag.
            ContentSerialiser.handleUnknownElement();
            getText(parser);
        }
    }

    private void parseTag(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        String namespace = getNamespace(parser);
        String name = parser.getName();
        // Every scalar child must be unqualified according to getNamespace. A name that matches
        // none of these goes on to parseChildElement.
        if (("site_type".equals(name)) && ("".equals(namespace)))
        {
            this.mSiteType = getText(parser);
        }
        else if (("unread_count".equals(name)) && ("".equals(namespace)))
        {
            // Example: <unread_count> 7 </unread_count> trims to "7" and stores 7L. Text such as
            // "7a" or an empty element throws NumberFormatException, which leaves the previous
            // value in place. The element has already been consumed either way.
            String text = getText(parser);
            try
            {
                Long unreadCount = Long.valueOf(text);
                this.mUnreadMessageCount = unreadCount;
            }
            catch (NumberFormatException e)
            {
                ContentSerialiser.handleUnknownElement();
            }
        }
        else if (("name".equals(name)) && ("".equals(namespace)))
        {
            this.mName = getText(parser);
        }
        else if (("jid".equals(name)) && ("".equals(namespace)))
        {
            this.mJid = getText(parser);
        }
        else if (("muted".equals(name)) && ("".equals(namespace)))
        {
            // Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes" is
            // stored as false, not left null.
            Boolean muted = Boolean.valueOf(getText(parser));
            this.mMuted = muted;
        }
        else if (("site_icon".equals(name)) && ("".equals(namespace)))
        {
            this.mSiteIcon = getText(parser);
        }
        else if (("tenant_id".equals(name)) && ("".equals(namespace)))
        {
            this.mTenantId = getText(parser);
        }
        else if (("message_count".equals(name)) && ("".equals(namespace)))
        {
            // Parsed the same way as unread_count: text that is not a number leaves
            // mTotalMessageCount unchanged.
            String text = getText(parser);
            try
            {
                Long totalCount = Long.valueOf(text);
                this.mTotalMessageCount = totalCount;
            }
            catch (NumberFormatException e)
            {
                ContentSerialiser.handleUnknownElement();
            }
        }
        else
        {
            parseChildElement(parser);
        }
    }

    private void setAttributes(XmlPullParser parser)
    {
        int i = 0;
        while (i < parser.getAttributeCount()) {
            // No attribute of <group> is stored. The index moves only by what nextAttributeIndex
            // returns, until it reaches the attribute count.
            i = XmlParserUtil.nextAttributeIndex(parser, i, i, i, 1);
        }
        return;
    }

    /**
     * The loop ends at this element's own end tag. Each start tag is dispatched to parseTag, and
     * parseTag relies on every handler consuming through the matching end tag.
     */
    private void stepThrough(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        int depth = parser.getDepth();
        for (;;)
        {
            int next = parser.next();
            if (((next == 1) || (next == 3)) && (depth >= parser.getDepth())) {
                break;
            }
            int eventType = parser.getEventType();
            if ((eventType == 0) || (eventType == 2)) {
                parseTag(parser);
            }
        }
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equal = false;
        // The class must match exactly, and all twelve fields must be equal under Objects.equals,
        // where two nulls count as equal.
        if ((object != null) && (GroupElement_jp_co_prirevia_xmpp_group_element_Element.class.equals(object.getClass()))) {
            GroupElement_jp_co_prirevia_xmpp_group_element_Element other = (GroupElement_jp_co_prirevia_xmpp_group_element_Element) object;
            if (Objects.equals(this.mSiteType, other.mSiteType)
                    && Objects.equals(this.mUnreadMessageCount, other.mUnreadMessageCount)
                    && Objects.equals(this.mName, other.mName)
                    && Objects.equals(this.mJid, other.mJid)
                    && Objects.equals(this.mMuted, other.mMuted)
                    && Objects.equals(this.mSiteIcon, other.mSiteIcon)
                    && Objects.equals(this.mTenantId, other.mTenantId)
                    && Objects.equals(this.mTotalMessageCount, other.mTotalMessageCount)
                    && Objects.equals(this.mSiteUrls, other.mSiteUrls)
                    && Objects.equals(this.mAvatar, other.mAvatar)
                    && Objects.equals(this.mInvitees, other.mInvitees)
                    && Objects.equals(this.mMembers, other.mMembers)) {
                equal = true;
            }
        }
        return equal;
    }

    /**
     * Returns an empty string when the namespace count at the current depth equals the index from
     * resolveNamespaceIndex, and otherwise the tag's own namespace. The matches in parseTag and
     * parseChildElement compare against this result.
     */
    public String getNamespace(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        int namespaceCount = parser.getNamespaceCount(parser.getDepth());
        int resolvedIndex = XmlParserUtil.resolveNamespaceIndex(parser, -1);
        String namespace;
        if (namespaceCount == resolvedIndex) {
            namespace = "";
        } else {
            namespace = parser.getNamespace();
        }
        return namespace;
    }

    @Override
    public int hashCode()
    {
        // Multiplies together the hashes of the non-null fields, starting from 1. Null fields are
        // skipped, so an object with every field null hashes to 1.
        int i = 1;
        if (this.mSiteType != null) {
            i = i * this.mSiteType.hashCode();
        }
        if (this.mUnreadMessageCount != null) {
            i *= this.mUnreadMessageCount.hashCode();
        }
        if (this.mName != null) {
            i *= this.mName.hashCode();
        }
        if (this.mJid != null) {
            i *= this.mJid.hashCode();
        }
        if (this.mMuted != null) {
            i *= this.mMuted.hashCode();
        }
        if (this.mSiteIcon != null) {
            i *= this.mSiteIcon.hashCode();
        }
        if (this.mTenantId != null) {
            i *= this.mTenantId.hashCode();
        }
        if (this.mTotalMessageCount != null) {
            i *= this.mTotalMessageCount.hashCode();
        }
        if (this.mSiteUrls != null) {
            i *= this.mSiteUrls.hashCode();
        }
        if (this.mAvatar != null) {
            i *= this.mAvatar.hashCode();
        }
        if (this.mInvitees != null) {
            i *= this.mInvitees.hashCode();
        }
        if (this.mMembers != null) {
            i *= this.mMembers.hashCode();
        }
        return i;
    }


    @Override
    public final void parseElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Any exception from either step is handed to handleUnknownElement and does not propagate.
        // The fields already set stay set.
        try {
            setAttributes(parser);
            stepThrough(parser);
            return;
        } catch (Exception e) {
            ContentSerialiser.handleUnknownElement();
        }
    }

    @Override
    public String toString()
    {
        return toXmlString();
    }

    @Override
    public String toXmlString()
    {
        // Scalar elements come first, in the same order as parseTag checks them, and nested
        // objects follow, each written by its own toXmlString.
        StringBuilder builder = XmlParserUtil.startTag("<group ", ">");
        if (this.mSiteType != null) {
            XmlParserUtil.appendStringElement(builder, "<site_type>", this.mSiteType, "</site_type>");
        }
        if (this.mUnreadMessageCount != null) {
            XmlParserUtil.appendLongElement(builder, "<unread_count>", this.mUnreadMessageCount, "</unread_count>");
        }
        if (this.mName != null) {
            XmlParserUtil.appendStringElement(builder, "<name>", this.mName, "</name>");
        }
        if (this.mJid != null) {
            XmlParserUtil.appendStringElement(builder, "<jid>", this.mJid, "</jid>");
        }
        if (this.mMuted != null) {
            // The Boolean is written as "true" or "false", which parseTag reads back to the same
            // value.
            builder.append("<muted>").append(StringUtils.escapeForXml(this.mMuted.toString())).append("</muted>");
        }
        if (this.mSiteIcon != null) {
            XmlParserUtil.appendStringElement(builder, "<site_icon>", this.mSiteIcon, "</site_icon>");
        }
        if (this.mTenantId != null) {
            XmlParserUtil.appendStringElement(builder, "<tenant_id>", this.mTenantId, "</tenant_id>");
        }
        if (this.mTotalMessageCount != null) {
            XmlParserUtil.appendLongElement(builder, "<message_count>", this.mTotalMessageCount, "</message_count>");
        }
        // Each nested object supplies its own enclosing tags, so nothing is added around it here.
        if ((this.mSiteUrls != null) && (this.mSiteUrls != null)) {
            builder.append(this.mSiteUrls.toXmlString());
        }
        if ((this.mAvatar != null) && (this.mAvatar != null)) {
            builder.append(this.mAvatar.toXmlString());
        }
        if ((this.mInvitees != null) && (this.mInvitees != null)) {
            builder.append(this.mInvitees.toXmlString());
        }
        if ((this.mMembers != null) && (this.mMembers != null)) {
            builder.append(this.mMembers.toXmlString());
        }
        // The closing tag is appended last, after every optional child.
        builder.append("</group>");
        return builder.toString();
    }


}
