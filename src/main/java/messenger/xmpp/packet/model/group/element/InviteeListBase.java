package messenger.xmpp.packet.model.group.element;

import entity.BaseEntity;
import java.util.ArrayList;
import java.util.List;
import messenger.xmpp.packet.model.group.element.InviteeElementBase;

/** Model of a child element of the app's XMPP stanzas; InviteeListElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class InviteeListBase extends BaseEntity {
    public List<InviteeElementBase> mInvitees = new ArrayList<>();
}
