package patient2;

import java.util.Comparator;

import jp.co.prirevia.xmpp.exam.IPatientDetail;

/**
 * Compares two IPatientDetail objects using patient id, in descending order.
 */
public final class PatientIdComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        IPatientDetail info1 = (IPatientDetail) o1;
        IPatientDetail info2 = (IPatientDetail) o2;
        // Comparing info2 to info1 gives descending order. Arguments that are not IPatientDetail
        // throw ClassCastException.
        return info2.getPatientId().compareTo(info1.getPatientId());
    }
}
