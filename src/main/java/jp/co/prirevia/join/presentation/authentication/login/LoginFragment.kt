/*
 * Hosts the login screen and connects LoginViewModel to the host context. onAttach casts the
 * context to Listener, and onCreate checks the arguments, builds the ViewModel from the injected
 * factory and subscribes to its live data. The view callbacks inflate LoginBinding and wire the
 * debug trigger, forgot-password link and region dropdown. Events reach the fragment through its
 * listener methods, and each one forwards to the matching Listener call on the host. The binding
 * exists only between onCreateView and clearBinding, while listener, viewModel and adapter are set
 * in onAttach and onCreate before the view reads them.
 */
package jp.co.prirevia.join.presentation.authentication.login

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.databinding.LoginBinding
import app.di.login.ErrorMessageObserver
import app.di.login.LoginViewModelFactory
import app.di.login.RegionItemClickListener
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.messages.LiveDataUtils.distinctLiveData
import app.region.ui.RegionDropdownAdapter
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.extensions.underline
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.model.UiMessage
import ui.BaseBindingFragment

/**
 * Displays the login UI and forwards actions to the ViewModel.
 */
class LoginFragment : BaseBindingFragment<ViewBinding>(), ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener, LoginEvents.LoginListener {

    /**
     * Must be injected before onCreate reads it to build the ViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    /**
     * Holds the inflated layout only while the view exists; onCreateView sets it, clearBinding
     * resets it to null and findBinding hands it to the base class.
     */
    private var binding: LoginBinding? = null

    /**
     * Assigned in onCreate and readable from outside, but only this class can replace it.
     */
    lateinit var viewModel: LoginViewModel
        private set

    /**
     * The host context cast in onAttach; every forwarding callback below calls it.
     */
    private lateinit var listener: Listener

    /**
     * Created in onCreate, filled when regions emit, and used both by the dropdown and to label
     * the selected region.
     */
    lateinit var adapter: RegionDropdownAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Listener fails here with a ClassCastException, not later at the
        // first forwarded event.
        try {
            listener = context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bundle and its region_context entry are checked before super.onCreate, so a missing
        // one fails at creation; the entry's value is only null-checked and is not kept.
        val args = arguments ?: throw IllegalArgumentException("Arguments must be provided.")
        args.getParcelable<Parcelable>("region_context") ?: throw IllegalArgumentException("Region context must be provided.")
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same LoginViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        adapter = RegionDropdownAdapter(requireContext())

        // These streams use the fragment lifecycle, so they stay active until onDestroy even while
        // no view exists.
        viewModel.messageQueue.observe(this, this)
        viewModel.dispatcher.observe(this, this)
        viewModel.events.observe(this, this)
        // Null region lists are skipped; any non-null list replaces the adapter's content.
        viewModel.regions.distinctLiveData().observe(this, Observer {
            it?.let(adapter::updateRegions)
        })
        // Registered per view lifecycle, so the observer that writes to the binding is removed
        // when the view is destroyed and added again for each new view.
        viewLifecycleOwnerLiveData.observe(this, Observer { owner ->
            viewModel.selectedRegion.observe(owner, Observer {
                (requireBinding() as LoginBinding).accountDropdown.setText(adapter.getRegionLabel(it), false)
            })
        })
        viewModel.toastMessage.observe(this, ErrorMessageObserver(this))
        viewModel.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds the ViewModel to the layout, and the logo gets a trigger that calls
        // enableDebugRegions.
        binding = DataBindingUtil.inflate<LoginBinding>(inflater, R.layout.fragment_login, container, false).apply {
            setViewModel(viewModel)
            val trigger = DebugMenuTrigger { viewModel.enableDebugRegions() }
            trigger.attachListeners(logoImage)
        }
        return (requireBinding() as LoginBinding).root
    }

    override fun onViewCreated(view: View, ignored: Bundle?) {
        super.onViewCreated(view, ignored)
        // The view model and debug trigger are set again on the same binding, and then the link
        // and dropdown are configured.
        with(requireBinding() as LoginBinding) {
            setViewModel(viewModel)
            val trigger = DebugMenuTrigger { viewModel.enableDebugRegions() }
            trigger.attachListeners(logoImage)
            setupForgotPasswordLink()
            setupRegionDropdown()
        }
    }

    private fun setupForgotPasswordLink() {
        with((requireBinding() as LoginBinding).signUpButton) {
            setText(getString(R.string.forget_password))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
            underline()
        }
    }

    private fun setupRegionDropdown() {
        with((requireBinding() as LoginBinding).accountDropdown) {
            // The qualified name picks the fragment's region adapter rather than any member of the
            // dropdown in the with scope.
            setAdapter(this@LoginFragment.adapter)
            // Item clicks go to RegionItemClickListener, which receives both the fragment and the
            // dropdown.
            setOnItemClickListener(RegionItemClickListener(this@LoginFragment, this))
        }
    }

    override fun findBinding(): ViewBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    /**
     * Loading callbacks map to host calls one to one: hidden loading maps to navigateBack and
     * shown loading maps to openNextStep.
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
     * A login request makes the host show its loading state.
     */
    override fun onLoginRequested() {
        listener.showLoading()
    }

    /**
     * The three region callbacks map to differently named host methods: selected maps to chosen,
     * changed maps to suggested and loaded maps to reset.
     */
    override fun onRegionSelected(value: Region) {
        listener.onRegionChosen(value)
    }

    override fun onRegionChanged(value: Region) {
        listener.onRegionSuggested(value)
    }

    override fun onRegionLoaded(value: Region) {
        listener.onRegionReset(value)
    }

    override fun onAuthenticated(value: AuthenticatedAccount) {
        listener.onLoginSucceeded(value)
    }

    override fun onAccountPending(account: PendingAccount) {
        listener.onAccountPending(account)
    }

    /**
     * Implemented by the hosting context to receive login screen events.
     */
    interface Listener {
        /**
         * Each of these nine methods is called by one of the forwarding overrides above.
         */
        fun onLoginSucceeded(account: AuthenticatedAccount)
        fun onAccountPending(pendingAccount: PendingAccount)
        fun showMessage(message: UiMessage)
        fun openNextStep()
        fun navigateBack()
        fun showLoading()
        fun onRegionSuggested(region: Region)
        fun onRegionReset(region: Region)
        fun onRegionChosen(region: Region)
    }

    companion object
}
