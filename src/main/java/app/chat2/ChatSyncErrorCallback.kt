package app.chat2

import android.os.Bundle
import app.analytics.TrackingData
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.BaseActivity
import java.util.Objects

class ChatSyncErrorCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        val baseActivity: BaseActivity = activity
        // A non-TrackingData payload fails this cast. A null payload fails the next check, before
        // any tracking happens; the event is tracked under its type with its parameters.
        val data = value as TrackingData?
        Objects.requireNonNull(data)
        baseActivity.trackEvent(data!!.eventType as String, data.parameters as Bundle?)
    }
}
