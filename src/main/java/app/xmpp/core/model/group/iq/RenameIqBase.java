package app.xmpp.core.model.group.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; SetGroupNameIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class RenameIqBase extends BaseGroup {
    public String mGroupName;

    public RenameIqBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
