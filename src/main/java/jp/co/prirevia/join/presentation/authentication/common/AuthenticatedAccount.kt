/*
 * Carries a signed-in user's email, password, enterprise-login flag, REST API session identifier,
 * token and user id, and region between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order and CREATOR.createFromParcel reads them back in that same order, so
 * adding, removing or reordering a field means changing both together.
 */
package jp.co.prirevia.join.presentation.authentication.common

import android.os.Parcel
import android.os.Parcelable
import jp.co.prirevia.join.domain.model.region.Region

/**
 * A user who has been authenticated in the JOIN REST API.
 */
data class AuthenticatedAccount(
    val identifier: String,
    val email: String,
    val userPassword: String,
    val enterpriseLogin: Boolean,
    val joinRestApiSessionIdentifier: String,
    val joinRestApiSessionToken: String,
    val joinRestApiUserId: String,
    val region: Region
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(email)
        out.writeString(userPassword)
        // Stored as 1 for true and 0 for false; createFromParcel treats any nonzero value as true.
        out.writeInt(if (enterpriseLogin) 1 else 0)
        out.writeString(joinRestApiSessionIdentifier)
        out.writeString(joinRestApiSessionToken)
        out.writeString(joinRestApiUserId)
        // Region goes through Java serialization and is read back with readSerializable and a cast
        // to Region.
        out.writeSerializable(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthenticatedAccount> {

        /**
         * Reads mirror writeToParcel's order; each string uses !!, so a null string in the parcel
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = AuthenticatedAccount(
            identifier = parcel.readString()!!,
            email = parcel.readString()!!,
            userPassword = parcel.readString()!!,
            enterpriseLogin = parcel.readInt() != 0,
            joinRestApiSessionIdentifier = parcel.readString()!!,
            joinRestApiSessionToken = parcel.readString()!!,
            joinRestApiUserId = parcel.readString()!!,
            region = parcel.readSerializable() as Region
        )

        override fun newArray(size: Int): Array<AuthenticatedAccount?> = arrayOfNulls(size)
    }
}
