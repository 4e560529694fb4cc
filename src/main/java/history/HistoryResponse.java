package history;

import java.util.Set;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

/**
 * Result of a history query in xmpp:join:history: the chat's messages, each a full message stanza
 * inside the history element.
 */
public class HistoryResponse extends IQ {
    public final Set<Message> messages;

    public HistoryResponse(Set<Message> messages) {
        super("history", "xmpp:join:history");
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
