/*
 * Rebuilds an ActivityTransitionResult from a SafeParcel-encoded Parcel by walking its tagged
 * fields up to the object's end position. Field 1 becomes a typed list of ActivityTransitionEvent
 * and field 2 a Bundle. Any other id is skipped by its encoded length, so extra fields do not
 * break parsing. A field that never appears is passed to the constructor as null.
 */
package app.location3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position where this object's data stops, and the loop reads
        // field headers only while before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header are the field id
            char c = (char) header;
            if (c == 1) {
                list = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at end and throws if a field overran it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionResult(list, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }
}
