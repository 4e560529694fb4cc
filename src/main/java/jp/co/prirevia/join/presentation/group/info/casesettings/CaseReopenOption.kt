/*
 * Lists the two case-reopen choices shown in a settings dialog, each mapping a stable id and a
 * title resource to a Boolean flag.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import jp.co.prirevia.join.R
import app.settings.DialogOption

enum class CaseReopenOption(
    val id: String,
    val value: Boolean,
    override val title: Int
) : DialogOption {
    ENABLE(id = "enable", value = true, title = R.string.join_enable),
    DISABLE(id = "disable", value = false, title = R.string.join_disable);

    companion object
}
