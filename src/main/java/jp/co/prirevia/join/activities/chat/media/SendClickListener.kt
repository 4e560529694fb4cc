package jp.co.prirevia.join.activities.chat.media

import android.view.View

// Actions
class SendClickListener(private val fragment: MediaSelectorFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.listener.onSendClicked()
        // Get items to process
        val sourceItems = fragment.adapter.items
        // Selected positions outside the current item list are dropped instead of throwing.
        val selectedItems = fragment.selectedItems.mapNotNull { sourceItems.getOrNull(it) }
        // Prepare the selected items for sending
        fragment.viewModel.prepareToSend(selectedItems)
    }
}
