/*
 * Reads a LocationSettingsRequest from a SafeParcel Parcel. Field 1 is a list of LocationRequest,
 * each parsed by that type's CREATOR, fields 2 and 3 are booleans, and field 5 is a nested zzbj.
 * Field 4 and any other id are skipped.
 */
package app.location3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzbj;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields give false for both flags and null for the list and identity. For
        // example, a parcel with only field 3 = true yields (null, false, true, null).
        boolean alwaysShow = false;
        zzbj identity = null;
        boolean needBle = false;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header are the field id
            char c = (char) header;
            if (c == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
            } else if (c == 2) {
                alwaysShow = SafeParcelReader.readBoolean(parcel, header);
            } else if (c == 3) {
                needBle = SafeParcelReader.readBoolean(parcel, header);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                identity = SafeParcelReader.createParcelable(parcel, header, zzbj.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in field order 1, 2, 3, 5.
        return new LocationSettingsRequest(arrayList, alwaysShow, needBle, identity);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsRequest[i];
    }
}
