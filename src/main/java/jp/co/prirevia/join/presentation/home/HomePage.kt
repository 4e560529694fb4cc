/*
 * Home screen pages, each carrying the string resource id for its title.
 */
package jp.co.prirevia.join.presentation.home

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

enum class HomePage(@StringRes val titleResId: Int) {
    PEOPLE(R.string.contacts),
    CHATS(R.string.chats),
    CALLS(R.string.calls),
    EXAMS(R.string.join_exams),
    CASES(R.string.join_cases),
}
