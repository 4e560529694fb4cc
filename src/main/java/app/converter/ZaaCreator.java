/*
 * Rebuilds a zaa from a Parcel with the same tagged-field loop. Field 1 gives an int, field 2
 * gives a nested StringToIntConverter read through its CREATOR, and other fields are skipped.
 * Absent fields leave 0 and null.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

public final class ZaaCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        StringToIntConverter stringToIntConverter = null;
        int i = 0;
        int z = SafeParcelReader.z(parcel);
        while (parcel.dataPosition() < z) {
            int readInt = parcel.readInt();
            // Case choice uses the low 16 bits only, so 0x00030001 lands in case 1 and 0x00030009
            // falls to the skipping default.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.u(parcel, readInt);
                    break;
                case 2:
                    stringToIntConverter = SafeParcelReader.h(parcel, readInt, StringToIntConverter.CREATOR);
                    break;
                default:
                    SafeParcelReader.y(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, z);
        return new zaa(i, stringToIntConverter);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zaa[i];
    }
}
