package chat;

import app.xmpp.account.XmppAccount;
import app.xmpp.address.XmppAddress;

/** One chat of an account: the peer's (or group's) address and the chat type, "chat" or "groupchat". */
public final class ChatSession {
    public final XmppAddress address;
    public final XmppAccount account;
    public final String type;

    public ChatSession(XmppAddress address, XmppAccount account, String type) {
        this.address = address;
        this.account = account;
        this.type = type;
    }
}
