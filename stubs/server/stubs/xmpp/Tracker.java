/*
 * Part of the XMPP stand-in (stubs/xmpp): the maker's case tracker service (tracker.DOMAIN,
 * namespace xmpp:join:tracker), which can't be had. It keeps the emergency cases of the older
 * generation (each with its group) and each case's events: the location fixes (add_event) and the
 * protocol timestamps (emergency_event) that the app registers. It answers the app's case list
 * (the cases of the asking account's groups), one case, and a case's location events from them.
 * The REST stand-in registers cases (POST v4/cases) and reads their protocol events (GET
 * v1/cases/{id}/events) through XmppServer, as JoinRestServer.EmergencyCases; a case filed is told
 * to its group's members in the group's chat (case_register), from the user who registered it.
 */
package stubs.xmpp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Tracker {
    static final String NS = "xmpp:join:tracker";
    /** The fields of an er_case, as the app reads them. */
    static final String[] FIELDS = {"emgcaseid", "groupjid", "groupname", "tenantname", "permission", "patientid",
            "emgtype", "sex", "weight", "age", "patienttype", "nihss", "contact", "onset", "timestamp"};

    private final XmppServer server;
    /** case id -> its fields (FIELDS, and tenantid) */
    final Map<String, Map<String, String>> cases = new ConcurrentHashMap<>();
    /** case id -> its location fixes (er_case_event), oldest first */
    final Map<String, List<XmlNode>> locations = new ConcurrentHashMap<>();
    /** case id -> the protocol events registered for it (emergency_event), oldest first */
    final Map<String, List<XmlNode>> protocolEvents = new ConcurrentHashMap<>();

    Tracker(XmppServer server) {
        this.server = server;
    }

    /** Answers an IQ of the tracker's namespace; null when the IQ asks for what the tracker has not. */
    XmlNode answer(String accountName, String type, XmlNode payload) {
        String caseId = text(payload, "emgcaseid");
        switch (payload.name) {
            case "case_list": {
                XmlNode list = new XmlNode("case_list", NS);
                for (Map<String, String> c : cases.values()) if (member(accountName, c)) list.add(caseXml("er_case", c));
                return list;
            }
            case "case": {
                Map<String, String> c = cases.get(caseId);
                return c == null || !member(accountName, c) ? null : caseXml("case", c);
            }
            case "events_list": {
                Map<String, String> c = cases.get(caseId);
                if (c == null || !member(accountName, c)) return null;
                XmlNode list = new XmlNode("events_list", NS);
                for (XmlNode e : locations.getOrDefault(caseId, List.of())) list.add(e.copy());
                return list;
            }
            case "add_event": {
                Map<String, String> c = cases.get(caseId);
                if (c == null || !member(accountName, c) || !"set".equals(type)) return null;
                XmlNode e = new XmlNode("er_case_event", null);
                for (String f : new String[] {"latitude", "longitude", "accuracy"}) e.add(f, text(payload, f));
                e.add("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                locations.computeIfAbsent(caseId, k -> new CopyOnWriteArrayList<>()).add(e);
                return new XmlNode("add_event", NS);
            }
            case "emergency_event": {
                Map<String, String> c = cases.get(caseId);
                if (c == null || !member(accountName, c) || !"set".equals(type)) return null;
                protocolEvents.computeIfAbsent(caseId, k -> new CopyOnWriteArrayList<>()).add(payload.copy());
                XmlNode r = new XmlNode("emergency_event", NS).attr("action", payload.attr("action"));
                for (String f : new String[] {"emgcaseid", "groupid", "category", "code"}) r.add(f, text(payload, f));
                return r;
            }
            default:
                return null;
        }
    }

    /**
     * The message that tells a case's group of it (case_register, or case_update), with the case's fields as the app reads
     * them: from the user who registered it (userid), its i18n template's first argument their name (username).
     */
    XmlNode caseMessage(String kind, Map<String, String> c) {
        XmlNode message = new XmlNode("message", "jabber:client").attr("id", java.util.UUID.randomUUID().toString())
                .attr("type", "groupchat").attr("from", c.get("userid") + "@" + server.domain).attr("to", c.get("groupjid"));
        XmlNode i18n = message.add(new XmlNode("i18n", "xmpp:join:i18n"));
        i18n.add("templateArg", c.getOrDefault("username", ""));
        i18n.add("templateName", kind.equals("case_register") ? "T7" : "T8");
        XmlNode x = message.add(new XmlNode(kind, "xmpp:join:group"));
        for (String f : FIELDS) if (!f.equals("groupjid") && c.get(f) != null) x.add(f, c.get(f));
        x.add("groupid", c.get("groupjid"));
        if (c.get("tenantid") != null) x.add("tenantid", c.get("tenantid"));
        return message;
    }

    boolean member(String accountName, Map<String, String> c) {
        List<String> members = server.membersOf(c.get("groupjid"));
        return members != null && members.contains(accountName);
    }

    private static String text(XmlNode payload, String name) {
        XmlNode n = payload.child(name);
        return n == null ? "" : n.text().trim();
    }

    private static XmlNode caseXml(String name, Map<String, String> c) {
        XmlNode x = new XmlNode(name, name.equals("case") ? NS : null);
        for (String f : FIELDS) if (c.get(f) != null) x.add(f, c.get(f));
        if (c.get("tenantid") != null) x.add(new XmlNode("tenantid", null).attr("idv5", c.get("tenantid")));
        return x;
    }
}
