/*
 * Text helpers for address local parts and clock-style durations.
 */
package app.ui.util

/**
 * Returns the text before the first "@", the whole string when there is none, and "" for null.
 */
fun String?.getLocalPart(): String =
    this?.split("@")?.get(0) ?: ""

/**
 * Formats seconds as mm:ss, or as hh:mm:ss from one hour up. For example, 3725 gives "01:02:05".
 */
fun formatDuration(time: Int): String {

    var localTime = time
    val hours = Math.floor((localTime / 3600).toDouble()).toInt()
    localTime -= hours * 3600
    val mins = Math.floor((localTime / 60).toDouble()).toInt()
    localTime -= mins * 60
    val secs = Math.floor(localTime.toDouble()).toInt()

    val sSecs = if (secs < 10) "0$secs" else secs.toString()
    val sMins = if (mins < 10) "0$mins" else mins.toString()
    val sHours = if (hours < 10) "0$hours" else hours.toString()

    return if (hours > 0) "$sHours:$sMins:$sSecs" else "$sMins:$sSecs"
}
