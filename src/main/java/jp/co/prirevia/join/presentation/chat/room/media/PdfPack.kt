/*
 * Carries a PDF's URL, identifier and file name through a Parcel. writeToParcel and PdfPackCreator
 * must keep the same field order.
 */
package jp.co.prirevia.join.presentation.chat.room.media

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for a PDF's URL, identifier and file name.
 */
class PdfPack(@JvmField val pdfUrl: String, @JvmField val identifier: String, @JvmField val fileName: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pdfUrl)
        out.writeString(identifier)
        out.writeString(fileName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfPack> = PdfPackCreator()
    }

    class PdfPackCreator : Parcelable.Creator<PdfPack> {
        override fun createFromParcel(parcel: Parcel): PdfPack {
            // Reads the strings in the order they were written: pdfUrl, identifier, fileName. The
            // !! throws if any string comes back null.
            return PdfPack(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PdfPack?> {
            return arrayOfNulls<PdfPack>(size)
        }
    }
}
