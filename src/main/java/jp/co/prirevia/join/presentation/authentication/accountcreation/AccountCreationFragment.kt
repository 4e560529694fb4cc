/*
 * Runs the account creation form screen and links it to its own view model, a terms-of-use view
 * model and the hosting activity. onCreate needs arguments with a "region_context" parcelable. It
 * then builds both view models and registers this fragment as observer of the view model's
 * messages, progress, field focus and events, and most of those callbacks forward to the Listener
 * taken from the host in onAttach. Once a view exists, each selected region rewrites the dropdown
 * text and fetches the terms of use again. onViewCreated wires the region dropdown, turns the
 * terms and privacy sentences into tappable links, and sets the form's terms flags from the
 * listener.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.accountcreation.ui.AccountCreationViewModelFactory
import app.accountcreation.ui.RegionDropdownClickListener
import app.accountcreation.ui.RegionLinkSpan
import colors.Colors.ColorResolver
import app.databinding.AccountCreationBindingBase
import app.legal.TermsOfUseViewModelFactory
import app.messages.ChatSelectionListener.ConfirmListener
import app.messages.ErrorDialogFragment.ErrorListener
import app.messages.SimpleProgressIndicator.LoadingListener
import app.messages.LiveDataUtils.distinctLiveData
import app.region.ui.RegionDropdownAdapter
import app.ui.util.scrollToField
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.legal.PrivacyPolicyActivity
import jp.co.prirevia.join.presentation.legal.TermsOfUseViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import ui.BaseBindingFragment

class AccountCreationFragment : BaseBindingFragment<AccountCreationBindingBase>(),
    ConfirmListener,
    LoadingListener,
    ErrorListener<Field>,
    AccountCreationEvents.Navigator {
    companion object {

    }

    /**
     * Used in onCreate to get a view model scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    @Inject
    lateinit var viewModelFactory: AccountCreationViewModelFactory
    lateinit var viewModel: AccountCreationViewModel

    @Inject
    lateinit var touViewModelFactory: TermsOfUseViewModelFactory
    lateinit var touViewModel: TermsOfUseViewModel

    /**
     * Created in onCreate, filled from viewModel.regions and also asked for the label of the
     * selected region.
     */
    lateinit var adapter: RegionDropdownAdapter
    /**
     * Assigned in onAttach, so every later lifecycle callback can use it.
     */
    lateinit var listener: Listener

    /**
     * Set in onCreateView and nulled by clearBinding; findBinding hands it to the base class,
     * which supplies requireBinding().
     */
    private var binding: AccountCreationBindingBase? = null
    internal val privacyPolicyLink: PrivacyPolicySpan = PrivacyPolicySpan()

    /**
     * Scrolls scrollContainer to the container of the given field; both tenant fields scroll to
     * tenantCodeContainer.
     */
    override fun onFocusRequested(field: Field) {
        with(requireBinding()) {
            when (field) {
                Field.NAME -> scrollToField(nameContainer, scrollContainer)
                Field.EMAIL -> scrollToField(emailContainer, scrollContainer)
                Field.USER_PASSWORD -> scrollToField(userPasswordContainer, scrollContainer)
                Field.USER_PASSWORD_CONFIRMATION -> scrollToField(userPasswordConfirmationContainer, scrollContainer)
                Field.TENANT_CODE -> scrollToField(tenantCodeContainer, scrollContainer)
                Field.TENANT_PASSWORD -> scrollToField(tenantCodeContainer, scrollContainer)
            }
        }
    }

    /**
     * A host that does not implement Listener fails as early as attach, with the
     * ClassCastException rethrown with the context in its message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both checks run before super.onCreate, so a missing Bundle or a missing "region_context"
        // entry throws IllegalArgumentException before any view model exists.
        val args = requireNotNull(arguments) { "Arguments must be provided." }

        requireNotNull(args.getParcelable<Parcelable>("region_context")) { "Region context must be provided." }

        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountCreationViewModel::class.java)
        touViewModel = ViewModelProvider(this, touViewModelFactory).get(TermsOfUseViewModel::class.java)
        adapter = RegionDropdownAdapter(requireContext())
        // These observers are bound to the fragment's lifecycle, not the view's, so they stay
        // registered across view recreation.
        viewModel.messageQueue.observe(this, this)
        viewModel.progress.observe(this, this)
        viewModel.fieldFocus.observe(this, this)
        viewModel.eventHandler.observe(this, this)
        // A null list is skipped, so the adapter keeps the regions it already had.
        viewModel.regions.distinctLiveData().observe(this) { regions ->
            if (regions != null) {
                adapter.updateRegions(regions)
            }
        }

        // The selected-region observer touches the view, so it is attached to each view lifecycle
        // owner as it appears and stops with that view; a recreated view gets a new observer that
        // receives the current value again.
        viewLifecycleOwnerLiveData.observe(this) { viewLifecycleOwner ->
            viewModel.selectedRegion.observe(viewLifecycleOwner) { selected ->
                requireBinding().regionDropdown.setText(adapter.getRegionLabel(selected), false)
                touViewModel.fetchTermsOfUse(true, selected)
            }
        }

        viewModel.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view; the trailing
        // null is the binding component.
        binding = DataBindingUtil.inflate<AccountCreationBindingBase>(
                inflater,
                R.layout.fragment_account_creation,
                container,
                false,
                null
        )
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's binding expressions access to the form state.
        requireBinding().viewModel = viewModel

        // Setup the region drop down
        with(requireBinding().regionDropdown) {
            setAdapter(this@AccountCreationFragment.adapter)
            setOnItemClickListener(RegionDropdownClickListener(this@AccountCreationFragment, this))
        }

        // Format the terms of use label
        with(SpannableStringBuilder(
                String.format(getString(R.string.i_accept_the_terms_join), getString(R.string.terms_of_use)))) {
            // Matches run over the unmodified text
            Pattern.compile(getString(R.string.terms_of_use))
                    .matcher(toString())
                    .run {
                        // The matcher reads the toString() snapshot taken before the loop, so
                        // start() and end() are positions in the text without any inserted space.
                        while (find()) {
                            setSpan(RegionLinkSpan(this@AccountCreationFragment), start(), end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(ColorResolver.resolve(requireContext(), R.color.link_blue)),
                                    start(), end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // A match at position 0 gets a leading space once its spans are set;
                            // exclusive spans are not widened by text inserted at their edge.
                            if (start() == 0) {
                                insert(0, " ")
                            }
                        }
                    }
            // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link is
            // drawn but ignores touches.
            requireBinding().termsLabel.setText(this)
            // Black applies to the text outside the spans; ForegroundColorSpan overrides it inside
            // each match.
            requireBinding().termsLabel.setTextColor(Color.BLACK)
            requireBinding().termsLabel.movementMethod = LinkMovementMethod.getInstance()
        }

        // Format the privacy label
        val privacyPolicy = getString(R.string.privacy_policy)
        // Same steps as the terms label, but the matches use privacyPolicyLink instead of a new
        // RegionLinkSpan.
        with(SpannableStringBuilder(
                String.format(getString(R.string.i_accept_the_privacy_policy_join), privacyPolicy))) {
            // Matches run over the unmodified text
            Pattern.compile(privacyPolicy)
                    .matcher(toString())
                    .run {
                        while (find()) {
                            setSpan(privacyPolicyLink, start(), end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(ForegroundColorSpan(ColorResolver.resolve(requireContext(), R.color.link_blue)),
                                    start(), end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            if (start() == 0) {
                                insert(0, " ")
                            }
                        }
                    }
            requireBinding().privacyPolicyLabel.setText(this)
            requireBinding().privacyPolicyLabel.setTextColor(Color.BLACK)
            requireBinding().privacyPolicyLabel.movementMethod = LinkMovementMethod.getInstance()
        }

        // Set from the listener on every view creation, replacing whatever the form held before.
        viewModel.form.agreedToTerms.set(listener.isTermsAccepted())

        // Only ever clears the flag; when the host requires terms, the form keeps its current
        // value.
        if (!listener.isTermsRequired())
            viewModel.form.termsRequired.set(false)

        // Keeps the terms id flow collected while the fragment is started
        viewLifecycleOwner.lifecycleScope.launch {
            this@AccountCreationFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.termsId.collect()
            }
        }
    }

    override fun findBinding(): AccountCreationBindingBase? = binding

    override fun clearBinding() {
        binding = null
    }

    /**
     * Hiding the loading indicator sends the host back, while showing it moves the host to the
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
     * Account creation is answered by asking the host to show its loading state.
     */
    override fun onCreated() {
        listener.showLoading()
    }

    override fun onRegionSelected(selectedRegion: Region) {
        listener.onRegionSelected(selectedRegion)
    }

    override fun onPendingAccount(pendingAccount: PendingAccount) {
        listener.onAccountPending(pendingAccount)
    }

    /**
     * Contract the host context must implement, enforced by the cast in onAttach.
     */
    interface Listener {
        fun showMessage(message: UiMessage)
        fun openNextStep()
        fun navigateBack()
        fun showLoading()
        fun onRegionSelected(region: Region)
        fun isTermsRequired(): Boolean
        fun isTermsAccepted(): Boolean
        fun onAccountPending(pendingAccount: PendingAccount)
    }


    /**
     * Inner so it can reach the fragment's context; a tap opens PrivacyPolicyActivity.
     */
    internal inner class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = requireContext()
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
    }
}
