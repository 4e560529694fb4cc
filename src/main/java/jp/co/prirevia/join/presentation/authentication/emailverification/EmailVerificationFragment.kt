/*
 * Hosts the email verification screen by binding a layout to an EmailVerificationViewModel and
 * relaying that view model's events to the hosting context through Listener. onAttach must obtain
 * the Listener before onCreate validates the arguments, builds the view model and subscribes to
 * its streams. For most of those streams the fragment itself is the observer, answering through
 * the loading, message and error callbacks it implements.
 */
package jp.co.prirevia.join.presentation.authentication.emailverification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.EmailVerificationBinding
import app.emailverification.EmailVerificationViewModelFactory
import app.emailverification.ResultDispatcher
import app.messages.ChatSelectionListener
import app.messages.ErrorDialogFragment
import app.messages.SimpleProgressIndicator
import app.ui.util.scrollToField
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.model.UiMessage
import ui.BaseBindingFragment

class EmailVerificationFragment : BaseBindingFragment<ViewBinding>(),
    ChatSelectionListener.ConfirmListener,
    SimpleProgressIndicator.LoadingListener,
    ErrorDialogFragment.ErrorListener<Field> {

    /**
     * Implemented by the hosting context; the fragment's callbacks forward into these methods.
     */
    interface Listener {
        fun showMessage(message: UiMessage)
        fun openNextStep()
        fun onAccountReady(account: AuthenticatedAccount)
        fun navigateBack()
    }

    @Inject
    lateinit var viewModelFactory: EmailVerificationViewModelFactory

    /**
     * Non-null only from onCreateView until clearBinding; findBinding hands this field to the base
     * class.
     */
    private var binding: EmailVerificationBinding? = null
    lateinit var listener: Listener
    private lateinit var viewModel: EmailVerificationViewModel

    override fun findBinding(): ViewBinding? = binding

    override fun clearBinding() {
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A context that is not a Listener fails here with a ClassCastException rather than on
            // first use.
            listener = context as Listener
        } catch (exception: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both checks run before super.onCreate, so missing arguments or a missing pending account
        // fail at once with IllegalArgumentException; the account is only checked, not kept.
        requireNotNull(arguments, { "Arguments must be provided." })
        requireNotNull(arguments?.getParcelable<PendingAccount>(EXTRA_PENDING_ACCOUNT)) {
            "Pending account must be provided."
        }
        super.onCreate(savedInstanceState)

        // viewModelFactory must already be injected here. Passing this as both owner and observer
        // ties each subscription to the fragment's lifecycle.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EmailVerificationViewModel::class.java)
        viewModel.messageQueue.observe(this, this)
        viewModel.dispatcher.observe(this, this)
        viewModel.fieldError.observe(this, this)
        // Authenticated accounts arrive through a ResultDispatcher tagged with SUCCESS_HANDLER
        // rather than through this fragment directly.
        viewModel.authenticatedAccount.observe(this, ResultDispatcher(this, SUCCESS_HANDLER))
        viewModel.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_verification, container, false)
        (requireBinding() as EmailVerificationBinding).viewModel = viewModel
        return (requireBinding() as EmailVerificationBinding).root
    }

    override fun onLoadingHidden() {
        listener.navigateBack()
    }

    override fun onLoadingShown() {
        listener.openNextStep()
    }

    override fun onFocusRequested(field: Field) {
        when (field) {
            // VERIFICATION_CODE scrolls the scroll view to the email input layout.
            Field.VERIFICATION_CODE -> {
                scrollToField((requireBinding() as EmailVerificationBinding).emailInputLayout, (requireBinding() as EmailVerificationBinding).scrollView)
            }
        }
    }

    override fun showMessage(message: UiMessage) {
        listener.showMessage(message)
    }

    fun requestNewVerificationCode() {
        // Calls made before onCreate has built the view model are ignored rather than throwing.
        if (::viewModel.isInitialized) {
            viewModel.requestNewVerificationCode()
        }
    }

    companion object {
        private const val EXTRA_PENDING_ACCOUNT = "pending_account"
        private const val SUCCESS_HANDLER = 0
    }
}
