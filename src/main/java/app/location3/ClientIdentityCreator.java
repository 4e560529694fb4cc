/*
 * Reads a zzbj from a SafeParcel Parcel in which fields 1, 2 and 5 are each a String and any other
 * id is skipped. The three strings are then passed to the constructor in the order 5, 1, 2, not in
 * id order.
 */
package app.location3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbj;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All three start as "", so a field missing from the parcel reaches the constructor as
        // that string, not as null.
        String value5 = "";
        String value2 = value5;
        String value1 = value2;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header are the field id
            char c = (char) header;
            if (c == 1) {
                value1 = SafeParcelReader.createString(parcel, header);
            } else if (c == 2) {
                value2 = SafeParcelReader.createString(parcel, header);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value5 = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbj(value5, value1, value2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbj[i];
    }
}
