package jp.co.prirevia.join.domain.model.notification

import java.util.concurrent.TimeUnit

/**
 * Options for the "remind me later" action (used, for example, when the user chooses to be
 * reminded later about an event such as an incoming message or a call).
 *
 * [lengthMs] stores the actual time duration (in milliseconds) of each option.
 */
enum class RemindMeLaterPeriod(val lengthMs: Long) {
    /**
     * TEN_MINUTES is 600,000 ms; ONE_WEEK is 604,800,000 ms.
     */
    TEN_MINUTES(TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES)),
    THIRTY_MINUTES(TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)),
    ONE_HOUR(TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)),
    TWO_HOURS(TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS)),
    FIVE_HOURS(TimeUnit.MILLISECONDS.convert(5, TimeUnit.HOURS)),
    ONE_DAY(TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)),
    ONE_WEEK(TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)),
    ;

    companion object {

        /**
         * Only an exact millisecond match selects an option; any other length gives DEFAULT.
         */
        @JvmStatic
        fun from(length: Long) = values().firstOrNull { it.lengthMs == length } ?: DEFAULT

        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val DEFAULT = ONE_HOUR
    }
}
