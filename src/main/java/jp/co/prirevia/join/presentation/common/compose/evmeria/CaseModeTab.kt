/*
 * Holds the two case list modes, each with the string resource used as its tab title.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

enum class CaseModeTab(@StringRes val title: Int) {
    OPEN(R.string.join_cases_open_list),
    CLOSED(R.string.join_cases_closed_list)
}
