/*
 * Carries search filters for DICOM studies, always scoped to one tenant, with every other filter
 * optional. It implements Parcelable by hand, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package jp.co.prirevia.join.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DicomSearchParameters(
    val tenantId: String,
    val examDate: Long? = null,
    val patientId: String? = null,
    val patientName: String? = null,
    val modality: String? = null,
    val accession: String? = null,
    val isPatientIdSearchExact: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tenantId)
        // writeValue records a type tag, so a null exam date survives and readValue gives it back
        // as null.
        parcel.writeValue(examDate)
        parcel.writeString(patientId)
        parcel.writeString(patientName)
        parcel.writeString(modality)
        parcel.writeString(accession)
        // Stored as 1 or 0; the reader treats only 1 as true.
        parcel.writeInt(if (isPatientIdSearchExact) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DicomSearchParameters> {
        override fun createFromParcel(parcel: Parcel) = DicomSearchParameters(
            tenantId = parcel.readString()!!,
            examDate = parcel.readValue(Long::class.java.classLoader) as? Long,
            patientId = parcel.readString(),
            patientName = parcel.readString(),
            modality = parcel.readString(),
            accession = parcel.readString(),
            isPatientIdSearchExact = parcel.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<DicomSearchParameters?>(size)
    }
}
