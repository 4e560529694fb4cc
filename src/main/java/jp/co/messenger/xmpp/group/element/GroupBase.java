/*
 * Holds a group's fields as they are read from or written to its XMPP element: the group's
 * identity (JID, name, tenant), its avatar, its member and invitee lists, its site icon, type and
 * URLs, its mute flag and its message counts.
 */
package jp.co.messenger.xmpp.group.element;

import app.client.core.xmpp.group.element.MemberListElement;
import app.messaging.xmpp.model.group.element.SiteUrlListElementBase;
import entity.BaseEntity;
import jp.co.prirevia.xmpp.avatar.AvatarElement;
import messenger.xmpp.packet.model.group.element.InviteeListBase;

/** Model of a child element of the app's XMPP stanzas; GroupElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class GroupBase extends BaseEntity {
    public AvatarElement mAvatar;
    public InviteeListBase mInvitees;
    public String mJid;
    public MemberListElement mMembers;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; the two Long counts
     * below are boxed the same way.
     */
    public Boolean mMuted;
    public String mName;
    public String mSiteIcon;
    public String mSiteType;
    public SiteUrlListElementBase mSiteUrls;
    public String mTenantId;
    public Long mTotalMessageCount;
    public Long mUnreadMessageCount;
}
