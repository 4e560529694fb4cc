/*
 * Owns one XMPP TCP connection. The constructor derives the component JIDs from the service
 * domain, builds the roster, nick, chat, tracker, exam, mfer and message handlers around the
 * connection, and registers itself as the connection's listener. connect() must be called next.
 * When the link comes up, connected() attaches each handler's stanza or chat listeners, and either
 * close callback detaches them through unregisterListeners, which also hands every cleanup task to
 * the background runner. Requests go through sendIq, which waits for the reply and turns error
 * replies into XmppException with an HTTP-like status from toHttpStatus; fetchMessageHistory and
 * fetchCaseDetail build on it.
 */
package app.xmpp3;

import app.tracker.TrackerProxy;

import app.message.MessageWrapper;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmpp.annotation.generated.AnnotationParserUtility;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.sasl.packet.SaslStreamElements;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Resourcepart;

import app.task2.BackgroundTask;
import app.task2.BackgroundTaskRunner;
import app.task2.TaskProgress;

import app.roster.NickWatcher;
import app.roster.RosterSubscriptionHandler;

import app.xmpp.account.XmppAccount;
import app.xmpp.address.JidFactory;

import app.inject.emgcase.DebugLog;

import app.message.EmgCaseMessageListener;
import app.message.IncomingMessageMapper;
import app.message.MessageHandler;

import base.BaseGroup;
import history.HistoryRequest;
import history.HistoryResponse;

import patient.PatientRecord;
import patient.PatientRecordView;
import patient.RoomJoiner;

import patient2.RecipientTarget;

import chat.ChatHandler;
import chat.ChatSession;

import vu.JidTarget;

import xmpp.element.CaseElement;
import xmpp.element.PatientCaseElement;

