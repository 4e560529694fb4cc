package client.xmpp.core.model.history;

import app.xmpp.core.model.chat.ElementBase;
import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;

/** Model of an IQ of the app's own XMPP services; GetServerChatsIqResponse_jp_co_prirevia_xmpp_chat_IQ parses and writes it. */
public abstract class ChatsResponseIq extends BaseGroup {
    public List<ElementBase> mChats = new ArrayList<>();

    public ChatsResponseIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
