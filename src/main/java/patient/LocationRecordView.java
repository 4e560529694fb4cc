package patient;

/** A reported location of an emergency case. */
public interface LocationRecordView {
    Double getLatitude();

    Double getLongitude();

    Long getTimestamp();
}
