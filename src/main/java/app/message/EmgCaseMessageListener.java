/*
 * Receives incoming XMPP messages on two paths, chat callbacks through processMessage and raw
 * stanza callbacks through processStanza, and turns them into ChatMessageEnvelope objects that
 * dispatch hands to every registered MessageHandler through the background runner. Both paths
 * first pass any i18n extension to the shared NotificationRouter and drop the message when route
 * returns true. Both also forward the first i18n template argument, or an empty string, with the
 * envelope. The chat path picks which Chat a message is filed under by comparing bare JIDs and
 * unwrapping carbon copies, then asks the IncomingMessageMapper to build the envelope. The stanza
 * path first turns case register, update and transfer extensions into onAdded, onChanged and
 * onRemoved callbacks on the case registry's listeners, then dispatches group messages.
 */
package app.message;

import app.tracker.TrackerProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import app.emergency.EmgCaseDetails;
import app.emergency.EmgCaseFields;
import app.emergency.EmgCaseTransferBase;
import app.inject.emgcase.DebugLog;
import app.task2.BackgroundTaskRunner;
import app.xmpp.account.XmppAccount;
import app.xmpp.address.XmppAddressImpl;
import app.xmpp.notification.TemplatedNotification;
import app.notification.NotificationRouter;
import app.xmpp3.XmppSessionManager;
import group.GroupMemberBase;
import jp.co.prirevia.joindatabase.model.EmgCase;
import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmpp.i18n.I18nExtraElement;
import patient.PatientRecordListener;
import patient.PatientRecordView;
import patient.RoomJoiner;
import chat.ChatHandler;
import chat.ChatSession;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;
import org.jxmpp.jid.Jid;
import org.jxmpp.util.XmppStringUtils;

public final class EmgCaseMessageListener implements ChatMessageListener, StanzaListener {

    public final XmppSessionManager sessionStore;
    public final XMPPConnection connection;
    public final XmppAccount accountConfig;
    /**
     * Receives one MessageDeliveryTask per handler per dispatched message.
     */
    public final BackgroundTaskRunner messageSender;
    /**
     * One instance per listener, created in the constructor and shared by both process methods, so
     * its decisions apply to chat and stanza traffic alike; a true result from route stops
     * processing of that message.
     */
    public final NotificationRouter duplicateFilter;
    public final Jid localJid;
    /**
     * Its caseRegistry supplies both the connection used to fetch case details and the listener
     * set notified of case changes in processStanza.
     */
    public final TrackerProxy caseContext;
    public final ChatHandler chatHolder;

    /**
     * Raw set: dispatch casts every element to MessageHandler, so anything else placed here fails
     * with ClassCastException when a message arrives; delivery order follows HashSet iteration.
     */
    public final HashSet listeners = new HashSet(); // handlers that receive incoming messages
    /**
     * Its addressFactory creates Chat objects for resolved addresses and its mapMessage builds the
     * envelope on the chat path.
     */
    public final IncomingMessageMapper messageRouter;

    /**
     * Stores itself in the chat holder's messageListener field during construction, so the holder
     * can reach this instance before the constructor returns.
     */
    public EmgCaseMessageListener(
            XmppSessionManager manager, XMPPConnection connection, XmppAccount xacct,
            Jid localAddr, ChatHandler chats, IncomingMessageMapper router,
            TrackerProxy registry, BackgroundTaskRunner sender
    ) {
        this.messageSender = sender;
        this.sessionStore = manager;
        this.chatHolder = chats;
        this.messageRouter = router;
        this.caseContext = registry;
        this.localJid = localAddr;
        this.connection = connection;
        this.accountConfig = xacct;
        chats.messageListener = this;
        this.duplicateFilter = new NotificationRouter();
    }

