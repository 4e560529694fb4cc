/*
 * Stand-in for the maker's XMPP server, which can't be had: a small XMPP server on this machine
 * (plain TCP, no TLS, SASL PLAIN). Accounts log in with the credentials the app builds from its
 * REST session (name@host, "sessionId:seconds:HMAC-SHA256(seconds, sessionToken)" as password),
 * checked against the sessions given by putAccount or kept by the REST stand-in (setSessionLookup);
 * rosters, subscriptions and presence are kept, and chat messages are routed between the
 * accounts' online resources (kept for an offline account, one that has never signed in too, until
 * it is online again, with a delay stamp of when it was kept), with
 * carbon copies to the sender's other resources and, numbered, back to the sending one (as a
 * group message below). A message to several chats at once (addresses, sent to the server) goes
 * to each 'to' address as the sender's own chat or group message. A group chat message (type groupchat, sent to
 * the group's JID) goes to every member, with the app's group element naming the group, and back
 * to its sender (as a group chat service reflects it), numbered: the app stores its own message
 * once it carries its sequence number; each message routed is passed on as its chat's last
 * activity (setActivityListener, the REST back end's chats list). Each
 * conversation, one-to-one or group, keeps its history:
 * every message but a read mark (routed only, not handed back to its sender) gets the server's next sequence number (seq in xmpp:join:history: one count over
 * all conversations, as the app finds a stored message by its seq alone) and the history service
 * (history.DOMAIN) answers the app's history and history-inclusive queries from it. Ping, disco
 * and carbons are answered, and the case tracker's IQs (Tracker) and the MFER biomonitor service's (Mfer) and the exam service's (Exam); other IQs get a service-unavailable error, as a server without that
 * service would answer.
 */
