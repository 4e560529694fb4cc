package app.client.core.xmpp.group.element;

import entity.BaseEntity;
import java.util.ArrayList;
import java.util.List;

/** Model of a child element of the app's XMPP stanzas; MemberListElement_jp_co_prirevia_xmpp_group_element_Element parses and writes it. */
public abstract class MemberListElement extends BaseEntity {
    public List<String> mMembers = new ArrayList<>();
}
