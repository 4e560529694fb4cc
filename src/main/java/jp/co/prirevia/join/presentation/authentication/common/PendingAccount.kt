/*
 * Holds the details entered for an account (credentials, name, tenant code and password,
 * enterprise-login flag, region and terms id) as a Parcelable so they can move between Android
 * components. writeToParcel and CREATOR.createFromParcel must keep one field order.
 */
package jp.co.prirevia.join.presentation.authentication.common

import android.os.Parcel
import android.os.Parcelable
import jp.co.prirevia.join.domain.model.region.Region

data class PendingAccount(
    val email: String,
    val userPassword: String,
    val name: String,
    val tenantCode: String,
    val tenantPassword: String,
    val enterpriseLogin: Boolean,
    val region: Region,
    val termsId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(userPassword)
        out.writeString(name)
        out.writeString(tenantCode)
        out.writeString(tenantPassword)
        out.writeInt(if (enterpriseLogin) 1 else 0)
        // Region sits second to last, between the flag and termsId, so createFromParcel must read
        // it before termsId.
        out.writeSerializable(region)
        out.writeString(termsId)
    }

    companion object CREATOR : Parcelable.Creator<PendingAccount> {

        /**
         * A null string fails its !! with NullPointerException, and a value that is not a Region
         * fails the cast.
         */
        override fun createFromParcel(parcel: Parcel) = PendingAccount(
            email = parcel.readString()!!,
            userPassword = parcel.readString()!!,
            name = parcel.readString()!!,
            tenantCode = parcel.readString()!!,
            tenantPassword = parcel.readString()!!,
            enterpriseLogin = parcel.readInt() != 0,
            region = parcel.readSerializable() as Region,
            termsId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PendingAccount?> = arrayOfNulls(size)
    }
}
