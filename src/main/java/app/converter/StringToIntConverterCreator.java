/*
 * Rebuilds a StringToIntConverter from a Parcel. It reads int-tagged fields until the bound
 * obtained at the start, keeps an int from field 1 and a list of zac entries from field 2, and
 * skips any other field. Fields that never appear stay 0 and null.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        int i = 0;
        int z = SafeParcelReader.z(parcel);
        while (parcel.dataPosition() < z) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the case, so a header of 0x00050002 casts to
            // 2 and reads the list.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.u(parcel, readInt);
                    break;
                case 2:
                    arrayList = SafeParcelReader.m(parcel, readInt, zac.CREATOR);
                    break;
                default:
                    SafeParcelReader.y(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, z);
        return new StringToIntConverter(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }
}
