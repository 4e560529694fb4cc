/*
 * Dispatches a click by the branch set at construction. Branch 0 treats the target as the chat
 * screen and resets its controls. Any other branch treats the target as the exam date search
 * screen and opens its end date picker.
 */
package app.chat2

import android.view.View
import app.exam.datesearch.ExamDateSearchFragment
import app.ui.util.flag
import jp.co.prirevia.join.activities.chat.ChatActivity

class ControlsClickDispatcher(
    val target: Any,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val chatActivity = target as ChatActivity
                chatActivity.controlsViewModel.apply {
                    clearEvents.post(Unit)
                    focusEvents.post(Unit)
                    isStampLoading.flag = false
                    isSending.flag = false
                }
            }
            else -> {
                val fragment = target as ExamDateSearchFragment
                fragment.showDatePicker("endDate")
            }
        }
    }
}