/** This class manages the XMPP connection and registers XMPP stanza listeners from handler classes. */
public final class XmppSessionManager
    implements ConnectionHolder, ConnectionListener
{
  public final XMPPTCPConnection connection;

  public final BackgroundTaskRunner taskExecutor;

  public final XmppAccount config;

  public final JidTarget mferHandler;

  public final RecipientTarget examHandler;

  public final RoomJoiner trackerHandler;

  public final ChatHandler chatHandler;

  public final RosterSubscriptionHandler rosterHandler;

  /**
   * Tasks submitted by unregisterListeners; every access shown locks the set itself.
   */
  public final HashSet<CleanupTask> cleanupTasks = new HashSet<>();

  public final EmgCaseMessageListener messageHandler;

  public final NickWatcher nickHandler;

  public final Jid phrJid;

  /**
   * Handlers are only created here; none of their listeners is attached until connected() runs.
   */
  public XmppSessionManager(
      XmppAccount config, XMPPTCPConnection connection, BackgroundTaskRunner taskExecutor)
      throws XmppException {
    this.taskExecutor = taskExecutor;
    this.connection = connection;
    this.config = config;

    // Registered before connect() can be called, so connected() is notified for the very first
    // connection.
    connection.addConnectionListener(this);

    // Each component JID is a subdomain of the service domain, e.g. domain example.org gives
    // exam.example.org and history.example.org.
    String domain = connection.getXMPPServiceDomain().toString();
    Jid accountJid = JidFactory.toJid("account." + domain);
    Jid mferJid = JidFactory.toJid("mfer." + domain);
    Jid examJid = JidFactory.toJid("exam." + domain);
    Jid historyJid = JidFactory.toJid("history." + domain);
    phrJid = JidFactory.toJid("phr." + domain);
    Jid trackerJid = JidFactory.toJid("tracker." + domain);

    final Roster roster = Roster.getInstanceFor(connection);
    final ChatManager chatManager = ChatManager.getInstanceFor(connection);
    nickHandler = new NickWatcher(this, accountJid, taskExecutor);
    rosterHandler = new RosterSubscriptionHandler(this, config, accountJid, roster, taskExecutor);
    chatHandler = new ChatHandler(chatManager);
    trackerHandler = new RoomJoiner(this, trackerJid);
    examHandler = new RecipientTarget(this, examJid);
    mferHandler = new JidTarget(this, mferJid);
    IncomingMessageMapper messageMapper = new IncomingMessageMapper(chatHandler);

    final TrackerProxy medProxy = new TrackerProxy(trackerHandler);
    // Built last because it needs chatHandler, the mapper and the proxy over trackerHandler, all
    // created above.
    messageHandler =
        new EmgCaseMessageListener(
            this, connection, config,
            historyJid, chatHandler, messageMapper, medProxy, taskExecutor);
  }

  /**
   * Connects and logs in.
   *
   * @return false if the server rejected the credentials, true otherwise.
   */
  public synchronized boolean connect() throws XmppException {
    // A second connect on an open connection is refused; callers must disconnect() first.
    if (connection.isConnected()) {
      throw new IllegalStateException("This connection is already connected.");
    }
    try {
      connection.connect();
      // Smack's ping interval is in seconds, so server pings are scheduled every 23 seconds.
      PingManager.getInstanceFor(connection).setPingInterval(23);
    } catch (XMPPException | SmackException | IOException | InterruptedException ex) {
      throw new XmppException(ex);
    }
    // The static Smack default reply timeout is raised to 30,000 ms just for the login and
    // restored in finally on every outcome; other connections see the raised value meanwhile.
    int timeout = SmackConfiguration.getDefaultReplyTimeout();
    try {
      SmackConfiguration.setDefaultReplyTimeout(30000);
      connection.login(
          config.getDomain() + "@" + config.getConnectionConfig().getHost(),
          config.getUsername(),
          Resourcepart.from(config.getPassword()));
      try {
        CarbonManager.getInstanceFor(connection).enableCarbons();
      } catch (SmackException | InterruptedException ex) {
        // Failing to enable carbons does not fail the login.
      }
      return true;
    } catch (SASLErrorException ex) {
      // Every failure path disconnects first, so no half-open connection stays up and a retry of
      // connect() does not hit the already-connected guard.
      disconnect();
      SaslStreamElements.SASLFailure error = ex.getSASLFailure();
      // Only a SASL not_authorized failure counts as rejected credentials and yields false; any
      // other SASL failure, or one with no failure element, is thrown.
      if (error == null || !SASLError.not_authorized.equals(error.getSASLError())) {
        throw new XmppException(ex);
      }
      return false;
    } catch (XMPPException ex) {
      disconnect();
      // A server error reply carries an HTTP-like status, e.g. forbidden becomes 403; other XMPP
      // exceptions carry none.
      if (ex instanceof XMPPException.XMPPErrorException) {
        StanzaError error =
            ((XMPPException.XMPPErrorException) ex).getStanzaError();
        if (error != null) {
          throw new XmppException(ex, toHttpStatus(error));
        }
      }
      throw new XmppException(ex);

    } catch (SmackException | IOException | InterruptedException ex) {
      disconnect();
      throw new XmppException("No connection.", ex);
    } catch (Exception ex) {
      disconnect();
      throw ex;
    } finally {
      SmackConfiguration.setDefaultReplyTimeout(timeout);
    }
  }

  public synchronized void disconnect() {
    // Does nothing when already disconnected, so the failure paths in connect() can call it
    // freely.
    if (connection.isConnected()) {
      connection.disconnect();
    }
  }

  @Override
  public void authenticated(XMPPConnection connection, boolean resumed) {}

  @Override
  public void connected(XMPPConnection connection) {
    DebugLog.log();

    // Attached on each connect and removed by the close callbacks below, so listeners do not stay
    // registered on a closed connection.
    rosterHandler.roster.addRosterListener(rosterHandler);
    rosterHandler.connection.addSyncListener(
        rosterHandler.stanzaListener, new StanzaTypeFilter(Presence.class));
    chatHandler.chatManager.addChatListener(chatHandler);

    // Only message stanzas carrying a group element in the xmpp:join:group namespace reach
    // messageHandler.
    messageHandler.sessionStore.addSyncListener(
        messageHandler,
        new AndFilter(
            new StanzaExtensionFilter("group", "xmpp:join:group"),
            new StanzaTypeFilter(Message.class)));

    // nickHandler receives only stanzas carrying a nick extension in the protocol/nick namespace.
    nickHandler.connection.addSyncListener(
        nickHandler.stanzaListener,
        new StanzaExtensionFilter("nick", "http://jabber.org/protocol/nick"));
  }

  @Override
  public void connectionClosed() {
    DebugLog.log();
    unregisterListeners();
  }

  @Override
  public void connectionClosedOnError(Exception e) {
    DebugLog.log();
    unregisterListeners();
  }

  /** Sends an IQ to the server. */
  public <T extends BaseGroup> T sendRequest(BaseGroup request, Class<T> responseClass)
      throws XmppException {
    // sendIq already throws on a missing or error reply, so only the reply type is checked here.
    final IQ iq = sendIq(request);
    // Subclasses of responseClass are accepted as well as the exact class.
    if (responseClass.isAssignableFrom(iq.getClass())) {
      return responseClass.cast(iq);
    }
    throw new XmppException(
        "IQ response is of type '"
            + responseClass.getName()
            + "', but expected type '"
            + iq.getClass().getName()
            + "'.");
  }

  public IQ sendIq(IQ iq) throws XmppException {
    StanzaCollector stanzaCollector = null;
    // The reply wait is a fixed 20,000 ms, independent of Smack's default reply timeout.
    long timeout = 20000;
    try {
      stanzaCollector = connection.createStanzaCollectorAndSend(iq);
      // nextResult returns null when the timeout elapses without a matching reply, which becomes
      // the no-response error below.
      iq = stanzaCollector.nextResult(timeout);
      if (iq == null) {
        throw new XmppException("No response from server");
      }
    } catch (SmackException.NotConnectedException | InterruptedException ex) {
      throw new XmppException("Not connected...", ex);
    } finally {
      // Cancelling removes the collector from the connection whether the wait succeeded, timed out
      // or threw.
      if (stanzaCollector != null) {
        stanzaCollector.cancel();
      }
    }
    if (iq.getType() == IQ.Type.error) {
      StanzaError error;
      // An error reply without an error element is treated as undefined_condition, which
      // toHttpStatus maps to 500.
      if (iq.getError() == null) {
        error = StanzaError.getBuilder(StanzaError.Condition.undefined_condition).build();
      } else {
        error = iq.getError();
      }
      int status = toHttpStatus(error);
      throw new XmppException("Result contains an error: " + error, status);
    }
    return iq;
  }

  /**
   * Fetches the message history for the given channel.
   *
   * @return Returns the number of messages retrieved.
   */
  public int fetchMessageHistory(ChatSession chatSession, Long exclusionOffset, boolean backwards)
      throws XmppException {
    final EmgCaseMessageListener history = messageHandler;
    final HistoryRequest request = AnnotationParserUtility.getInstanceForIq(HistoryRequest.class);
    request.setTo(history.localJid);
    // Signed page size: 20 messages, negative when paging backwards.
    request.setData(
        chatSession.address.getBareJid(),
        chatSession.type,
        exclusionOffset != null ? exclusionOffset.toString() : null,
        String.valueOf((backwards ? -1 : 1) * 20));
    // sendIq throws on timeout or on an error reply, so response is non-null here.
    final IQ response = history.sessionStore.sendIq(request);
    if (!(response instanceof HistoryResponse)) {
      throw new XmppException("Expected message history IQ response.");
    }
    final Set<Message> messagesHistory =
        Collections.unmodifiableSet(((HistoryResponse) response).messages);

    // Messages that fail to wrap are logged and skipped, so the batch handed on can be smaller
    // than the returned count, which is the size of the raw response set.
    final HashSet<MessageWrapper> wrapped = new HashSet<>(messagesHistory.size());
    for (final Message message : messagesHistory) {
      try {
        wrapped.add(new MessageWrapper(message));
      } catch (final XmppException ex) {
        DebugLog.log();
      }
    }
    // Listeners get an unmodifiable copy, so they cannot change the batch they receive.
    final Set<MessageWrapper> immutable = new HashSet<>(messagesHistory.size());
    immutable.addAll(wrapped);
    final Set<MessageWrapper> set = Collections.unmodifiableSet(immutable);
    // Every listener is called while holding the lock on history.listeners, so code that locks it
    // to add or remove listeners waits for the whole dispatch, and a slow listener delays it.
    synchronized (history.listeners) {
      for (final MessageHandler listener : (Set<MessageHandler>) history.listeners) {
        listener.onMessagesBatch(chatSession, (Set) set);
      }
    }
    return messagesHistory.size();
  }

  public PatientRecordView fetchCaseDetail(String caseId)
      throws XmppException {
    PatientRecord data;
    final RoomJoiner tracker = trackerHandler;
    final CaseElement request = AnnotationParserUtility.getInstanceForIq(CaseElement.class);
    // The case query goes to the tracker component JID; sendRequest throws unless the reply is a
    // PatientCaseElement.
    request.setTo(tracker.jid);
    request.setCaseId(caseId);
    final PatientCaseElement response =
        tracker.connection.sendRequest(request, PatientCaseElement.class);
    final Long sex = response.getSex();
    final String id = response.getId();
    response.getJid();
    final String tenantId = response.getTenantId();
    final String tenantName = response.getTenantName();
    final Long tenantPermission = response.getTenantPermission();
    final String groupJid = response.getGroupJid();
    final String groupName = response.getGroupName();
    final String patientId = response.getPatientId();
    final Long emCaseType = response.getEmCaseType();
    // The numeric sex code is passed on as text, e.g. 2 becomes "2", and a missing value stays
    // null.
    final String genderString = sex != null ? String.valueOf(sex) : null;

    final String weight = response.getWeight();
    final String age = response.getAge();
    final Long patientType = response.getPatientType();
    final String nihss = response.getNihss();
    final String contact = response.getContact();
    final Long onSet = response.getOnSet();
    final Long timestamp = response.getTimestamp();
    // Arguments follow the PatientRecord constructor's order; many neighbours share the type
    // String or Long, so a swap would still compile.
    data =
        new PatientRecord(
            id,
            tenantId,
            tenantName,
            tenantPermission,
            groupJid,
            groupName,
            patientId,
            emCaseType,
            genderString,
            weight,
            age,
            patientType,
            nihss,
            contact,
            onSet,
            timestamp);
    return data;
  }

  public void unregisterListeners() {
    // Undoes the registrations made in connected(), handler by handler.
    rosterHandler.roster.removeRosterListener(rosterHandler);
    rosterHandler.connection.removeSyncListener(rosterHandler.stanzaListener);

    chatHandler.chatManager.removeChatListener(chatHandler);
    // Per-chat message listeners are removed and the chat map is cleared under its lock, so a
    // reconnect starts with no tracked chats.
    synchronized (chatHandler.chats) {
      // With no message listener set, the chats are only cleared.
      if (chatHandler.messageListener != null) {
        for (final Chat chat : chatHandler.chats.values()) {
          chat.removeMessageListener(chatHandler.messageListener);
        }
      }
      chatHandler.chats.clear();
    }

    messageHandler.sessionStore.removeSyncListener(messageHandler);
    nickHandler.connection.removeSyncListener(nickHandler.stanzaListener);

    // Each task is submitted to the background runner rather than run here, so a slow task does
    // not hold up this close path; the set is not emptied, so the same tasks are submitted again
    // on each later close.
    synchronized (cleanupTasks) {
      for (final CleanupTask task : cleanupTasks) {
        taskExecutor.startTaskWithoutCallback(
            new BackgroundTask<Void>() {
              @Override
              public void execute(TaskProgress<Void> progress) {
                task.run();
              }
            });
      }
    }
  }

  /**
   * Locks the same monitor as unregisterListeners, so a removal never overlaps the submission
   * loop.
   */
  public void removeCleanupTask(CleanupTask task) {
    synchronized (cleanupTasks) {
      cleanupTasks.remove(task);
    }
  }

  /**
   * Synchronous stanza listeners handle stanzas one after another, so slow work in one delays the
   * next stanza.
   */
  public void addSyncListener(StanzaListener listener, StanzaFilter filter) {
    connection.addSyncStanzaListener(listener, filter);
  }

  public void removeSyncListener(StanzaListener listener) {
    connection.removeSyncStanzaListener(listener);
  }

  /** Maps an XMPP stanza error condition to the closest HTTP status code, or -1 if there is none. */
  public int toHttpStatus(final StanzaError error) {
    // A null condition yields -1, the same as any unmapped condition.
    final StanzaError.Condition condition = error.getCondition();
    if (condition == null) {
      return -1;
    }
    switch (condition) {
      case bad_request:
      case jid_malformed:
      case unexpected_request:
        return 400;
      case forbidden:
        return 403;
      case item_not_found:
      case recipient_unavailable:
      case remote_server_not_found:
        return 404;
      case not_allowed:
        return 405;
      case not_acceptable:
        return 406;
      case registration_required:
      case subscription_required:
        return 407;
      case conflict:
        return 409;
      case gone:
      // gone and redirect both map to 302, since each points the client elsewhere.
      case redirect:
        return 302;
      // not_authorized and policy_violation map to 401, while forbidden alone gives 403.
      case not_authorized:
      case policy_violation:
        return 401;
      case undefined_condition:
      case internal_server_error:
      case resource_constraint:
        return 500;
      case feature_not_implemented:
        return 501;
      case service_unavailable:
        return 503;
      case remote_server_timeout:
        return 504;
      default:
        return -1;
    }
  }
}
