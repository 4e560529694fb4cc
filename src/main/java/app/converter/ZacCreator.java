/*
 * Rebuilds a zac from a Parcel. Fields 1 and 3 each give an int, field 2 gives a string, and any
 * other field is skipped. The constructor takes them in the order field 1, field 2, field 3.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.zac;

public final class ZacCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String str = null;
        int z = SafeParcelReader.z(parcel);
        // i2 holds field 1 and i holds field 3, and the constructor call relies on that pairing.
        int i2 = 0;
        while (parcel.dataPosition() < z) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i2 = SafeParcelReader.u(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                case 3:
                    i = SafeParcelReader.u(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.y(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, z);
        return new zac(i2, str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zac[i];
    }
}
