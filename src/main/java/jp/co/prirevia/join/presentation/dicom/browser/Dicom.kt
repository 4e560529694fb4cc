/*
 * Wraps DICOM study metadata with a tenant identifier as a parcelable list item. Most fields are
 * copied from the info object at construction, while age, study date and study time are derived
 * lazily. Only the info object and the tenant identifier are written to a parcel, and those two
 * alone decide equality and hashing.
 */
package jp.co.prirevia.join.presentation.dicom.browser

import android.os.Parcel
import android.os.Parcelable
import app.mobile.client.ui.shared.dicom.model.DicomItem
import jp.co.prirevia.xmpp.dicom.IDicomInfo

class Dicom(
  val dicomInfo: IDicomInfo,
  val tenantIdentifier: String
) : Parcelable, DicomItem {

  override val accession = dicomInfo.accession
  // Patient age without its trailing unit character, e.g. "045Y" -> "45"
  val age by lazy {
    dicomInfo.patientAge?.run {
      // Values shorter than four characters, such as "45Y", give null, as do non-numeric prefixes;
      // toIntOrNull then toString drops leading zeros.
      if ((isNotEmpty()) and (length >= 4))
        substring(0, length - 1).toIntOrNull()?.toString()
      else null
    }
  }
  override val mediaId: String = dicomInfo.mediaId
  val patientBirth = dicomInfo.patientBirth
  val patientId = dicomInfo.patientId
  val patientName = dicomInfo.patientName
  override val modality = dicomInfo.modality
  val numberOfImages = dicomInfo.numberOfImages
  val bodyPart = dicomInfo.bodyPart
  val patientSex = dicomInfo.patientSex
  val studyDate by lazy { getDateString(dicomInfo) }
  val studyTime by lazy { getTimeString(dicomInfo) }


  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Write order must match the read order in createFromParcel: the serializable first, then the
    // string.
    parcel.writeSerializable(dicomInfo)
    parcel.writeString(tenantIdentifier)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    return if (this === other) true
    else other is Dicom &&
        dicomInfo == other.dicomInfo &&
        tenantIdentifier == other.tenantIdentifier
  }

  override fun hashCode(): Int {
    var result = dicomInfo.hashCode()
    result = 31 * result + tenantIdentifier.hashCode()
    return result
  }

  override fun toString(): String {
    return "Dicom(dicomInfo=$dicomInfo, tenantIdentifier=$tenantIdentifier)"
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Dicom> = DicomCreator()

    class DicomCreator : Parcelable.Creator<Dicom> {
      override fun createFromParcel(parcel: Parcel): Dicom =
          Dicom(
              parcel.readSerializable() as IDicomInfo,
              parcel.readString()!!
          )

      override fun newArray(size: Int): Array<Dicom?> = arrayOfNulls(size)
    }
  }
}
