package chat;

import java.util.HashMap;

import app.xmpp.address.JidFactory;
import jp.co.prirevia.xmpp.XmppException;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jxmpp.util.XmppStringUtils;

/**
 * Keeps the session's one-to-one chats by the peer's bare JID and hands each chat's messages to
 * the message listener.
 */
public final class ChatHandler implements ChatManagerListener {
    public final ChatManager chatManager;
    public final HashMap<String, Chat> chats = new HashMap<>();
    public ChatMessageListener messageListener;

    public ChatHandler(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        synchronized (chats) {
            chats.put(chat.getParticipant().asBareJid().toString(), chat);
        }
        if (messageListener != null) {
            chat.addMessageListener(messageListener);
        }
    }

    /** The chat with the JID's bare address. */
    public Chat createChat(String jid) throws XmppException {
        return getChat(XmppStringUtils.parseBareJid(jid));
    }

    /** The chat with the given bare JID, opened if there is none yet. */
    public Chat getChat(String bareJid) throws XmppException {
        synchronized (chats) {
            Chat chat = chats.get(bareJid);
            if (chat == null) {
                chat = chatManager.createChat(JidFactory.toBareJid(bareJid).asEntityBareJidIfPossible());
                chats.put(bareJid, chat);
            }
            return chat;
        }
    }
}
