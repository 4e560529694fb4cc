/*
 * Part of the XMPP stand-in (stubs/xmpp): the maker's exam service (exam.DOMAIN, namespace xmpp:join:exam),
 * which can't be had. It keeps the hospitals' patients (each of a tenant) and their exam records (type, service
 * start time) and answers the app's patient search (pdq_supplier_list: by patient id, family or given name) and
 * record search (xca_query_list: a patient's records of a type within a service time range) from them.
 */
package stubs.xmpp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class Exam {
    static final String NS = "xmpp:join:exam";
    /** The fields of a patient, as the app reads them (and tenantid). */
    static final String[] PATIENT = {"patientid", "familyname", "givenname", "familynamekana", "givennamekana", "birthtime", "gender", "hospitalname"};
    /** The fields of an exam record, as the app reads them (and tenantid, patientid, type). */
    static final String[] RECORD = {"documentuniqueid", "repositoryuniqueid", "servicestarttime", "hospitalname"};

    final List<Map<String, String>> patients = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> records = new CopyOnWriteArrayList<>();

    /** Answers an IQ of the exam namespace; null when it asks for what the service has not. */
    XmlNode answer(XmlNode payload) {
        String tenant = text(payload, "tenantid");
        XmlNode answer = new XmlNode(payload.name, NS);
        switch (payload.name) {
            case "pdq_supplier_list": {
                for (Map<String, String> p : patients) {
                    if (!p.get("tenantid").equals(tenant)) continue;
                    if (!matches(p, payload, "patientid") || !matches(p, payload, "familyname") || !matches(p, payload, "givenname")) continue;
                    XmlNode x = new XmlNode("pdq_supplier", null);
                    for (String f : PATIENT) if (p.get(f) != null) x.add(f, p.get(f));
                    answer.add(x);
                }
                return answer;
            }
            case "xca_query_list": {
                String patient = text(payload, "patientid"), type = text(payload, "type");
                String from = text(payload, "servicestarttimefrom"), to = text(payload, "servicestarttimeto");
                for (Map<String, String> r : records) {
                    String day = r.get("servicestarttime").substring(0, Math.min(8, r.get("servicestarttime").length()));
                    if (!r.get("tenantid").equals(tenant) || !r.get("patientid").equals(patient)) continue;
                    if (!type.isEmpty() && !r.get("type").equals(type)) continue;
                    if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
                    XmlNode x = new XmlNode("xca_query", null);
                    for (String f : RECORD) if (r.get(f) != null) x.add(f, r.get(f));
                    answer.add(x);
                }
                return answer;
            }
            default:
                return null;
        }
    }

    /** A search field the app sent matches the start of the patient's field; one it did not send matches all. */
    private static boolean matches(Map<String, String> patient, XmlNode payload, String field) {
        String wanted = text(payload, field);
        return wanted.isEmpty() || patient.getOrDefault(field, "").startsWith(wanted);
    }

    private static String text(XmlNode payload, String name) {
        XmlNode n = payload.child(name);
        return n == null ? "" : n.text().trim();
    }
}
