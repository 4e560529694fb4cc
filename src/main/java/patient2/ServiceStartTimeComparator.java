package patient2;

import java.util.Comparator;

import jp.co.prirevia.xmpp.exam.IMedicalRecord;

/**
 * Compares two IMedicalRecord objects using service start time, in descending order.
 */
public final class ServiceStartTimeComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {

        IMedicalRecord record1 = (IMedicalRecord) o1;
        IMedicalRecord record2 = (IMedicalRecord) o2;

        // The reversed operands put the greatest start time first. Arguments that are not
        // IMedicalRecord throw ClassCastException.
        return record2.getServiceStartTime().compareTo(record1.getServiceStartTime());
    }
}
