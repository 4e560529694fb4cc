/*
 * Holds one group's details as public, mutable fields: identity, name and type, avatar, members
 * and invitees, site links, mute state and message counts. A concrete subclass fills or reads
 * these fields, and the constructor only passes the child element name and namespace to BaseGroup.
 */
package chat.xmpp.packet.model.group.iq;

import app.client.core.xmpp.group.element.MemberListElement;
import app.messaging.xmpp.model.group.element.SiteUrlListElementBase;
import base.BaseGroup;
import jp.co.prirevia.xmpp.avatar.AvatarElement;
import messenger.xmpp.packet.model.group.element.InviteeListBase;

/** Model of an IQ of the app's own XMPP services; GetGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class GroupInfoIqBase extends BaseGroup {
    public AvatarElement mAvatar;
    public String mGroupType;
    public InviteeListBase mInvitees;
    public String mJid;
    public MemberListElement mMembers;
    /**
     * The Boolean and Long fields are boxed and start as null, so an unset value stays distinct
     * from false or zero.
     */
    public Boolean mMuted;
    public String mName;
    public String mSiteIcon;
    public String mSiteType;
    public SiteUrlListElementBase mSiteUrls;
    public String mTenantId;
    public Long mTotalMessageCount;
    public Long mUnreadMessageCount;
    public String mUpdateAt;

    public GroupInfoIqBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
