/*
 * Routes an observed event by kind: any nonzero kind casts the target to a passcode prompt and
 * advances its listener, while zero casts it to the chat activity and opens the case action
 * selector.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.controls.ChatActionSelectorFragment
import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatActionSelectorType
import app.inject.session.PasscodePromptFragment

class ChatCallbackAdapter(private val target: Any, private val kind: Int) : LiveEvent.ClickCallback<Any?> {

    override fun onChanged(value: Any?) {
        if (kind != 0) {
            val fragment = target as PasscodePromptFragment
            value as Unit
            fragment.listener.openNextStep()
            return
        }
        val activity = target as ChatActivity
        value as Unit
        // An admin state that is still unset is passed as false.
        ChatActionSelectorFragment.show(
            activity.supportFragmentManager,
            ChatActionSelectorType.CaseActionSelector(activity.chatViewModel.adminState.value ?: false)
        )
    }
}
