package app.util.date

import dicom.Dicom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Converts Unix Timestamp `studyDate` property to Date String
 * in the `yyyy/MM/dd` format.
 */
fun Dicom.formatDate(): String {
    // A null studyDate skips formatting and yields an empty string.
    return studyDate?.let {
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // UTC keeps the result the same whatever the device time zone is.
        format.timeZone = TimeZone.getTimeZone("UTC")
        // studyDate holds seconds while Date takes milliseconds: 86400 becomes 86400000, shown as
        // 1970/01/02.
        format.format(Date(it.toLong() * 1000))
    }
        .orEmpty()
}

/**
 * Converts Unix Timestamp `studyDate` property to Time String
 * in the `HH:mm` format.
 */
fun Dicom.formatTime(): String {
    return studyDate?.let {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        format.format(Date(it.toLong() * 1000))
    }
        .orEmpty()
}
