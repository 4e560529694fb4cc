package client.xmpp.core.model.history;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetServerChatsIqRequest_jp_co_prirevia_xmpp_chat_IQ parses and writes it. */
public abstract class ChatsRequestIq extends BaseGroup {
    public String mType;

    public ChatsRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
