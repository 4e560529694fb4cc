package app.ui

import android.content.Context
import android.text.format.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.prirevia.join.R

/**
 * A utility object for formatting date and time strings from various formats
 * into more human-readable representations.
 * It supports converting compact dates (yyyyMMdd), ISO 8601 strings,
 * compact times (HHmmss), and generating relative date descriptions (e.g., "Today", "Yesterday").
 */
object DateFormatter {

    /**
     * Formats a compact date string (yyyyMMdd) into a more readable format (yyyy/MM/dd).
     *
     * @param dateStr The date string in yyyyMMdd format (e.g., "20240301").
     * @return The formatted date string (e.g., "2024/03/01"), or the original string if parsing fails.
     */
    @JvmStatic
    fun formatCompactDate(dateStr: String): String {
        val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateStr, ParsePosition(0))
            date?.let { outputFormat.format(it) } ?: dateStr
        } catch (e: Exception) {
            dateStr
        }
    }

    /**
     * Formats an ISO 8601 date-time string into a custom specified format.
     * It attempts to parse with timezone offset first, then with UTC ("Z" suffix).
     *
     * @param iso8601 The ISO 8601 date-time string. It can have an explicit offset
     *                (e.g., "2025-09-09T10:18:21+09:00") or be UTC (e.g., "2025-09-09T04:28:35Z").
     * @param pattern The desired output pattern (e.g., "yyyy/MM/dd HH:mm", "dd-MM-yyyy").
     * @return The formatted date-time string, or null if parsing fails for both formats.
     */
    fun formatIso8601(iso8601: String, pattern: String): String? {
        val formatterWithOffset = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        val formatterUtc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val outputFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val formatted = try {
            formatterWithOffset.parse(iso8601, ParsePosition(0))?.let { outputFormat.format(it) }
        } catch (e: Exception) {
            null
        }
        return formatted ?: try {
            formatterUtc.parse(iso8601, ParsePosition(0))?.let { outputFormat.format(it) }
        } catch (e2: Exception) {
            null
        }
    }

    /**
     * Formats a time string in HHmmss format into HH:mm format.
     *
     * @param timeStr The time string (e.g., "103021").
     * @return The formatted time string (e.g., "10:30"), or the original string if parsing fails.
     */
    fun formatTime(timeStr: String): String {
        val inputFormat = SimpleDateFormat("HHmmss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return try {
            val date = inputFormat.parse(timeStr, ParsePosition(0))
            date?.let { outputFormat.format(it) } ?: timeStr
        } catch (e: Exception) {
            timeStr
        }
    }

    /**
     * Formats a date string (accepted by `Date.from(Instant.parse(dateStr))`) into a
     * more user-friendly relative or standard representation.
     *
     * @param dateStr The date string (typically an ISO 8601 instant format).
     * @param context The Android context, required for accessing string resources and date formatting utilities.
     * @return The formatted date string (e.g., "Today HH:mm", "Yesterday HH:mm", "DayOfWeek HH:mm", "Month Day HH:mm", "Year Month Day HH:mm"),
     *         or null if `dateStr` cannot be parsed into an instant.
     */
    fun formatRelativeDate(dateStr: String, context: Context): String? {
        // Parse the instant; null if it can't be parsed
        val date = parseInstant(dateStr) ?: return null

        // Compare the calendar day of the given date with today
        val givenDate: LocalDate = date.toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val currentDate = LocalDate.now()

        val daysBetweenDates = ChronoUnit.DAYS.between(givenDate, currentDate)

        // Determine the date part based on the difference in days
        val datePart = when {
            daysBetweenDates == 0L -> {
                context.getString(R.string.today) // "Today"
            }

            daysBetweenDates == 1L -> {
                context.getString(R.string.yesterday) // "Yesterday"
            }

            daysBetweenDates in 2..6 -> {
                // Day of the week
                DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_WEEKDAY)
            }

            daysBetweenDates >= 7 &&
                    givenDate.year == currentDate.year ||
                    daysBetweenDates < 0 &&
                    givenDate.year == currentDate.year -> {
                // Month and day (this year)
                DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_ABBREV_MONTH)

            }

            else -> {
                // Year, month, and day (other years)
                DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_ABBREV_ALL)

            }
        }
        // Format the time part
        val timePart = DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_TIME)
        return "$datePart $timePart"
    }

    fun parseInstant(instantString: String): Date? {
        return try {
            val instant = Instant.parse(instantString)
            Date.from(instant)
        } catch (e: Exception) {
            null
        }
    }
}
