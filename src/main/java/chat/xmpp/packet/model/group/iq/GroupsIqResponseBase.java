package chat.xmpp.packet.model.group.iq;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.messenger.xmpp.group.element.GroupBase;

/** Model of an IQ of the app's own XMPP services; GetGroupsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class GroupsIqResponseBase extends BaseGroup {
    public List<GroupBase> mGroups = new ArrayList<>();

    public GroupsIqResponseBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