package stubs.xmpp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class XmppServer implements standin.rest.JoinRestServer.EmergencyCases, standin.rest.JoinRestServer.ChatMessages,
        standin.rest.JoinRestServer.MferRecordings {
    static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    static final String BIND = "urn:ietf:params:xml:ns:xmpp-bind";
    static final String ROSTER = "jabber:iq:roster";
    static final String CARBONS = "urn:xmpp:carbons:2";
    static final String HISTORY = "xmpp:join:history";
    static final String ADDRESS = "http://jabber.org/protocol/address";

    /** One account: its REST session (for the login check), roster and messages kept for it. */
    public static final class Account {
        public final String name;
        volatile String sessionId;
        volatile String sessionToken;
        /** bare jid of the contact -> item (subscription, ask, name) */
        final Map<String, XmlNode> roster = new LinkedHashMap<>();
        final List<XmlNode> offline = new ArrayList<>();

        Account(String name) {
            this.name = name;
        }
    }

    public final String domain;
    private final ServerSocket serverSocket;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Two accounts' bare JIDs, sorted and joined -> their conversation, oldest message first. */
    private final Map<String, List<XmlNode>> conversations = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong seqs = new java.util.concurrent.atomic.AtomicLong();
    private volatile boolean running = true;
    private volatile SessionLookup sessionLookup;
    private volatile GroupLookup groupLookup;
    /** group bare JID -> member account names */
    private final Map<String, List<String>> groups = new ConcurrentHashMap<>();
    /** the case tracker (tracker.DOMAIN) */
    final Tracker tracker = new Tracker(this);
    /** the MFER biomonitor service (mfer.DOMAIN) */
    final Mfer mfer = new Mfer("127.0.0.1");
    /** the exam service (exam.DOMAIN) */
    final Exam exam = new Exam();
    private final java.util.concurrent.atomic.AtomicLong caseIds = new java.util.concurrent.atomic.AtomicLong();

    /** Where the REST back end keeps its groups: the member account names of a group, or null. */
    public interface GroupLookup {
        List<String> membersOf(String groupJid);
    }

    /** Where the REST back end keeps its sessions: the token of an account's session, or null. */
    public interface SessionLookup {
        String tokenOf(String accountName, String sessionId);
    }

    /** Listens on 127.0.0.1:port (0: any free port) for the given XMPP domain. */
    public XmppServer(int port, String domain) throws IOException {
        this.domain = domain;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "xmpp-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Adds or updates an account with the REST session that its XMPP login is checked against. */
    public void putAccount(String name, String sessionId, String sessionToken) {
        Account a = accounts.computeIfAbsent(name, Account::new);
        a.sessionId = sessionId;
        a.sessionToken = sessionToken;
    }

    /** Checks logins against the REST back end's sessions as well (the start command's wiring). */
    public void setSessionLookup(SessionLookup lookup) {
        this.sessionLookup = lookup;
    }

    /** Adds or replaces a group chat with its members' account names. */
    public void putGroup(String groupJid, List<String> memberNames) {
        groups.put(groupJid, new ArrayList<>(memberNames));
    }

    /**
     * Adds or replaces an emergency case of the tracker, held by a group (groupjid among the
     * fields; the others as Tracker.FIELDS names them, and tenantid).
     */
    public void putEmergencyCase(String caseId, Map<String, String> fields) {
        Map<String, String> c = new ConcurrentHashMap<>(fields);
        c.put("emgcaseid", caseId);
        tracker.cases.put(caseId, c);
    }

    /**
     * Adds a recording of an MFER monitor: the monitor's fields as Mfer.MONITOR names them (tenantid,
     * lifescopeid ...), and the recording's date, starttime and endtime.
     */
    public void putMferRecording(Map<String, String> fields) {
        mfer.recordings.add(new ConcurrentHashMap<>(fields));
    }

    /** Points the MFER service's viewer URLs at [baseUrl] (the REST stand-in's mfer/ pages, which show the recordings). */
    public void setMferViewer(String baseUrl) {
        mfer.viewerBase = baseUrl;
    }

    @Override
    public Map<String, String> mferRecording(String tenantId, String lifeScopeId, String date, String time) {
        return mfer.recording(tenantId, lifeScopeId, date, time);
    }

    /** Adds a patient of the exam service: the fields as Exam.PATIENT names them, and tenantid. */
    public void putExamPatient(Map<String, String> fields) {
        exam.patients.add(new ConcurrentHashMap<>(fields));
    }

    /** Adds an exam record of a patient: the fields as Exam.RECORD names them, and tenantid, patientid, type. */
    public void putExamRecord(Map<String, String> fields) {
        exam.records.add(new ConcurrentHashMap<>(fields));
    }

    /** Adds a result of an exam record (its documentuniqueid): a lab test or a prescription, as Exam.results has them. */
    public void putExamResult(Map<String, String> fields) {
        exam.results.add(new ConcurrentHashMap<>(fields));
    }

    /** The location fixes and the protocol events the app registered for a case, oldest first. */
    public List<XmlNode> caseEvents(String caseId) {
        List<XmlNode> all = new ArrayList<>(tracker.locations.getOrDefault(caseId, List.of()));
        all.addAll(tracker.protocolEvents.getOrDefault(caseId, List.of()));
        return all;
    }

    /** Files a case the REST stand-in registered (POST v4/cases) under the next free numeric id. */
    @Override
    public String addEmergencyCase(Map<String, String> fields) {
        while (true) {
            String id = String.valueOf(caseIds.incrementAndGet());
            Map<String, String> c = new ConcurrentHashMap<>(fields);
            c.put("emgcaseid", id);
            if (tracker.cases.putIfAbsent(id, c) == null) {
                // as the case tracker does, the group's chat tells its members of the case
                postToGroup(tracker.caseMessage("case_register", c), c.get("groupjid"));
                return id;
            }
        }
    }

    @Override
    public Map<String, String> emergencyCase(String accountName, String caseId) {
        Map<String, String> c = tracker.cases.get(caseId);
        return c != null && tracker.member(accountName, c) ? c : null;
    }

    @Override
    public List<Map<String, String>> protocolEvents(String caseId) {
        List<Map<String, String>> events = new ArrayList<>();
        for (XmlNode e : tracker.protocolEvents.getOrDefault(caseId, List.of())) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String f : new String[] {"category", "code", "timestamp"}) fields.put(f, e.child(f) == null ? "" : e.child(f).text().trim());
            events.add(fields);
        }
        return events;
    }

    /**
     * Posts a message that the REST back end makes (a DICOM share's card) from the sender into a chat,
     * kept in the chat's history like the sender's own: to every member of a group, or to the peer
     * and, as a carbon copy, to the sender's own resources.
     */
    @Override
    public void post(String senderId, String chatJid, boolean group, String template, Map<String, String> extras) {
        XmlNode message = new XmlNode("message", "jabber:client").attr("id", UUID.randomUUID().toString())
                .attr("type", group ? "groupchat" : "chat").attr("from", senderId + "@" + domain).attr("to", bare(chatJid));
        XmlNode i18n = message.add(new XmlNode("i18n", "xmpp:join:i18n"));
        i18n.add("templateName", template);
        extras.forEach((key, value) -> i18n.add("extra", value).attr("key", key));
        if (!group) {
            record(message);
            deliver(message.copy(), true);
            for (Session s : online(accounts.computeIfAbsent(senderId, Account::new))) {
                if (!s.carbons) continue;
                XmlNode wrapper = new XmlNode("message", "jabber:client").attr("from", bare(s.fullJid())).attr("to", s.fullJid()).attr("type", "chat");
                wrapper.add(new XmlNode("sent", CARBONS)).add(new XmlNode("forwarded", "urn:xmpp:forward:0")).add(message.copy());
                s.send(wrapper);
            }
            passActivity(senderId, message);
            return;
        }
        postToGroup(message, bare(chatJid));
        passActivity(senderId, message);
    }

    /** Keeps a message of the back end in a group's history and sends it to each member (kept for one who is offline). */
    private void postToGroup(XmlNode message, String groupJid) {
        message.add(new XmlNode("group", "xmpp:join:group")).text.append(groupJid);
        List<String> members = membersOf(groupJid);
        if (members == null) return;
        record(message, groupJid);
        for (String member : members) {
            Account a = accounts.computeIfAbsent(member, Account::new);
            boolean sent = false;
            for (Session s : online(a)) {
                if (s.available) { s.send(message.copy().attr("to", s.fullJid())); sent = true; }
            }
            if (!sent) synchronized (a.offline) { a.offline.add(held(message.copy().attr("to", member + "@" + domain))); }
        }
    }

    /** Where the app's read marks go (the REST back end's read-by; the start command's wiring). */
    public interface ReadListener {
        void read(String accountName, String chatJid, long seq);
    }

    private volatile ReadListener readListener;

    public void setReadListener(ReadListener listener) {
        this.readListener = listener;
    }

    /** Passes on a read mark (read_message seq-id) that an account sends to a chat it is in: a group's, or another account's. */
    void passRead(String accountName, XmlNode message) {
        XmlNode read = message.child("read_message", "xmpp:join:message");
        String to = message.attr("to");
        ReadListener listener = readListener;
        if (read == null || to == null || listener == null || read.attr("seq-id") == null || !read.attr("seq-id").matches("\\d{1,18}")) return;
        List<String> members = "groupchat".equals(message.attr("type")) ? membersOf(bare(to)) : null;
        if (members != null ? members.contains(accountName) : !"groupchat".equals(message.attr("type")) && accountOf(to) != null) {
            listener.read(accountName, bare(to), Long.parseLong(read.attr("seq-id")));
        }
    }

    /** Where the chats' last activity goes (the REST back end's chats list; the start command's wiring). */
    public interface ActivityListener {
        void activity(String accountName, String chatJid, String template, String type, String text, long seq);
    }

    private volatile ActivityListener activityListener;

    public void setActivityListener(ActivityListener listener) {
        this.activityListener = listener;
    }

    /** Passes on a message that an account sent to a chat (a group's, or another account's): its template, type, text and sequence number. */
    void passActivity(String accountName, XmlNode message) {
        XmlNode i18n = message.child("i18n", "xmpp:join:i18n");
        XmlNode template = i18n == null ? null : i18n.child("templateName");
        XmlNode media = message.child("media", "xmpp:join:media");
        XmlNode type = media == null ? null : media.child("type");
        XmlNode body = message.child("body");
        XmlNode seq = message.child("seq", HISTORY);
        ActivityListener listener = activityListener;
        if (template == null || listener == null) return;
        listener.activity(accountName, bare(message.attr("to")), template.text().trim(), type == null ? null : type.text().trim(),
                body == null ? null : body.text(), seq == null ? 0 : Long.parseLong(seq.text().trim()));
    }

    /** Looks group members up in the REST back end as well (the start command's wiring). */
    public void setGroupLookup(GroupLookup lookup) {
        this.groupLookup = lookup;
    }

    List<String> membersOf(String groupJid) {
        List<String> members = groups.get(groupJid);
        GroupLookup lookup = groupLookup;
        if (members == null && lookup != null) members = lookup.membersOf(groupJid);
        return members;
    }

    /** Names of the accounts that have a resource online now. */
    public List<String> onlineAccounts() {
        List<String> names = new ArrayList<>();
        for (Session s : sessions) if (s.account != null && s.resource != null) names.add(s.account.name);
        return names;
    }

    /** Cuts every connection of the account without a closing stream, as a lost network does. */
    public void dropConnections(String name) {
        for (Session s : sessions) {
            if (s.account != null && s.account.name.equals(name)) {
                // gone at once: what is sent to the account from now on is kept for it
                sessions.remove(s);
                s.close();
            }
        }
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) s.close();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Session s = new Session(socket);
                sessions.add(s);
                Thread t = new Thread(s, "xmpp-stand-in-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The account whose REST session the password proves (sessionId:seconds:hex HMAC), or null. */
    Account login(String name, String password) {
        String[] parts = password.split(":");
        if (parts.length != 3) return null;
        Account known = accounts.get(name);
        String token = known != null && parts[0].equals(known.sessionId) ? known.sessionToken : null;
        SessionLookup lookup = sessionLookup;
        if (token == null && lookup != null) token = lookup.tokenOf(name, parts[0]);
        if (token == null) return null;
        try {
            long seconds = Long.parseLong(parts[1]);
            if (Math.abs(System.currentTimeMillis() / 1000L - seconds) > 300) return null;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(parts[1].getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : h) hex.append(String.format("%02x", b));
            return hex.toString().equals(parts[2]) ? accounts.computeIfAbsent(name, Account::new) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String bare(String jid) {
        if (jid == null) return null;
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    static String resourceOf(String jid) {
        int slash = jid == null ? -1 : jid.indexOf('/');
        return slash < 0 ? null : jid.substring(slash + 1);
    }

    /** The account of a user address of this domain (one that has not signed in yet too), or null. */
    Account accountOf(String jid) {
        String b = bare(jid);
        if (b == null || !b.endsWith("@" + domain) || b.indexOf('@') == 0) return null;
        return accounts.computeIfAbsent(b.substring(0, b.indexOf('@')), Account::new);
    }

    List<Session> online(Account a) {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions) if (s.account == a && s.resource != null) list.add(s);
        return list;
    }

    // ---- roster --------------------------------------------------------------------------

    private XmlNode item(Account owner, String contactBare) {
        synchronized (owner.roster) {
            return owner.roster.computeIfAbsent(contactBare,
                    b -> new XmlNode("item", null).attr("jid", b).attr("subscription", "none"));
        }
    }

    private void pushRoster(Account owner, XmlNode item) {
        for (Session s : online(owner)) {
            XmlNode iq = new XmlNode("iq", "jabber:client").attr("type", "set").attr("id", UUID.randomUUID().toString())
                    .attr("to", s.fullJid());
            iq.add(new XmlNode("query", ROSTER)).add(item.copy());
            s.send(iq);
        }
    }

    private static String addSubscription(String sub, String side) {
        if (sub.equals("both") || sub.equals(side)) return sub;
        if (sub.equals("none")) return side;
        return "both";
    }

    private static String removeSubscription(String sub, String side) {
        if (sub.equals("both")) return side.equals("to") ? "from" : "to";
        return sub.equals(side) ? "none" : sub;
    }

    private static boolean has(XmlNode item, String side) {
        String sub = item.attr("subscription");
        return sub.equals("both") || sub.equals(side);
    }

    // ---- routing -------------------------------------------------------------------------

    /** Delivers a stanza to an account: to the named resource, or to every online resource. */
    void deliver(XmlNode stanza, boolean keepOffline) {
        String to = stanza.attr("to");
        Account target = accountOf(to);
        if (target == null) return;
        String resource = resourceOf(to);
        List<Session> targets = online(target);
        if (resource != null) {
            for (Session s : targets) {
                if (s.resource.equals(resource)) {
                    s.send(stanza);
                    return;
                }
            }
        }
        List<Session> available = new ArrayList<>();
        for (Session s : targets) if (s.available) available.add(s);
        if (available.isEmpty()) {
            if (keepOffline) synchronized (target.offline) { target.offline.add(held(stanza.copy())); }
            return;
        }
        for (Session s : available) s.send(stanza);
    }

    /** A stanza kept for an offline account, stamped with the time it was kept (urn:xmpp:delay), which the app dates it by. */
    private static XmlNode held(XmlNode stanza) {
        if (stanza.child("delay", "urn:xmpp:delay") == null) {
            stanza.add(new XmlNode("delay", "urn:xmpp:delay").attr("stamp", java.time.Instant.now().toString()));
        }
        return stanza;
    }

    private void carbonCopy(Session sender, XmlNode message, String kind) {
        for (Session s : online(sender.account)) {
            if (s == sender || !s.carbons) continue;
            XmlNode wrapper = new XmlNode("message", "jabber:client").attr("from", bare(s.fullJid())).attr("to", s.fullJid())
                    .attr("type", message.attr("type"));
            XmlNode fwd = wrapper.add(new XmlNode(kind, CARBONS)).add(new XmlNode("forwarded", "urn:xmpp:forward:0"));
            fwd.add(message.copy());
            s.send(wrapper);
        }
    }

    // ---- history ------------------------------------------------------------------------

    private static String conversationKey(String a, String b) {
        a = bare(a);
        b = bare(b);
        return a.compareTo(b) < 0 ? a + " " + b : b + " " + a;
    }

    /** Whether a message is content to keep (a body or one of the app's own extensions); a read mark (short-lived) is none. */
    private static boolean keptInHistory(XmlNode message) {
        if (message.child("read_message", "xmpp:join:message") != null || message.child("short_lived", "xmpp:join:shortlived") != null) return false;
        if (message.child("body") != null) return true;
        for (XmlNode c : message.children) if (c.ns != null && c.ns.startsWith("xmpp:join:")) return true;
        return false;
    }

    /** Numbers the message (seq child, the server's next) and keeps a copy in its conversation with its time. */
    void record(XmlNode message) {
        record(message, conversationKey(message.attr("from"), message.attr("to")));
    }

    void record(XmlNode message, String key) {
        List<XmlNode> conversation = conversations.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (conversation) {
            XmlNode seq = new XmlNode("seq", HISTORY);
            seq.text.append(seqs.incrementAndGet());
            message.add(seq);
            XmlNode kept = message.copy();
            kept.add(new XmlNode("delay", "urn:xmpp:delay").attr("stamp", java.time.Instant.now().toString()));
            conversation.add(kept);
        }
    }

    /**
     * The page of a conversation that a history query asks for: after (limit > 0) or before
     * (limit < 0) the given sequence number, or from the newest or oldest end without one. The
     * inclusive query starts at the message with the given stanza id, that message included.
     */
    List<XmlNode> historyPage(String me, XmlNode query) {
        List<XmlNode> conversation = conversations.get("groupchat".equals(query.attr("type"))
                ? bare(query.attr("jid")) : conversationKey(me, query.attr("jid")));
        List<XmlNode> page = new ArrayList<>();
        if (conversation == null) return page;
        XmlNode limitNode = query.child("limit");
        int limit = limitNode == null ? 20 : Integer.parseInt(limitNode.text().trim());
        synchronized (conversation) {
            int start;
            if (query.name.equals("history-inclusive")) {
                XmlNode idNode = query.child("message-id");
                start = -1;
                for (int i = 0; i < conversation.size(); i++) {
                    if (idNode != null && idNode.text().trim().equals(conversation.get(i).attr("id"))) start = i;
                }
                if (start < 0) return page;
                int end = limit >= 0 ? Math.min(conversation.size(), start + Math.max(limit, 1)) : start + 1;
                int from = limit >= 0 ? start : Math.max(0, start + limit + 1);
                page.addAll(conversation.subList(from, end));
                return page;
            }
            XmlNode seqNode = query.child("seq-id");
            long seq = seqNode == null ? -1 : Long.parseLong(seqNode.text().trim());
            // how many of the conversation's messages come up to the given one, and before it
            int upTo = 0, before = 0;
            for (XmlNode m : conversation) {
                long s = Long.parseLong(m.child("seq", HISTORY).text().trim());
                if (s <= seq) upTo++;
                if (s < seq) before++;
            }
            if (limit >= 0) {
                start = seqNode == null ? 0 : upTo;
                page.addAll(conversation.subList(start, Math.min(conversation.size(), start + limit)));
            } else {
                int end = seqNode == null ? conversation.size() : before;
                page.addAll(conversation.subList(Math.max(0, end + limit), end));
            }
        }
        return page;
    }

    final class Session implements Runnable {
        final Socket socket;
        OutputStream out;
        Account account;
        String resource;
        boolean available;
        boolean carbons;
        XmlNode presence;

        Session(Socket socket) {
            this.socket = socket;
        }

        String fullJid() {
            return account.name + "@" + domain + "/" + resource;
        }

        synchronized void sendRaw(String text) {
            try {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void send(XmlNode stanza) {
            sendRaw(stanza.toXml());
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private void openStream(String features) {
            sendRaw("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " from='" + domain + "' id='" + UUID.randomUUID() + "' version='1.0' xml:lang='en'>"
                    + "<stream:features>" + features + "</stream:features>");
        }

        @Override
        public void run() {
            try {
                out = socket.getOutputStream();
                XmlNode.StreamReader reader = new XmlNode.StreamReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                if (reader.nextStreamStart() == null) return;
                openStream("<mechanisms xmlns='" + SASL + "'><mechanism>PLAIN</mechanism></mechanisms>");
                while (account == null) {
                    XmlNode auth = reader.nextStanza();
                    if (auth == null) return;
                    if (!auth.name.equals("auth")) continue;
                    Account a = authenticate(auth.text());
                    if (a == null) {
                        sendRaw("<failure xmlns='" + SASL + "'><not-authorized/></failure>");
                    } else {
                        account = a;
                        sendRaw("<success xmlns='" + SASL + "'/>");
                    }
                }
                if (reader.nextStreamStart() == null) return;
                openStream("<bind xmlns='" + BIND + "'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'><optional/></session>");
                XmlNode stanza;
                while ((stanza = reader.nextStanza()) != null) {
                    handle(stanza);
                }
                sendRaw("</stream:stream>");
            } catch (IOException | RuntimeException e) {
                // the connection is gone
            } finally {
                close();
                sessions.remove(this);
                if (available) broadcastPresence(new XmlNode("presence", "jabber:client").attr("type", "unavailable"));
            }
        }

        private Account authenticate(String base64) {
            String[] parts = new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8).split("\0", -1);
            if (parts.length != 3) return null;
            String user = parts[1];
            if (user.indexOf('@') >= 0) user = user.substring(0, user.indexOf('@'));
            return login(user, parts[2]);
        }

        private void handle(XmlNode stanza) {
            if (resource != null) stanza.attr("from", fullJid());
            switch (stanza.name) {
                case "iq": handleIq(stanza); break;
                case "message": handleMessage(stanza); break;
                case "presence": handlePresence(stanza); break;
                default: break;
            }
        }

        private XmlNode result(XmlNode iq) {
            return new XmlNode("iq", "jabber:client").attr("type", "result").attr("id", iq.attr("id"))
                    .attr("to", resource != null ? fullJid() : null).attr("from", iq.attr("to"));
        }

        private void error(XmlNode iq, String condition, String type) {
            XmlNode e = result(iq).attr("type", "error");
            e.add(new XmlNode("error", null).attr("type", type))
                    .add(new XmlNode(condition, "urn:ietf:params:xml:ns:xmpp-stanzas"));
            send(e);
        }

        private void handleIq(XmlNode iq) {
            String type = iq.attr("type");
            XmlNode payload = iq.children.isEmpty() ? null : iq.children.get(0);
            String to = iq.attr("to");
            if (("history." + domain).equals(to) && payload != null && HISTORY.equals(payload.ns)
                    && (payload.name.equals("history") || payload.name.equals("history-inclusive"))) {
                XmlNode r = result(iq);
                XmlNode answer = r.add(new XmlNode(payload.name, HISTORY));
                for (XmlNode m : historyPage(account.name + "@" + domain, payload)) answer.add(m.copy());
                send(r);
                return;
            }
            if (("tracker." + domain).equals(to) && payload != null && Tracker.NS.equals(payload.ns)) {
                XmlNode answer = tracker.answer(account.name, type, payload);
                if (answer == null) {
                    error(iq, "item-not-found", "cancel");
                } else {
                    XmlNode r = result(iq);
                    r.add(answer);
                    send(r);
                }
                return;
            }
            if ((("mfer." + domain).equals(to) && payload != null && Mfer.NS.equals(payload.ns))
                    || (("exam." + domain).equals(to) && payload != null && Exam.NS.equals(payload.ns))) {
                XmlNode answer = Mfer.NS.equals(payload.ns) ? mfer.answer(payload) : exam.answer(payload);
                if (answer == null) {
                    error(iq, "item-not-found", "cancel");
                } else {
                    XmlNode r = result(iq);
                    r.add(answer);
                    send(r);
                }
                return;
            }
            boolean forServer = to == null || to.equals(domain) || bare(to).equals(account.name + "@" + domain);
            if (!forServer) {
                Account target = accountOf(to);
                if (target != null && resourceOf(to) != null) {
                    deliver(iq, false);
                } else if (type.equals("get") || type.equals("set")) {
                    error(iq, "service-unavailable", "cancel");
                }
                return;
            }
            if (payload == null || !(type.equals("get") || type.equals("set"))) return;
            String ns = payload.ns == null ? "" : payload.ns;
            if (payload.name.equals("bind") && ns.equals(BIND)) {
                XmlNode res = payload.child("resource");
                String wanted = res != null && !res.text().isEmpty() ? res.text() : UUID.randomUUID().toString();
                for (Session other : online(account)) if (other.resource.equals(wanted)) other.close();
                resource = wanted;
                XmlNode r = result(iq);
                r.add(new XmlNode("bind", BIND)).add("jid", fullJid());
                send(r);
            } else if (payload.name.equals("session")) {
                send(result(iq));
            } else if (ns.equals("urn:xmpp:ping")) {
                send(result(iq));
            } else if (ns.equals(CARBONS)) {
                carbons = payload.name.equals("enable");
                send(result(iq));
            } else if (ns.equals("http://jabber.org/protocol/disco#info")) {
                XmlNode r = result(iq);
                XmlNode q = r.add(new XmlNode("query", ns));
                q.add(new XmlNode("identity", null).attr("category", "server").attr("type", "im"));
                for (String f : new String[] {ns, "urn:xmpp:ping", CARBONS, ROSTER, ADDRESS}) q.add(new XmlNode("feature", null).attr("var", f));
                send(r);
            } else if (ns.equals(ROSTER)) {
                handleRoster(iq, type, payload);
            } else {
                error(iq, "service-unavailable", "cancel");
            }
        }

        private void handleRoster(XmlNode iq, String type, XmlNode query) {
            if (type.equals("get")) {
                XmlNode r = result(iq);
                XmlNode q = r.add(new XmlNode("query", ROSTER));
                synchronized (account.roster) {
                    for (XmlNode item : account.roster.values()) q.add(item.copy());
                }
                send(r);
                return;
            }
            for (XmlNode change : query.children) {
                String jid = bare(change.attr("jid"));
                XmlNode pushed;
                if ("remove".equals(change.attr("subscription"))) {
                    synchronized (account.roster) { account.roster.remove(jid); }
                    pushed = new XmlNode("item", null).attr("jid", jid).attr("subscription", "remove");
                } else {
                    XmlNode item = item(account, jid);
                    synchronized (account.roster) {
                        item.attr("name", change.attr("name"));
                        item.children.clear();
                        for (XmlNode g : change.children) if (g.name.equals("group")) item.add(g.copy());
                    }
                    pushed = item;
                }
                pushRoster(account, pushed);
            }
            send(result(iq));
        }

        private void handleMessage(XmlNode message) {
            String to = message.attr("to");
            XmlNode addresses = message.child("addresses", ADDRESS);
            if (addresses != null && domain.equals(to)) {
                // sent to several chats at once: each 'to' address gets it as the sender's own message to that chat
                message.children.remove(addresses);
                for (XmlNode address : addresses.children) {
                    String jid = bare(address.attr("jid"));
                    if (!"to".equals(address.attr("type")) || jid == null) continue;
                    handleMessage(message.copy().attr("to", jid).attr("type", membersOf(jid) != null ? "groupchat" : "chat"));
                }
                return;
            }
            passRead(account.name, message);
            if ("groupchat".equals(message.attr("type"))) {
                handleGroupMessage(message);
                return;
            }
            if (to == null || accountOf(to) == null) return;
            if (!"groupchat".equals(message.attr("type")) && keptInHistory(message)) {
                record(message);
                passActivity(account.name, message);
                // and back to its sending session, numbered (the app files its own message under its recipient)
                if (accountOf(to) != account) send(message);
            }
            deliver(message, true);
            if (!"groupchat".equals(message.attr("type")) && message.child("private", CARBONS) == null) {
                carbonCopy(this, message, "sent");
            }
        }

        private void handleGroupMessage(XmlNode message) {
            String group = bare(message.attr("to"));
            List<String> members = group == null ? null : membersOf(group);
            if (members == null || !members.contains(account.name)) return;
            if (message.child("group", "xmpp:join:group") == null) {
                message.add(new XmlNode("group", "xmpp:join:group")).text.append(group);
            }
            boolean kept = keptInHistory(message);
            if (kept) {
                record(message, group);
                passActivity(account.name, message);
            }
            for (String member : members) {
                Account a = accounts.computeIfAbsent(member, Account::new);
                List<Session> online = online(a);
                boolean sent = false;
                for (Session s : online) {
                    // a read mark goes to the others only
                    if (!s.available || (!kept && s == this)) continue;
                    s.send(message.copy().attr("to", s.fullJid()));
                    sent = true;
                }
                if (!sent && online.isEmpty() && a != account) {
                    synchronized (a.offline) { a.offline.add(held(message.copy().attr("to", member + "@" + domain))); }
                }
            }
        }

        private void handlePresence(XmlNode presence) {
            String type = presence.attr("type");
            String to = presence.attr("to");
            if (to == null) {
                boolean initial = !available;
                available = !"unavailable".equals(type);
                this.presence = presence;
                broadcastPresence(presence);
                if (initial && available) {
                    sendContactPresences();
                    List<XmlNode> kept;
                    synchronized (account.offline) {
                        kept = new ArrayList<>(account.offline);
                        account.offline.clear();
                    }
                    for (XmlNode m : kept) deliver(m, true);
                }
                return;
            }
            Account contact = accountOf(to);
            if (contact == null) return;
            String me = account.name + "@" + domain;
            String them = bare(to);
            presence.attr("to", them).attr("from", type != null && type.startsWith("subscribe") ? me : presence.attr("from"));
            if (type == null || type.equals("unavailable") || type.equals("probe")) {
                deliver(presence, false);
                return;
            }
            XmlNode mine = item(account, them);
            XmlNode theirs = item(contact, me);
            synchronized (account.roster) {
                switch (type) {
                    case "subscribe": mine.attr("ask", "subscribe"); break;
                    case "subscribed":
                        mine.attr("subscription", addSubscription(mine.attr("subscription"), "from"));
                        theirs.attr("subscription", addSubscription(theirs.attr("subscription"), "to")).attr("ask", null);
                        break;
                    case "unsubscribe":
                        mine.attr("subscription", removeSubscription(mine.attr("subscription"), "to")).attr("ask", null);
                        theirs.attr("subscription", removeSubscription(theirs.attr("subscription"), "from"));
                        break;
                    case "unsubscribed":
                        mine.attr("subscription", removeSubscription(mine.attr("subscription"), "from"));
                        theirs.attr("subscription", removeSubscription(theirs.attr("subscription"), "to"));
                        break;
                    default: return;
                }
            }
            pushRoster(account, mine);
            pushRoster(contact, theirs);
            presence.attr("from", me);
            deliver(presence, true);
            if (type.equals("subscribed")) {
                for (Session s : online(account)) {
                    if (s.available) {
                        XmlNode p = s.presence.copy().attr("from", s.fullJid()).attr("to", them);
                        deliver(p, false);
                    }
                }
            }
        }

        private void sendContactPresences() {
            List<XmlNode> items;
            synchronized (account.roster) { items = new ArrayList<>(account.roster.values()); }
            for (XmlNode item : items) {
                if (!has(item, "to")) continue;
                Account contact = accountOf(item.attr("jid"));
                if (contact == null) continue;
                for (Session s : online(contact)) {
                    if (s.available) send(s.presence.copy().attr("from", s.fullJid()).attr("to", fullJid()));
                }
            }
        }

        private void broadcastPresence(XmlNode presence) {
            if (account == null || resource == null) return;
            List<XmlNode> items;
            synchronized (account.roster) { items = new ArrayList<>(account.roster.values()); }
            for (XmlNode item : items) {
                if (!has(item, "from")) continue;
                deliver(presence.copy().attr("from", fullJid()).attr("to", item.attr("jid")), false);
            }
            for (Session s : online(account)) {
                if (s != this) s.send(presence.copy().attr("from", fullJid()).attr("to", s.fullJid()));
            }
        }
    }
}
