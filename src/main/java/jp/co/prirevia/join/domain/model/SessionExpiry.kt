/*
 * Turns a single expiry period into an expiry policy and a SessionTimeout, and only that long is
 * parcelled.
 */
package jp.co.prirevia.join.domain.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.prirevia.join.presentation.model.SessionTimeout

// -1 disables expiry, 0 expires upon going to background, a positive value is the period after background
class SessionExpiry(val expiryPeriod: Long) : Parcelable {
    enum class Policy {
        AFTER_PERIOD_AFTER_BACKGROUND,
        DISABLED,
        UNKNOWN,
        UPON_BACKGROUND,
    }

    /**
     * Any negative value other than -1, such as -5, falls through to UNKNOWN.
     */
    fun getPolicy(): Policy = when {
        expiryPeriod == -1L -> Policy.DISABLED
        expiryPeriod == 0L -> Policy.UPON_BACKGROUND
        expiryPeriod > 0L -> Policy.AFTER_PERIOD_AFTER_BACKGROUND
        else -> Policy.UNKNOWN
    }

    /**
     * UPON_BACKGROUND maps to ALWAYS, and a positive period such as 300 is passed to
     * SessionTimeout.valueOf. DISABLED and UNKNOWN both map to NONE.
     */
    val sessionTimeout: SessionTimeout?
        get() = when (getPolicy()) {
            Policy.UPON_BACKGROUND -> SessionTimeout.ALWAYS
            Policy.AFTER_PERIOD_AFTER_BACKGROUND -> if (Policy.AFTER_PERIOD_AFTER_BACKGROUND == getPolicy())
                SessionTimeout.valueOf(expiryPeriod)
            else null

            else -> SessionTimeout.NONE
        }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The policy is never stored; it is worked out again from this period after unparcelling.
        out.writeLong(expiryPeriod)
    }

    companion object CREATOR : Parcelable.Creator<SessionExpiry> {
        override fun createFromParcel(`in`: Parcel): SessionExpiry {
            return SessionExpiry((`in`.readLong()))
        }

        override fun newArray(size: Int): Array<SessionExpiry?> {
            return arrayOfNulls(size)
        }
    }


}
