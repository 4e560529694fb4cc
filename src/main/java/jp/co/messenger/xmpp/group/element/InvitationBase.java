package jp.co.messenger.xmpp.group.element;

import entity.BaseEntity;
import jp.co.messenger.xmpp.group.element.GroupBase;

/** Model of a child element of the app's XMPP stanzas; InvitationElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class InvitationBase extends BaseEntity {
    public GroupBase mGroup;
    public String mInviterJid;
}
