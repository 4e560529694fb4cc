package app.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.xmpp.address.XmppAddress;

import message.payload.Content;

import java.util.Date;

/**
 * A single chat message.
 */
@SuppressWarnings({"unused"})
public interface MessageContent {

    /** Timestamp of the message. */
    @NonNull
    Date getTimestamp();

    /** Structured content that the message carries. */
    @NonNull
    Content getBody();

    /** Stanza identifier. */
    @Nullable
    String getStanzaId();

    /** Optional subject / title. */
    @Nullable
    String getSubject();

    /** Whether the message has been acknowledged. */
    boolean isAcknowledged();

    /** Body text of the content. */
    @Nullable
    String getBodyText();

    // The sender is required and never null, unlike the subject, stanza id and body text.
    @NonNull
    XmppAddress getFrom();

    // Null when the message has no sequence number. ChatMessage always returns null here.
    @Nullable
    Long getSequenceNumber();

}
