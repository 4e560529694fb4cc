/*
 * Hides the sticky date header on the chat screen once the animation this listener is attached to
 * ends.
 */
package app.chat2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.extensions.hide

class DateHeaderHideListener(
    val activity: ChatActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.dateStickyHeader.hide()
    }
}
