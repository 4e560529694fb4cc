/*
 * Reads a LocationRequest from a SafeParcel Parcel. Each field header's id selects which of nine
 * settings to overwrite, and unrecognized ids are skipped by their encoded length. Any setting
 * whose field is absent keeps its preset default. Field order in the parcel does not matter, and a
 * repeated id keeps the last value read.
 */
package app.location3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The values below apply when a field is missing. For example, a parcel carrying only
        // field 1 = 100 yields priority 100, interval 3600000, fastest interval 600000, explicit
        // flag false, expiry Long.MAX_VALUE, updates Integer.MAX_VALUE, displacement 0, wait 0 and
        // accuracy flag false.
        long interval = 3600000;
        long fastestInterval = 600000;
        boolean explicitFastestInterval = false;
        long expireAt = Long.MAX_VALUE;
        int numUpdates = Integer.MAX_VALUE;
        float smallestDisplacement = 0.0f;
        long maxWaitTime = 0;
        boolean waitForAccurateLocation = false;
        int priority = 102;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header are the field id
            switch ((char) header) {
                case 1:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    fastestInterval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    explicitFastestInterval = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    expireAt = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    numUpdates = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    smallestDisplacement = SafeParcelReader.readFloat(parcel, header);
                    break;
                // '\b' and '\t' are the char values 8 and 9, so these two cases read fields 8 and
                // 9.
                case '\b':
                    maxWaitTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\t':
                    waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 through 9 in order, with priority first.
        return new LocationRequest(priority, interval, fastestInterval, explicitFastestInterval, expireAt, numUpdates, smallestDisplacement, maxWaitTime, waitForAccurateLocation);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequest[i];
    }
}
