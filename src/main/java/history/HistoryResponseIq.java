package history;

import java.util.Set;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

/**
 * Result of a history-inclusive query in xmpp:join:history: the chat's messages, each a full message stanza
 * inside the history-inclusive element.
 */
public class HistoryResponseIq extends IQ {
    public final Set<Message> messages;

    public HistoryResponseIq(Set<Message> messages) {
        super("history-inclusive", "xmpp:join:history");
        this.messages = messages;
        setType(Type.result);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        for (Message message : messages) {
            xml.append(message.toXML(null));
        }
        return xml;
    }
}
