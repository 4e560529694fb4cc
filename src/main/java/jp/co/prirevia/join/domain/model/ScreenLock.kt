/*
 * Parcelable that pairs a session expiry setting with a locked flag, written and read back in the
 * same field order.
 */
package jp.co.prirevia.join.domain.model

import android.os.Parcel
import android.os.Parcelable

class ScreenLock(val sessionExpiry: SessionExpiry, val locked: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The expiry's long is written first, so createFromParcel has to read it before the flag.
        sessionExpiry.writeToParcel(out, flags)
        // Stored as 1 or 0, and any nonzero int reads back as true.
        out.writeInt((if (locked) 1 else 0))
    }

    companion object CREATOR: Parcelable.Creator<ScreenLock> {
        override fun createFromParcel(`in`: Parcel): ScreenLock {
            return ScreenLock(SessionExpiry.CREATOR.createFromParcel(`in`), `in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ScreenLock?> {
            return arrayOfNulls(size)
        }
    }

}
