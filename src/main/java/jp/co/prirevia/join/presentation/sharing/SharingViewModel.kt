/*
 * Provides four event streams for sharing content to a chat, a listener interface with one
 * callback per event, and a SharingData value class with hand-written equality. observeEvent wraps
 * a plain lambda in an Observer and subscribes it to a LiveEvent for the given lifecycle owner.
 */
package jp.co.prirevia.join.presentation.sharing

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import livedata.SingleLiveEvent
import javax.inject.Inject
import app.messages.LiveEvent

/**
 * ViewModel holding the events used when sharing content to a chat.
 */
class SharingViewModel @Inject constructor() : SingleLiveEvent<Void>() {
    val cancelEvent = LiveEvent<Unit>()
    val finishEvent = LiveEvent<Unit>()
    val sharingDataEvent = LiveEvent<SharingData>()
    val shareCompletedEvent = LiveEvent<Unit>()

    interface SharingListener {
        fun onCancel()
        fun onFinish()
        fun onSharingData(data: SharingData)
        fun onShareCompleted()
    }

    /**
     * Every instance gets Intent.ACTION_SEND as its action, so instances can only differ by
     * chatJid, data and type.
     */
    class SharingData(val chatJid: String, val data: Bundle, val type: String?) {
        val action = Intent.ACTION_SEND

        override fun toString(): String {
            return "ChatSharingData(chatJid=$chatJid, data=$data, action=$action, type=$type)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SharingData) return false

            if (chatJid != other.chatJid) return false
            // Bundle does not override equals, so two SharingData objects match here only when
            // they hold the same Bundle instance.
            if (data != other.data) return false
            if (action != other.action) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chatJid.hashCode()
            result = 31 * result + data.hashCode()
            result = 31 * result + action.hashCode()
            // A null type adds 0, so two instances whose types are both null hash alike, as they
            // also compare equal.
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Adapts a lambda to the Observer interface so that observeEvent callers can pass a plain
     * function.
     */
    private class CallbackObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    /**
     * Shortcut method for [LiveData.observe]
     */
    fun <T> observeEvent(
        liveData: LiveEvent<T>,
        owner: LifecycleOwner,
        function: (T) -> Unit
    ) {
        // Delivery follows the owner's lifecycle, so the callback only runs while that owner is
        // observing.
        liveData.observe(owner, CallbackObserver(function))
    }
}
