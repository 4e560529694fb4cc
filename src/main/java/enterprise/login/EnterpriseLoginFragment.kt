/*
 * Hosts the enterprise login screen as a Compose view and relays view-model events to the host
 * activity. onAttach binds the host as the listener. onCreate checks the arguments, builds the
 * view model and subscribes observers, each forwarding one event stream to that listener.
 * onViewCreated seeds the view model from the listener's terms state. The order matters: the
 * listener must exist before any observer fires, and the view model must exist before
 * onViewCreated uses it.
 */
package enterprise.login

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import jp.co.prirevia.join.presentation.authentication.enterprise_login.ComposableSingletonsEnterpriseLoginFragmentKt
import jp.co.prirevia.join.presentation.authentication.enterprise_login.EnterpriseLoginViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import javax.inject.Inject
import ui.InjectedFragment

class EnterpriseLoginFragment : InjectedFragment(),
    ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener {

    /**
     * Must be set before onCreate builds the view model from it.
     */
    @Inject lateinit var viewModelFactory: EnterpriseLoginViewModelFactory
    lateinit var listener: EnterpriseLoginListener
    lateinit var viewModel: EnterpriseLoginViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host context must implement EnterpriseLoginListener; a failed cast is rethrown
            // as a ClassCastException with a new message.
            listener = context as EnterpriseLoginListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Checked before super.onCreate: a missing arguments bundle or a missing "region_context"
        // parcelable throws IllegalArgumentException. The parcelable itself is not used here.
        val args = arguments ?: throw IllegalArgumentException("Arguments must be provided.")
        args.getParcelable<Parcelable>("region_context")
            ?: throw IllegalArgumentException("Region context must be provided.")

        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(EnterpriseLoginViewModel::class.java)
        viewModel.messageQueue.observe(this, MessageObserver(this))
        // The fragment itself is passed as the observer of the loading state.
        viewModel.loadingState.observe(this, this)
        viewModel.unitEvent.observe(this, HomeNavigationObserver(this))
        viewModel.authProviderEvent.observe(this, AuthProviderObserver(this))
        viewModel.navigateEvent.observe(this, CompletionObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val composeView = ComposeView(ctx)
        composeView.setContent(ComposableSingletonsEnterpriseLoginFragmentKt.contentLambda)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The busy flag comes from whether the host reports the terms as accepted.
        viewModel.setBusy(listener.isTermsAccepted())

        // Errors are cleared only when the host reports that terms are not required.
        if (!listener.isTermsRequired()) {
            viewModel.clearErrors()

        }
    }

    /**
     * When loading is hidden, the host is asked to navigate back; when it is shown, to open the
     * next step.
     */
    override fun onLoadingHidden() {
        listener.navigateBack()
    }

    override fun showMessage(message: UiMessage) {
        listener.showMessage(message)
    }

    override fun onLoadingShown() {
        listener.openNextStep()
    }

    /**
     * Contract the host context must implement; onAttach enforces it.
     */
    interface EnterpriseLoginListener {
        fun showMessage(message: UiMessage)

        fun openNextStep()

        fun navigateBack()

        fun showLoading()

        fun showRegistrationPrompt()

        fun openAuthProvider(bundle: EnterpriseLoginBundle)

        fun isTermsRequired(): Boolean

        fun isTermsAccepted(): Boolean
    }

    companion object {}
}
