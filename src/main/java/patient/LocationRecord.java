/*
 * Read-only timestamp and coordinates. The values are boxed, so an implementation may return null.
 */
package patient;

public interface LocationRecord {

    Long getTimestamp();

    Double getLongitude();

    Double getLatitude();

}
