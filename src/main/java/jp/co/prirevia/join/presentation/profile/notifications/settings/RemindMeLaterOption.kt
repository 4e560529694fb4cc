/*
 * Wraps a remind-me-later period as a list option: its key is the enum constant's name, and its
 * label comes from the companion map.
 */
package jp.co.prirevia.join.presentation.profile.notifications.settings

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.notification.RemindMeLaterPeriod

class RemindMeLaterOption(
    val period: RemindMeLaterPeriod,
) {

  companion object {

    val labelResIdByPeriod = mapOf(
        RemindMeLaterPeriod.TEN_MINUTES to R.string.join_remind_option_10_minutes,
        RemindMeLaterPeriod.THIRTY_MINUTES to R.string.join_remind_option_30_minutes,
        RemindMeLaterPeriod.ONE_HOUR to R.string.join_remind_option_1_hour,
        RemindMeLaterPeriod.TWO_HOURS to R.string.join_remind_option_2_hours,
        RemindMeLaterPeriod.FIVE_HOURS to R.string.join_remind_option_5_hours,
        RemindMeLaterPeriod.ONE_DAY to R.string.join_remind_option_1_day,
        RemindMeLaterPeriod.ONE_WEEK to R.string.join_remind_option_1_week
    )
  }


  /**
   * For example, ONE_HOUR gives the key "ONE_HOUR" and the label
   * R.string.join_remind_option_1_hour.
   */
  val key = period.name
  /**
   * Any period missing from the map gets R.string.unknown and never null.
   */
  val labelResId = labelResIdByPeriod[period] ?: R.string.unknown
}
