/*
 * Part of the XMPP stand-in (stubs/xmpp): the maker's MFER biomonitor service (mfer.DOMAIN, namespace
 * xmpp:join:mfer), which can't be had. It keeps the monitors' recordings (a monitor is a life scope of a
 * tenant; each recording has its day, start and end) and answers the app's monitor list of a tenant,
 * a monitor's recording days, a day's recordings and a recording's viewer URL from them.
 */
package stubs.xmpp;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class Mfer {
    static final String NS = "xmpp:join:mfer";
    /** The fields of a monitor, as the app reads them. */
    static final String[] MONITOR = {"tenantid", "tenantname", "lifescopeid", "lifescopename", "patientid", "startdate"};

    /** The recordings: MONITOR's fields and date, starttime, endtime. */
    final List<Map<String, String>> recordings = new CopyOnWriteArrayList<>();
    /** Where the recordings' viewer pages are served (the REST stand-in's mfer/ pages: XmppServer.setMferViewer). */
    volatile String viewerBase;

    Mfer(String host) {
        this.viewerBase = "http://" + host + "/mfer/";
    }

    /** The recording of the monitor on [date] that starts at [time], or null. */
    Map<String, String> recording(String tenant, String scope, String date, String time) {
        for (Map<String, String> r : recordings) {
            if (of(r, tenant, scope) && r.get("date").equals(date) && r.get("starttime").equals(time)) return r;
        }
        return null;
    }

    /** Answers an IQ of the MFER namespace; null when it asks for what the service has not. */
    XmlNode answer(XmlNode payload) {
        String tenant = text(payload, "tenantid");
        String scope = text(payload, "lifescopeid");
        XmlNode answer = new XmlNode(payload.name, NS);
        switch (payload.name) {
            case "monitor_list": {
                Set<String> seen = new LinkedHashSet<>();
                for (Map<String, String> r : recordings) {
                    if (!r.get("tenantid").equals(tenant) || !seen.add(r.get("lifescopeid"))) continue;
                    XmlNode m = new XmlNode("monitor", null);
                    for (String f : MONITOR) m.add(f, r.get(f));
                    answer.add(m);
                }
                return answer;
            }
            case "monitor_date_list": {
                Set<String> dates = new LinkedHashSet<>();
                for (Map<String, String> r : recordings) if (of(r, tenant, scope)) dates.add(r.get("date"));
                for (String d : dates) answer.add("monitor_date", d);
                return answer;
            }
            case "monitor_time_list": {
                String date = text(payload, "targetdate");
                for (Map<String, String> r : recordings) {
                    if (!of(r, tenant, scope) || !r.get("date").equals(date)) continue;
                    XmlNode t = new XmlNode("monitor_time", null);
                    t.add("starttime", r.get("starttime"));
                    t.add("endtime", r.get("endtime"));
                    answer.add(t);
                }
                return answer;
            }
            case "monitor_url": {
                String date = text(payload, "date"), time = text(payload, "time");
                if (recording(tenant, scope, date, time) == null) return null;
                answer.add("url", viewerBase + tenant + "/" + scope + "/" + date + "/" + time);
                return answer;
            }
            default:
                return null;
        }
    }

    private static boolean of(Map<String, String> r, String tenant, String scope) {
        return r.get("tenantid").equals(tenant) && r.get("lifescopeid").equals(scope);
    }

    private static String text(XmlNode payload, String name) {
        XmlNode n = payload.child(name);
        return n == null ? "" : n.text().trim();
    }
}