    /**
     * Creates one MessageDeliveryTask per registered handler, each carrying the same channel,
     * content and template argument, and passes it to startTaskWithoutCallback without looking at
     * any result; with an empty handler set nothing happens.
     */
    public final void dispatch(ChatMessageEnvelope envelope, String templateArg) {
        ChatSession channel = envelope.address;
        MessageContent content = envelope.payload;
        Iterator it = this.listeners.iterator();

        while(it.hasNext()) {
            MessageHandler listener = (MessageHandler)it.next();
            this.messageSender.startTaskWithoutCallback(new MessageDeliveryTask(listener, channel, content, templateArg));
        }

    }

    /**
     * Chat-callback path: filters notifications, resolves which Chat the message belongs to, maps
     * it and dispatches it, dropping it silently whenever an address fails validation.
     */
    @Override
    public final void processMessage(Chat chat, Message stanza) {
        ChatMessageEnvelope msg = null;
        Message xmpp = stanza;

        TemplatedNotification notification = (TemplatedNotification)stanza.getExtension("i18n", "xmpp:join:i18n");
        // This check runs before any address work, so a message rejected by the router costs
        // nothing further and is never mapped.
        if (null != notification && this.duplicateFilter.route(notification)) {
            return;
        }

        IncomingMessageMapper mapper = this.messageRouter;
        XmppAccount xacct = this.accountConfig;
        Objects.requireNonNull(mapper);
        Objects.toString(chat.getParticipant());
        chat.getThreadID();
        stanza.getStanzaId();
        // Messages carrying the offline extension skip resolution and mapping entirely, leaving
        // msg null, so nothing is dispatched for them.
        if (null == stanza.getExtension("offline", "xmpp:join:offline")) {
            Chat addr = chat;

            // The participant, To and From addresses must each have a domain and parts of at most
            // 1023 characters. Any failure throws, and the catch below keeps the chat it was given.
            try {
                XmppAddressImpl userAddr = new XmppAddressImpl(xacct.getServerSettings().getBareJid());
                String from = (XmppStringUtils.parseLocalpart(chat.getParticipant().toString()));
                String from_domain = XmppStringUtils.parseDomain(chat.getParticipant().toString());
                String from_resource = XmppStringUtils.parseResource(chat.getParticipant().toString());
                if (from_domain == null) {
                    throw new XmppException("no domain is specified?");
                } else {
                    if (from != null && from.length() > 1023 || from_domain.length() > 1023 || from_resource != null && from_resource.length() > 1023) {
                        throw new XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length");
                    } else {
                        String to = (XmppStringUtils.parseLocalpart(stanza.getTo().toString()));
                        String to_domain = XmppStringUtils.parseDomain(stanza.getTo().toString());
                        String to_resource = XmppStringUtils.parseResource(stanza.getTo().toString());
                        if (to_domain == null) {
                            throw new XmppException("no domain is specified?");
                        } else if (to != null && to.length() > 1023 || to_domain.length() > 1023 || to_resource != null && to_resource.length() > 1023) {
                            throw new XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length");
                        } else {
                            String xmpp_callTo = XmppStringUtils.parseLocalpart(stanza.getFrom().toString());
                            String xmpp_callTo_domain = XmppStringUtils.parseDomain(stanza.getFrom().toString());
                            String xmpp_callTo_resource = XmppStringUtils.parseResource(stanza.getFrom().toString());
                            if (xmpp_callTo_domain == null) {
                                throw new XmppException("no domain is specified?");
                            } else if (xmpp_callTo != null && xmpp_callTo.length() > 1023 || xmpp_callTo_domain.length() > 1023 || xmpp_callTo_resource != null && xmpp_callTo_resource.length() > 1023) {
                                throw new XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length");
                            } else {
                                // a message sent by this account to someone else belongs to the chat with the recipient
                                if (((from != null ? from + "@" : "") + from_domain).equals(userAddr.getBareJid()) && ((xmpp_callTo != null ? xmpp_callTo + "@" : "") + xmpp_callTo_domain).equals(userAddr.getBareJid()) && !((to != null ? to + "@" : "") + to_domain).equals(userAddr.getBareJid())) {
                                    // From here on addr stands for the recipient's chat; in every
                                    // other case, including a swallowed validation failure, addr
                                    // stays the chat passed in.
                                    addr = mapper.addressFactory.createChat(stanza.getTo().toString());
                                }
                            }
                        }
                    }
                }
            } catch (XmppException e) {
                // invalid address: the original chat is kept
            }

            // Chooses the address the envelope is filed under: normally the participant, but for a
            // carbon copy the other party of the forwarded message.
            try {
                String localAddr = chat.getParticipant().toString();
                Message message = xmpp;

                // A carbon is accepted only when the outer From has the account's own bare JID;
                // otherwise the thrown exception is caught below and the whole message is dropped.
                ExtensionElement carbon = stanza.getExtension("urn:xmpp:carbons:2");
                if (carbon instanceof CarbonExtension) {
                    String ownBareJid = new XmppAddressImpl(xacct.getServerSettings().getBareJid()).getBareJid();
                    if (stanza.getFrom() == null || !XmppStringUtils.parseBareJid(stanza.getFrom().toString()).equals(ownBareJid)) {
                        throw new XmppException("carbon copy not sent by the account's own address");
                    }
                    CarbonExtension cx = (CarbonExtension) carbon;
                    Stanza data = cx.getForwarded().getForwardedStanza();
                    // When the forwarded stanza is not a Message, the outer stanza is mapped and
                    // localAddr stays the participant.
                    if (data instanceof Message) {
                        message = (Message)data;
                        CarbonExtension.Direction direction = cx.getDirection();
                        if (direction == CarbonExtension.Direction.sent) {
                            localAddr = message.getTo().toString();
                        } else if (direction == CarbonExtension.Direction.received) {
                            localAddr = message.getFrom().toString();
                        }
                    }
                }

                // The participant is validated again because this block also runs when the first
                // validation failed and its exception was swallowed.
                String from1 = (XmppStringUtils.parseLocalpart(chat.getParticipant().toString()));
                String from_domain1 = XmppStringUtils.parseDomain(chat.getParticipant().toString());
                String from_resource1 = XmppStringUtils.parseResource(chat.getParticipant().toString());
                if (from_domain1 == null) {
                    throw new XmppException("no domain is specified?");
                } else if ((from1 == null || from1.length() <= 1023) && from_domain1.length() <= 1023 && (from_resource1 == null || from_resource1.length() <= 1023)) {
                    String xmpp_callTo1 = (XmppStringUtils.parseLocalpart(localAddr));
                    String xmpp_callTo_domain1 = XmppStringUtils.parseDomain(localAddr);
                    String xmpp_callTo_resource1 = XmppStringUtils.parseResource(localAddr);
                    if (xmpp_callTo_domain1 == null) {
                        throw new XmppException("no domain is specified?");
                    } else if ((xmpp_callTo1 == null || xmpp_callTo1.length() <= 1023) && xmpp_callTo_domain1.length() <= 1023 && (xmpp_callTo_resource1 == null || xmpp_callTo_resource1.length() <= 1023)) {
                        Chat other;
                        if (!((from1 != null ? from1 + "@" : "") + from_domain1).equals((xmpp_callTo1 != null ? xmpp_callTo1 + "@" : "") + xmpp_callTo_domain1)) {
                            other = mapper.addressFactory.createChat(localAddr);
                        } else {
                            other = addr;
                        }

                        // The mapper receives the unwrapped carbon payload when there is one, not
                        // the outer stanza.
                        msg = mapper.mapMessage(other, message, xacct);
                    } else {
                        throw new XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length");
                    }
                } else {
                    throw new XmppException("Each allowable portion of a JID (node identifier, domain identifier, and resource identifier) MUST NOT be more than 1023 bytes in length");
                }
            } catch (XmppException e) {
                // Any invalid address or rejected carbon ends here without logging, and nothing is
                // dispatched.
                msg = null;
            }
        }

        // Only the first template argument is forwarded; no notification, a null list or an empty
        // list all give an empty string.
        String response = "";
        if (notification != null && notification.getTemplateArg() != null && !notification.getTemplateArg().isEmpty()) {
            response = notification.getTemplateArg().get(0);
        }

        if (msg != null) {
            this.dispatch(msg, response);
        }

    }

