package messenger.xmpp.packet.model.group.iq;

import app.roster.RosterUser;
import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;

/** Model of an IQ of the app's own XMPP services; KickUserFromGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class IqBase extends BaseGroup {
    public List<RosterUser> mUserJids = new ArrayList<>();

    public IqBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
