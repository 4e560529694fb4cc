package app.message;

import androidx.annotation.NonNull;

import app.xmpp.account.XmppAccount;
import app.xmpp.address.XmppAddressImpl;

import chat.ChatHandler;
import chat.ChatSession;

import jp.co.prirevia.xmpp.XmppException;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

/**
 * Mapper that extracts domain information from a {@link Message}
 * arriving from Smack and wraps it into a {@link ChatMessageEnvelope}.
 */
@SuppressWarnings("unused")
public final class IncomingMessageMapper {

        public final ChatHandler addressFactory;

        /**
         * Only the handler is stored here; all mapping happens in mapMessage.
         */
        public IncomingMessageMapper(@NonNull ChatHandler addressFactory) {
            this.addressFactory = addressFactory;
        }

        /**
         * Converts the raw Smack {@code stanza} (received in {@code chat}) into
         * a higher‑level {@link ChatMessageEnvelope}.
         *
         * @param chat  Smack chat session that delivered the message
         * @param stanza incoming stanza Smack message
         * @param account account of the chat session
         * @return envelope with the session and the message
         */
        @NonNull
        public ChatMessageEnvelope mapMessage(@NonNull Chat chat,
                                              @NonNull Message stanza,
                                              @NonNull XmppAccount account)
                throws XmppException
        {
            // 1) Resolve the participant address
            XmppAddressImpl toAddress = new XmppAddressImpl(chat.getParticipant().toString());

            // 2) Build the ChatSession (domain entity)
            ChatSession chatSession = new ChatSession(toAddress, account, "chat");

            // 3) Wrap the stanza
            MessageContent incoming = new MessageWrapper(stanza);

            // 4) Walk the extensions
            for (ExtensionElement ext : stanza.getExtensions()) {
                ext.getElementName();
                ext.getNamespace();
            }

            // Each call builds a new ChatSession from the chat participant and the fixed type
            // "chat". The whole stanza is wrapped as the payload. Nothing here catches
            // XmppException, so it reaches the caller.
            return new ChatMessageEnvelope(chatSession, incoming);
        }
    }
