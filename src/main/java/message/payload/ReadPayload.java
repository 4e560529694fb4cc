/*
 * Read receipt carrying one sequence id, built either from an incoming read_message extension or
 * directly from an id. getExtension makes a new anonymous element on every call. Its XML holds the
 * escaped id, followed by an empty metadata element and a short_lived marker in namespace
 * xmpp:join:shortlived.
 */
package message.payload;

import java.io.InputStream;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

import extension.ReadMessageExtension;

public final class ReadPayload implements ExtensionPayload {
    public final String seqId;

    public ReadPayload(Message message) {
        // Looked up under the same element name and namespace that the outgoing element below
        // reports.
        ReadMessageExtension extension = (ReadMessageExtension) message.getExtension("read_message", "xmpp:join:message");
        this.seqId = extension.getSeqId();
    }
    public ReadPayload(String seqId) {
        this.seqId = seqId;
    }
    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        return seqId;
    }
    @Override
    public String getName() {
        return "read";
    }

    @Override
    public ExtensionElement getExtension() {
        return new ExtensionElement() {
            @Override
            public String getElementName() {
                return "read_message";
            }

            @Override
            public String getNamespace() {
                return "xmpp:join:message";
            }

            @Override
            public CharSequence toXML(String s) {
                return new StringBuilder("<").append("read_message").append(" xmlns=\"")
                        .append("xmpp:join:message").append('"')
                        .append(" seq-id=\"").append((Object) StringUtils.escapeForXml(seqId)).append("\"/>")
                        .append("<metadata /><")
                        .append("short_lived").append(" xmlns=\"")
                        .append("xmpp:join:shortlived")
                        .append("\"/>")
                        .toString();
            }
        };
    }

    @Override
    public String getType() {
        return "application/x-read";
    }
}
