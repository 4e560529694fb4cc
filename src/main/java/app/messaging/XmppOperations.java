package app.messaging;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.prirevia.joindatabase.model.Message;
import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmpp.i18n.I18nTemplate;
import app.message.MessageWrapper;

/**
 * Outgoing XMPP calls; every method may fail with XmppException, and sendTemplatedMessage also
 * with IOException.
 */
public interface XmppOperations {
    void sendNotification(String from, String to, Map<String, String> data, String title, String body) throws XmppException;

    void closeSession(String currentUser, String viewState) throws XmppException;

    void setSessionFlag(String flag, String value, boolean state) throws XmppException;

    void sendPresence(String to, String type, String type2, String from, String presenceXmlns) throws XmppException;

    MessageWrapper getSessionInfo(String conversationId, String currentUser, String status) throws XmppException;

    void sendRequest(String user, String currentUser, String message, String xmlns) throws XmppException;

    void sendBatch(List<String> messages, String conversationId, String currentUser) throws XmppException;

    void sendMessage(String to, String from, String type, Message data, String idemKey, String messageType) throws XmppException;

    void sendTemplatedMessage(String to, String from, I18nTemplate template, Map<String, String> data, String messageType) throws XmppException, IOException;
}
