/*
 * Holds a chat message built from a sender address and content, stamped at construction with the
 * current time and a new Smack stanza id, and exposes it through MessageContent.
 */
package app.message;

import androidx.annotation.NonNull;

import app.xmpp.address.XmppAddress;
import app.xmpp.notification.TemplatedNotification;

import message.payload.Content;

import java.util.Date;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

@SuppressWarnings("unused")
public final class ChatMessage implements MessageContent {
    @NonNull
    public final Content body;
    @NonNull
    public final Date timestamp;
    @NonNull
    public final XmppAddress sender;
    /**
     * Not final, so the generated id can be replaced after construction, but it should stay
     * non-null.
     */
    @NonNull
    public String stanzaId;
    public boolean acknowledged;

    /**
     * The constructor never sets this, so it is null until assigned.
     */
    public TemplatedNotification attachment;

    public ChatMessage(@NonNull XmppAddress from, @NonNull Content content) {
        this.body = content;
        this.sender = from;
        // The time this object was created, not a time read from any stanza.
        this.timestamp = new Date();
        this.stanzaId = StanzaIdUtil.newStanzaId();
        this.acknowledged = false;
    }

    // Implement every abstract method from MessageContent
    @Override public Date getTimestamp() { return timestamp; }
    @Override public Content getBody() { return body; }
    @Override public String getStanzaId() { return stanzaId; }
    /**
     * This type never has a subject or sequence number, so both getters always return null.
     */
    @Override public String getSubject() { return null; }
    @Override public boolean isAcknowledged() { return acknowledged; }
    @Override public String getBodyText() { return body.getBody(); }
    @Override public Long getSequenceNumber() { return null; }
    @Override public XmppAddress getFrom() { return sender; }
}
