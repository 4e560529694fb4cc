/*
 * Wraps a Call with its remote users, an avatar URL and whether it was incoming, and derives a
 * display icon and a date and time from it.
 */
package app.mivalia

import jp.co.prirevia.join.R
import user.User
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

data class CallDetail(
    val call: Call,
    val remoteUsers: List<User>,
    val avatarUrl: String?,
    val wasIncoming: Boolean
) {
    fun getCallIconRes(): Int {
        // Only the exact value "audio" picks the plain call icon; any other value, including
        // "Audio", gets the video icon.
        return if (call.mediaType.value == "audio")
            R.drawable.ic_call
        else
            R.drawable.ic_video_call
    }

    // Splits call.createdAt (an ISO-8601 instant) into a formatted date and time; empty strings if it can't be parsed
    fun formatCreatedAt(): Pair<String, String> {
        val date = (try { Date.from(Instant.parse(call.createdAt)) } catch (e: Exception) { null })
            ?: return Pair("", "")
        // Both formatters use the device's default locale and time zone, so one instant prints
        // differently across devices.
        val dateFmt = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val timeFmt = SimpleDateFormat("HH:mm", Locale.getDefault())
        return Pair(dateFmt.format(date.time), timeFmt.format(date.time))
    }
}
