package jp.co.messenger.xmpp.group.iq;

import app.roster.JidEntity;
import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;

/** Model of an IQ of the app's own XMPP services; InviteUserToJoinGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class UserListIq extends BaseGroup {
    public List<JidEntity> mUserJids = new ArrayList<>();

    public UserListIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