    /**
     * Stanza path: anything that is not a Message is ignored, then case extensions are handled
     * before the group dispatch.
     */
    @Override
    public final void processStanza(Stanza stanza) {
        if (!(stanza instanceof Message)) {
            return;
        }
        Message xmpp = (Message) stanza;
        TemplatedNotification notification = (TemplatedNotification) xmpp.getExtension("i18n", "xmpp:join:i18n");
        // Chat-type messages bypass the router here, so an i18n notification on a chat message
        // never stops this path; other types are dropped when route returns true.
        if (null != notification && !xmpp.getType().equals(Message.Type.chat) && this.duplicateFilter.route(notification)) {
            return;
        }

        TrackerProxy proxy = this.caseContext;
        XmppAccount xacct = this.accountConfig;
        Objects.requireNonNull(proxy);
        GroupMemberBase group = (GroupMemberBase) xmpp.getExtension("group", "xmpp:join:group");
        ChatMessageEnvelope message = null;

        // The three case extensions are examined only when the group extension is present, and
        // each is checked on its own, so one stanza carrying several triggers callbacks in the
        // order register, update, transfer.
        if (group != null) {
            group.getJid();
            xmpp.getStanzaId();

            if ((EmgCaseFields) xmpp.getExtension("case_register", "xmpp:join:group") != null) {
                RoomJoiner registry = proxy.caseRegistry;
                EmgCaseFields element = (EmgCaseFields) xmpp.getExtension("case_register", "xmpp:join:group");
                EmgCase emgCase = new EmgCase();
                emgCase.setEmgCaseId(element.getId());
                emgCase.setTenantName(element.getTenantName());
                emgCase.setTenantId(element.getTenantId());
                emgCase.setPermission(element.getTenantPermission());
                emgCase.setGroupId(element.getGroupId());
                emgCase.setGroupName(element.getGroupName());
                emgCase.setPatientId(element.getPatientId());
                emgCase.setEmgType(element.getEmCaseType());
                emgCase.setSex(element.getSex());
                emgCase.setWeight(element.getWeight());
                emgCase.setAge(element.getAge());
                emgCase.setPatientType(element.getPatientType());
                emgCase.setNihss(element.getNihss());
                emgCase.setContact(element.getContact());
                emgCase.setOnSet(element.getOnSet());
                emgCase.setTimestamp(element.getTimestamp());

                // The case id is the key for fetchCaseDetail, and the record it returns is what
                // each listener receives.
                final String id = emgCase.getEmgCaseId();
                Objects.requireNonNull(registry);
                try {
                    final PatientRecordView obj = registry.connection.fetchCaseDetail(id);
                    // Listeners are called while holding the registry.seenJids lock, so the set
                    // cannot change during the loop and every callback runs under that lock.
                    synchronized (registry.seenJids) {
                        for (PatientRecordListener listener : (HashSet<PatientRecordListener>) registry.seenJids) {
                            listener.onAdded(obj);
                        }
                    }
                } catch (XmppException e) {
                    // A failed fetch is logged and no listener is called; processing goes on to
                    // the next extension and to the group dispatch.
                    DebugLog.logError();
                }
            }

            if ((EmgCaseDetails) xmpp.getExtension("case_update", "xmpp:join:group") != null) {
                RoomJoiner registry = proxy.caseRegistry;
                EmgCaseDetails element = (EmgCaseDetails) xmpp.getExtension("case_update", "xmpp:join:group");
                EmgCase emgCase = new EmgCase();
                emgCase.setEmgCaseId(element.getId());
                emgCase.setTenantName(element.getTenantName());
                emgCase.setTenantId(element.getTenantId());
                emgCase.setPermission(element.getTenantPermission());
                emgCase.setGroupId(element.getGroupId());
                emgCase.setGroupName(element.getGroupName());
                emgCase.setPatientId(element.getPatientId());
                emgCase.setEmgType(element.getEmCaseType());
                emgCase.setSex(element.getSex());
                emgCase.setWeight(element.getWeight());
                emgCase.setAge(element.getAge());
                emgCase.setPatientType(element.getPatientType());
                emgCase.setNihss(element.getNihss());
                emgCase.setContact(element.getContact());
                emgCase.setOnSet(element.getOnSet());
                emgCase.setTimestamp(element.getTimestamp());

                final String id = emgCase.getEmgCaseId();
                Objects.requireNonNull(registry);
                try {
                    final PatientRecordView obj = registry.connection.fetchCaseDetail(id);
                    // Same locking rule as the register case, with onChanged in place of onAdded.
                    synchronized (registry.seenJids) {
                        for (PatientRecordListener listener : (HashSet<PatientRecordListener>) registry.seenJids) {
                            listener.onChanged(obj);
                        }
                    }
                } catch (XmppException e) {
                    DebugLog.logError();
                }
            }

            if ((EmgCaseTransferBase) xmpp.getExtension("case_transfer", "xmpp:join:group") != null) {
                RoomJoiner registry = proxy.caseRegistry;
                EmgCaseTransferBase element = (EmgCaseTransferBase) xmpp.getExtension("case_transfer", "xmpp:join:group");
                // The tenant name from the first i18n extra keyed tenant_name replaces the
                // transfer's own value; with no notification or no such key the transfer value
                // stands.
                EmgCase emgCase = element.toTransferEmgCase();
                TemplatedNotification notification1 = (TemplatedNotification) xmpp.getExtension("i18n", "xmpp:join:i18n");

                if (notification1 != null) {
                    Iterator i = notification1.getExtras().iterator();
                    while (i.hasNext()) {
                        I18nExtraElement extra = (I18nExtraElement) i.next();
                        if (extra.getKey().equals("tenant_name")) {
                            emgCase.setTenantName(extra.getValue());
                            break;
                        }
                    }
                }

                final String id = emgCase.getEmgCaseId();
                Objects.requireNonNull(registry);
                try {
                    // Transfers are reported to listeners as removals through onRemoved, under the
                    // same lock as the other two cases.
                    final PatientRecordView obj = registry.connection.fetchCaseDetail(id);
                    synchronized (registry.seenJids) {
                        for (PatientRecordListener listener : (HashSet<PatientRecordListener>) registry.seenJids) {
                            listener.onRemoved(obj);
                        }
                    }
                } catch (XmppException e) {
                    DebugLog.logError();
                }
            }
        }
        // The group extension is read again and, when present, the stanza is also dispatched as a
        // group message, after any case callbacks above have run.
        group = (GroupMemberBase) xmpp.getExtension("group", "xmpp:join:group");
        if (group != null) {
            String groupId = group.getJid();
            try {
                // The session is keyed by the group's JID with the groupchat type, so handlers see
                // the group as the channel rather than the sender.
                ChatSession thread = new ChatSession(new XmppAddressImpl(groupId), xacct, "groupchat");
                message = new ChatMessageEnvelope(thread, new MessageWrapper(xmpp));
            } catch (XmppException e) {
                message = null;
            }
        }

        // Same template-argument rule as processMessage: the first argument, or an empty string
        // when there is none.
        String response = "";
        if (notification != null && notification.getTemplateArg() != null && !notification.getTemplateArg().isEmpty()) {
            response = notification.getTemplateArg().get(0);
        }

        // Stanzas without a group extension, or whose group JID failed, reach here with message
        // null and are not dispatched.
        if (message != null) {
            this.dispatch(message, response);
        }
    }
}
