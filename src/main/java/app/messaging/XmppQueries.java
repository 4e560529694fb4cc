/*
 * Contract for patient and biomonitor lookups over XMPP. Patient details, patient info, summaries
 * and medical records are requested with a key-value map. Medical record ids, biomonitor lists,
 * values and times are requested by tenant plus a life-scope or case id.
 */
package app.messaging;

import java.util.List;
import java.util.Map;

import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime;
import jp.co.prirevia.xmpp.exam.IMedicalRecord;
import jp.co.prirevia.xmpp.exam.IPatientDetail;
import patient2.VisitSummary;

public interface XmppQueries {
    List<IPatientDetail> getPatientDetails(Map<String, String> data) throws XmppException;
    /**
     * getPatientInfo and getPatientSummary take the same kind of map and both return a
     * VisitSummary.
     */
    VisitSummary getPatientInfo(Map<String, String> data) throws XmppException;
    List<String> getMedicalRecordIds(String tenantId, String lifeScopeId) throws XmppException;
    String getBiomonitorValue(String tenantId, String lifeScopeId, String month, String time) throws XmppException;
    List<IBiomonitor> getBiomonitors(String tenantId) throws XmppException;
    /**
     * month is passed as a String, not a number.
     */
    List<IBiomonitorTime> getBiomonitorTimes(String tenantId, String emgCaseId, String month) throws XmppException;
    VisitSummary getPatientSummary(Map<String, String> data) throws XmppException;
    List<IMedicalRecord> getMedicalRecords(Map<String, String> data) throws XmppException;
}
