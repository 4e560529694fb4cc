/*
 * Callable that starts the terms of use activity from the stored context when invoked.
 */
package jp.co.prirevia.join.presentation.home.chats

import android.content.Context
import jp.co.prirevia.join.presentation.legal.TermsOfUseActivity

class OpenTermsOfUse(private val context: Context) : () -> Unit {
    override fun invoke() {
        TermsOfUseActivity.Companion.start(context)
    }
}
