/*
 * Callback that passes each Intent it receives, unchanged, to the fragment's listener to open.
 */
package jp.co.prirevia.join.presentation.exam.details

import android.content.Intent

class OpenIntentHandler(
    private val fragment: ExamDetailsFragment
) : (@ParameterName("intent") Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.listener.openIntent(intent)
    }
}
