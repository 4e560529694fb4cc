/*
 * Reads a LocationAvailability from a SafeParcel Parcel by dispatching on each field id. Ids 1, 2
 * and 4 are ints, 3 is a long and 5 is a typed array of zzbo, while unknown ids are skipped. A
 * repeated id keeps the last value read.
 */
package app.location3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzbo;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields are locationStatus 1000, cell and wifi status 1, time 0 and a
        // null array. For example, a parcel with only field 4 = 0 yields (0, 1, 1, 0, null).
        int locationStatus = 1000;
        int cellStatus = 1;
        int wifiStatus = 1;
        long elapsedRealtimeNs = 0;
        zzbo[] batchedStatus = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header are the field id
            switch ((char) header) {
                case 1:
                    cellStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    wifiStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    elapsedRealtimeNs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    locationStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    batchedStatus = SafeParcelReader.createTypedArray(parcel, header, zzbo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in field order 4, 1, 2, 3, 5.
        return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, batchedStatus);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationAvailability[i];
    }
}
