/*
 * Lets the user pick a chat to share content into, then hands the share on to the chat screen.
 * onCreate checks the session, builds the view model and binding, and routes the view model's
 * events to handlers. Those handlers show the contact picker, open the add-contact or
 * group-creation screen, or deliver the share. Those two screens return an identifier through
 * result launchers, which pass it to the view model. Picking a contact or group calls the view
 * model directly.
 */
package jp.co.prirevia.join.presentation.sharing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ShareToChatBinding
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.contact.AddContactActivity
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import java.io.Serializable
import javax.inject.Inject
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import user.User
import viewmodel.ViewModelFactory

/**
 * 共有先のチャットを選択する画面
 *
 */
class ShareToChatActivity : BaseActivity(),
    ChatSelectionListener.ConfirmListener,
    SimpleProgressIndicator.LoadingListener,
    SharingViewModel.SharingListener,
    ContactPickerFragment.ContactPickerListener {
    /**
     * Must be set before onCreate builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned only in onCreate, after the session check passes.
     */
    lateinit var viewModel: ShareToChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a current session, setup stops here, so no layout, view model or observers are
        // set up.
        if ((this as Any) !is AuthenticationActivity && userSessionEnforcer.currentSession == null) {
            return
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(ShareToChatViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ShareToChatBinding>(this, R.layout.activity_share_to_chat)
        binding.setShareViewModel(viewModel)

        setHomeButtonEnabled(true)
        setActionBarSubtitle(R.string.select_chat)

        // The activity itself is the observer for messages and loading state, through the listener
        // interfaces it implements.
        viewModel.messenger.observe(this, this)
        viewModel.progressIndicator.observe(this, this)
        viewModel.eventHandler.run {
            // Event-to-handler pairs as wired: cancel opens add-contact, finish shows the picker,
            // sharing data delivers the share, and share-completed opens group creation.
            observeEvent(cancelEvent, owner = this@ShareToChatActivity) { onShareCompleted() }
            observeEvent(finishEvent, owner = this@ShareToChatActivity) { onFinish() }
            // A sharing event with a null payload is dropped.
            observeEvent(sharingDataEvent, owner = this@ShareToChatActivity) { data -> data?.let { onSharingData(it) } }
            observeEvent(shareCompletedEvent, owner = this@ShareToChatActivity) { onCancel() }
        }

        viewModel.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onLoadingShown() = showProgressDialog()

    override fun showMessage(message: UiMessage) = showUiMessage(message)

    override fun onLoadingHidden() = dismissProgressDialog()

    override fun onContactSelected(user: User) {
        // The view model looks the user up by id and shares to the user's chat.
        user.id.let(viewModel::shareToUser)
    }

    override fun onAlertButtonClicked(buttonId: Int, data: Bundle?) {
        // Only button id 2 closes the screen; any other id and the bundle are ignored.
        if (buttonId == 2) {
            finish()
        }
    }

    override fun onSharingData(sharingData: SharingViewModel.SharingData) {
        val chatJid = sharingData.chatJid
        val action = sharingData.action
        val data = sharingData.data
        val type = sharingData.type

        val intent = Intent(this, ChatActivity::class.java).apply {
            this.action = action
            // A null type leaves the intent's type unset rather than clearing it.
            if (type != null) this.type = type
            // The extras are copied before "chat_jid" is added, so a "chat_jid" key in the data is
            // overwritten by the selected chat.
            putExtras(data)
            putExtra("chat_jid", chatJid)
            // Assigning the flags replaces any set earlier, leaving only the exclude-from-recents
            // flag.
            flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }

        // The explicit this reads the activity's own launch intent, because the local intent
        // shadows it; a missing extra counts as false.
        val launchedFromWhichFlow =
            this.intent.getBooleanExtra("ARG_SET_RESULT_ONLY", false)
        if (launchedFromWhichFlow) {
            // 呼び出し元に結果のみを返す
            setResult(Activity.RESULT_OK, intent)
        } else {
            // それ以外の場合はトーク画面に遷移
            startActivity(intent)
        }

        // The screen closes in both branches.
        finish()
    }

    override fun onCancel() {
        // The result comes back through groupCreationLauncher.
        groupCreationLauncher.launch(
            Intent(this, GroupCreationActivity::class.java).putExtra("invitee_identifiers", null as Serializable?)
        )
    }

    override fun onFinish() {
        // Using replace means repeated calls leave one picker in the container rather than
        // stacking them.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container, ContactPickerFragment(), "contact_picker"
            )
            .commit()
    }

    override fun onSearchCollapsed() {
        // The emergency indicator is hidden only while search is expanded.
        setEmergencyIndicatorEnabled(true)
    }

    override fun onSearchExpanded() {
        setEmergencyIndicatorEnabled(false)
    }

    override fun onShareCompleted() {
        // The result comes back through addContactLauncher.
        addContactLauncher.launch(
            Intent(this@ShareToChatActivity, AddContactActivity::class.java).apply {
                putExtra("action_open_user_activity", false)
            }
        )
    }

    override fun onGroupSelected(group: Group) {
        // Groups without a jid are ignored.
        group.jid?.let {
            viewModel.sendToChat(it)
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    private val addContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Nothing happens on a cancelled result or a missing "user_identifier" extra.
                result.data?.getStringExtra("user_identifier")
                    ?.let(viewModel::shareToUser)
            }
        }

    private val groupCreationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // As with contacts, only an OK result carrying "group_id" leads to a share.
                result.data?.getStringExtra("group_id")?.let { resultGroupId ->
                    viewModel.shareToGroup(resultGroupId)
                }
            }
        }
}
