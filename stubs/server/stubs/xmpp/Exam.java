/*
 * Part of the XMPP stand-in (stubs/xmpp): the maker's exam service (exam.DOMAIN, namespace xmpp:join:exam),
 * which can't be had. It keeps the hospitals' patients (each of a tenant) and their exam records (type, service
 * start time) with their lab test results and prescriptions, and answers the app's patient search
 * (pdq_supplier_list: by patient id, family or given name), record search (xca_query_list: a patient's records of
 * a type within a service time range) and a record's lab tests (xca_retrieve_oml) or prescriptions
 * (xca_retrieve_omp) from them; a record shared into a chat (share_xca_retrieve) gets a share id, by which the
 * chat's readers retrieve it.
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
    /** A record's results (documentuniqueid, and group, item, value, unit, refrange, abnormalflags for a lab test or
     *  medicine, giveamount, dosage, quantity for a prescription), in the order filed. */
    final List<Map<String, String>> results = new CopyOnWriteArrayList<>();
    /** Share id -> the exam record shared into a chat (share_xca_retrieve). */
    final Map<String, Map<String, String>> shares = new java.util.concurrent.ConcurrentHashMap<>();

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
            case "xca_retrieve_oml":
            case "xca_retrieve_omp": {
                String document = text(payload, "documentuniqueid");
                // a record shared into a chat is asked for by its share id
                Map<String, String> record = shares.get(text(payload, "shareid"));
                if (record != null) document = record.get("documentuniqueid");
                for (Map<String, String> r : records) {
                    if (r.get("tenantid").equals(tenant) && document.equals(r.get("documentuniqueid"))) record = r;
                }
                if (record == null || !record.get("tenantid").equals(tenant)) return null;
                answer.add("servicestarttime", record.get("servicestarttime"));
                answer.add("hospitalname", record.getOrDefault("hospitalname", ""));
                boolean lab = payload.name.equals("xca_retrieve_oml");
                Map<String, XmlNode> groups = new java.util.LinkedHashMap<>();
                for (Map<String, String> r : results) {
                    if (!document.equals(r.get("documentuniqueid"))) continue;
                    if (lab && r.containsKey("item")) {
                        XmlNode group = groups.computeIfAbsent(r.get("group"), g -> {
                            XmlNode added = answer.add(new XmlNode("group", null));
                            added.add("laboratorygroup", g);
                            return added;
                        });
                        XmlNode obx = new XmlNode("obx", null);
                        for (String f : new String[] {"item", "value", "unit", "refrange", "abnormalflags"}) obx.add(f, r.getOrDefault(f, ""));
                        group.add(obx);
                    } else if (!lab && r.containsKey("medicine")) {
                        XmlNode rxe = new XmlNode("rxe", null);
                        for (String f : new String[] {"medicine", "giveamount", "dosage", "quantity"}) rxe.add(f, r.getOrDefault(f, ""));
                        answer.add(rxe);
                    }
                }
                return answer;
            }
            case "share_xca_retrieve": {
                // a record shared into a chat: the message names it by a share id of its own
                String document = text(payload, "documentuniqueid");
                for (Map<String, String> r : records) {
                    if (!r.get("tenantid").equals(tenant) || !document.equals(r.get("documentuniqueid"))) continue;
                    String shareId = java.util.UUID.randomUUID().toString();
                    shares.put(shareId, r);
                    answer.add("shareid", shareId);
                    return answer;
                }
                return null;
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
