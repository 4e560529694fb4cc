package app.di.root

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.floor

/**
 * 受診日
 *
 * @property day 日
 * @property month 月
 * @property year 年
 */
data class ExamDate(
    val day: Int,
    val month: Int,
    val year: Int,
) {

    /**
     * 内部データをUNIX時刻に変換する
     *
     * @return 変換されたUNIX時刻
     */
    fun toEpochSeconds(): Long {
        val calendar = Calendar.getInstance()
        // Clearing zeroes the time fields, so the result is midnight UTC instead of the current
        // time.
        calendar.clear()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        // Calendar months are zero-based: month 0 is January.
        calendar.set(year, month, day)

        // ミリ秒をFloatの秒に変換し、切り捨てる
        return floor((calendar.timeInMillis / 1000.0F).toDouble()).toFloat().toLong()
    }
}
