package app.chat2

import android.view.View
import app.exam.datesearch.ExamDateSearchFragment
import app.ui.util.setFlag
import jp.co.prirevia.join.activities.chat.ChatActivity

/**
 * Branch 0 resets the ChatActivity input controls. Any other branch opens the end-date picker on
 * ExamDateSearchFragment.
 */
class ControlsClickDispatcher(
    val target: Any,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val chatActivity = target as ChatActivity
                chatActivity.controlsViewModel.apply {
                    // These posts carry null because only the signal matters.
                    clearEvents.post(null)
                    focusEvents.post(null)
                    isStampLoading.setFlag(false)
                    isSending.setFlag(false)
                }
            }
            else -> {
                val fragment = target as ExamDateSearchFragment
                fragment.showDatePicker("endDate")
            }
        }
    }
}
