/*
 * Lists the automatic-close choices shown in a settings dialog, each pairing a stable string id
 * and a day count with a title string resource.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import jp.co.prirevia.join.R
import app.settings.DialogOption

enum class AutomaticCloseOption(
    val id: String,
    val value: Int?,
    override val title: Int
) : DialogOption {
    ONE_DAY(id = "one_day", value = 1, title = R.string.join_time_1_day),
    ONE_WEEK(id = "one_week", value = 7, title = R.string.join_time_1_week),
    FOUR_WEEKS(id = "four_weeks", value = 28, title = R.string.join_time_4_week),
    /**
     * A null value stands for no automatic close.
     */
    DISABLE(id = "disable", value = null, title = R.string.join_disable);

    companion object
}
