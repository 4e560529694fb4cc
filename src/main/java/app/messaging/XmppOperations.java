/*
 * Contract for chat traffic over XMPP, where most calls address a chat by id or JID plus a chat
 * type. It covers sending text, stamps, medical information, templated messages and replies, and
 * sending one message to a list of chats. It also covers marking a chat read, fetching history and
 * fetching one message as a MessageWrapper.
 */
package app.messaging;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.prirevia.joindatabase.model.Message;
import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmpp.i18n.I18nTemplate;
import app.message.MessageWrapper;

public interface XmppOperations {
    void sendMedicalInformation(String chatId, String chatType, Map<String, String> extras, String gender, String message) throws XmppException;

    void markRead(String chatId, String chatType) throws XmppException;

    void fetchHistory(String jid, String chatType, boolean synchronize) throws XmppException;

    void sendStamp(String chatId, String chatType, String bundleId, String stampId, String text) throws XmppException;

    MessageWrapper fetchMessage(String jid, String chatType, String id) throws XmppException;

    void sendText(String chatId, String chatType, String message, String title) throws XmppException;

    void sendBatch(List<String> chatIds, String message, String title) throws XmppException;

    void sendReply(String recipientJid, String sessionType, String groupName, Message message, String text, String sender) throws XmppException;

    /**
     * The only method here that also declares IOException besides XmppException.
     */
    void sendTemplatedMessage(String chatId, String chatType, I18nTemplate mode, Map<String, String> headers, String message) throws XmppException, IOException;
}
