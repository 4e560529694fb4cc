/*
 * Shows the chats picked for a multi-chat message and sends one text to all of them. onCreate
 * rejects an intent that lacks the text or carries no chat identifiers, then binds the view model
 * and attaches observers. Send goes from the menu item to viewModel.sendMessage. While a send
 * runs, the activity gets the progress callbacks. A failure shows a dialog whose retry comes back
 * through onAlertCallback. Success fires sentEvent, which FinishObserver watches. The typed text
 * survives recreation through the saved-state bundle.
 */
package jp.co.prirevia.join.presentation.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import chat2.ChatListAdapter
import chat2.FinishObserver
import chat2.MessageListObserver
import chat2.MultiTargetMessageViewModelFactory
import app.databinding.MultiTargetMessageBinding
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator

class MultiTargetMessageActivity : BaseActivity(), ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener {

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    companion object {
        /** Opens the screen that sends [initialMessageText] to each chat of [chatIdentifiers]. */
        fun buildIntent(context: Context, initialMessageText: String, chatIdentifiers: ArrayList<String>): Intent =
            Intent(context, MultiTargetMessageActivity::class.java)
                .putExtra("initial_message_text", initialMessageText)
                .putStringArrayListExtra("chat_identifiers", chatIdentifiers)
    }

    @Inject lateinit var viewModelFactory: MultiTargetMessageViewModelFactory

    lateinit var binding: MultiTargetMessageBinding

    lateinit var viewModel: MultiTargetMessageViewModel

    lateinit var adapter: ChatListAdapter

    // A failed send (message 2) gets the retry dialog 394, handled in onUpdateDialogButtonClicked.
    override fun getAlertIdentifier(message: UiMessage): Int = when (message.titleResId) {
        // Any other title id returns -1, so only a failed send gets the retry dialog.
        2 -> 394
        else -> -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A text message to send must be provided.
        intent.getStringExtra("initial_message_text")
                ?: throw IllegalArgumentException("Message text must be provided.")
        var chatIdentifiers = intent.getStringArrayListExtra("chat_identifiers")
        // isNullOrEmpty rejects both a missing extra and an empty list. With either one the
        // activity throws instead of opening with nothing to send to.
        if (chatIdentifiers.isNullOrEmpty()) {
            throw IllegalArgumentException("List of chat identifiers containing at least one chat identifier must be provided.")
        }
        // Both checks run before super.onCreate, so a bad intent fails before any layout or view
        // model is set up.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_target_message)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MultiTargetMessageViewModel::class.java)
        binding.viewModel = viewModel
        setHomeButtonEnabled(isEnabled = true)
        setActionBarSubtitle(R.string.compose)
        adapter = ChatListAdapter(this)
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = adapter
        // The activity passes itself as the observer for these two, so their updates reach
        // showMessage, onLoadingShown and onLoadingHidden.
        viewModel.messageQueue.observe(this, this)
        viewModel.requestHandler.observe(this, this)
        viewModel.chats.observe(this, MessageListObserver(activity = this))
        viewModel.sentEvent.observe(this, FinishObserver(activity = this))
        // This comes before the restore below. A text saved during recreation therefore replaces
        // whatever release() sets, such as the initial text that the view model's onRelease writes
        // into messageText.
        viewModel.release()
        // The bundle is null on first creation, so nothing is restored and the view model's text
        // stays as it is.
        when (savedInstanceState) {
            null -> { }
            else -> savedInstanceState.getString("message_text")?.let {
                // Restore the text the user had entered.
                viewModel.messageText.set(it)
            }
        }
    }

    override fun onLoadingShown() {
        showProgressDialog()
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    /** Dismisses the progress dialog. */
    override fun onLoadingHidden() {
        dismissProgressDialog()
    }

    /**
     * Retries sending the text message when the send-failure dialog reports back.
     */
    override fun onAlertCallback(requestCode: Int, extras: Bundle?) {
        // Codes other than 394 are ignored.
        when (requestCode) {
            394 -> viewModel.sendMessage()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.send, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Return to the previous screen when the up button is pressed.
                finish()
                true
            }
            // Blank text sets errorMessageId instead of sending. A non-blank text goes to every
            // chat identifier the view model holds.
            R.id.action_send -> {
                viewModel.sendMessage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that onCreate reads back.
        super.onSaveInstanceState(outState)
        // Save the text the user has entered.
        outState.putString("message_text", viewModel.messageText.get())
    }
}
