/*
 * Shows a join-request dialog whose content is a data-binding layout tied to a
 * RequestToJoinTenantViewModel, and passes that view model's messages to the host. The host is
 * captured as a MessageListener in onAttach, the view model is created and observed in onCreate,
 * and the dialog view is built from it in onCreateDialog, so these must run in that order. The
 * binding made for the dialog is kept in a field that findBinding returns and clearBinding drops.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.RequestToJoinTenantBinding
import app.messages.ChatSelectionListener
import app.messages.LiveDataUtils.distinctLiveData
import app.tenant.RequestToJoinTenantViewModelFactory
import app.tenant.TenantDialogDismissObserver
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import ui.BaseBindingInjectedFragment

class RequestToJoinTenantDialogFragment() : BaseBindingInjectedFragment<ViewBinding>(), ChatSelectionListener.ConfirmListener {
    private var dialogBinding : RequestToJoinTenantBinding? = null
    lateinit var viewModel: RequestToJoinTenantViewModel
    lateinit var listener: MessageListener

    @Inject
    lateinit var viewModelFactory: RequestToJoinTenantViewModelFactory

    override fun showMessage(message: UiMessage) {
        // Forwards each message to the host; listener is assigned in onAttach, so a call before
        // attachment hits the uninitialized lateinit and throws.
        listener.onMessage(message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as MessageListener
        } catch (e:ClassCastException) {
            // Rethrows the failed cast with a message that names the host lacking the interface.
            throw ClassCastException("$context must implement ${MessageListener::class.java.name}.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RequestToJoinTenantViewModel::class.java)
        viewModel.messenger.observe(this, this)
        // Mirrors the view model's cancelable flag onto the dialog's isCancelable, so whether the
        // user can dismiss it follows the view model's state.
        viewModel.cancelable.distinctLiveData().observe(this) { cancelable -> isCancelable = cancelable }
        // Joined events go to a TenantDialogDismissObserver that is given this fragment.
        viewModel.joinedEvent.observe(this, TenantDialogDismissObserver(this))
        viewModel.release()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because AlertDialog.setView attaches the root itself; viewModel
        // is read just below and must already be set by onCreate.
        val dialogBinding = DataBindingUtil.inflate<RequestToJoinTenantBinding>(
            LayoutInflater.from(requireContext()), R.layout.fragment_request_to_join_tenant, null, false
        )
        this.dialogBinding = dialogBinding
        // Giving the layout the view model lets its bindings read and drive it directly.
        dialogBinding.setRequestViewModel(viewModel)

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.join_tenant_apply_screen_title)
            .setView(dialogBinding.root)
            .create()
    }

    override fun findBinding(): ViewBinding? {
        return dialogBinding
    }

    override fun clearBinding() {
        dialogBinding = null
    }

    interface MessageListener {
        fun onMessage(message: UiMessage)
    }

    companion object {
        const val TAG_REQUEST_TO_JOIN_TENANT_DIALOG_FRAGMENT = "request_to_join_tenant_dialog"
    }
}
