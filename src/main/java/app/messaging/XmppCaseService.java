/*
 * Contract for emergency-case calls over XMPP: listing cases, updating a case status with its
 * time, saving a case under a group, and reading a case's location history.
 */
package app.messaging;

import java.util.List;

import jp.co.prirevia.joindatabase.model.EmgCase;
import jp.co.prirevia.xmpp.XmppException;
import patient.LocationRecord;

public interface XmppCaseService {

    List<EmgCase> getEmgCases() throws XmppException;

    void updateCaseStatus(String groupId, String emgCaseId, int statusCode, int status, long statusTime) throws XmppException;

    void saveCase(EmgCase emgCase, String groupId) throws XmppException;

    List<LocationRecord> getCaseHistory(String caseId) throws XmppException;
}
