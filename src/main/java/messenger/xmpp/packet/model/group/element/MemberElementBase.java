package messenger.xmpp.packet.model.group.element;

import entity.BaseEntity;

/** Model of a child element of the app's XMPP stanzas; MemberElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class MemberElementBase extends BaseEntity {
    public String mJid;
}
