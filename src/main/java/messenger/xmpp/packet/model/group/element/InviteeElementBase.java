package messenger.xmpp.packet.model.group.element;

import entity.BaseEntity;

/** Model of a child element of the app's XMPP stanzas; InviteeElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class InviteeElementBase extends BaseEntity {
    public String mJid;
    public String mName;
}
