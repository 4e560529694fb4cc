/*
 * Shows the password reset screen and connects the view model's outputs to a host that must
 * implement Listener. onCreate checks the arguments, builds the view model from the injected
 * factory, and observes messages, progress, focus requests, region lists, the finish event and the
 * selected region. The view is then bound to the view model, and the region dropdown gets the
 * adapter and the click listener. Progress changes and messages are forwarded to the host.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import common.FocusEvent
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.messages.LiveDataUtils.distinctLiveData
import app.region.ui.RegionDropdownAdapter
import passwordreset.PasswordResetViewModelFactory
import passwordreset.RegionItemClickListener
import app.ui.util.scrollToField
import ui.BaseBindingFragment
import app.databinding.PasswordResetBindingBase
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.model.UiMessage

class PasswordResetFragment :
    BaseBindingFragment<PasswordResetBindingBase>(),
    ChatSelectionListener.ConfirmListener,
    SimpleProgressIndicator.LoadingListener,
    FocusEvent.FocusListener<Field> {

    @Inject
    internal lateinit var viewModelFactory: PasswordResetViewModelFactory
    /**
     * Set in onCreateView and nulled by clearBinding. findBinding hands it to the base class, so
     * it holds a value only while a view exists.
     */
    var viewBinding: PasswordResetBindingBase? = null
    lateinit var adapter: RegionDropdownAdapter
    lateinit var listener: Listener
    lateinit var viewModel: PasswordResetViewModel

    /**
     * Email is the only field, so it is the only request that scrolls, bringing the input layout
     * into view inside the scroll container.
     */
    override fun onFocusRequest(field: Field) {
        if (field == Field.EMAIL) {
            scrollToField(requireBinding().inputLayout, requireBinding().scrollContainer)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Listener; otherwise attaching fails with a
        // ClassCastException.
        try {
            listener = context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both checks run before super.onCreate, so a missing arguments bundle or a missing region
        // context fails the fragment at once.
        requireNotNull(arguments) { "Arguments must be provided." }
        requireNotNull(arguments?.getParcelable<RegionContext>(KEY_REGION_CONTEXT)) { "Region context must be provided." }

        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PasswordResetViewModel::class.java)
        // Created here, before any view exists, because the regions observer below and
        // onViewCreated both use it.
        adapter = RegionDropdownAdapter(requireContext())

        viewModel.messageQueue.observe(this, PasswordResetMessageObserver(this))
        viewModel.progressIndicator.observe(this, this)
        viewModel.focusEvent.bindFocusListener(this, this)

        // The adapter is refreshed from each region list that arrives; a null list leaves the
        // adapter unchanged.
        viewModel.regions.distinctLiveData().observe(
            this,
            Observer { regions ->
                regions?.let {
                    adapter.updateRegions(it)
                }
            }
        )

        viewModel.finishEvent.observe(this, ResetSuccessObserver(this))

        // The selected region is observed once per view lifecycle because its label is written
        // into the binding, which exists only while a view does.
        viewLifecycleOwnerLiveData.observe(
            this,
            Observer { viewLifecycleOwner ->
                viewModel.selectedRegion.observe(
                    viewLifecycleOwner,
                    Observer { region ->
                        requireBinding().emailDropdown.setText(adapter.getRegionLabel(region), false)
                    }
                )
            }
        )

        viewModel.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_reset, container, false)
        // The view model must already exist, so onCreate has to run before this; the layout's
        // bindings then read from it.
        requireBinding().setViewModel(viewModel)

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter built in onCreate supplies the region items, and the click listener receives
        // both this fragment and the dropdown.
        requireBinding().emailDropdown.apply {
            setAdapter(this@PasswordResetFragment.adapter)
            onItemClickListener = RegionItemClickListener(this@PasswordResetFragment, this)
        }
    }

    override fun findBinding(): PasswordResetBindingBase? {
        return viewBinding
    }

    override fun clearBinding() {
        viewBinding = null
    }

    /**
     * The progress indicator's changes reach the host as submit (shown) and back (hidden).
     */
    override fun onLoadingShown() {
        listener.onSubmit()
    }

    override fun onLoadingHidden() {
        listener.onBack()
    }

    /**
     * Messages delivered through the fragment go straight to the host, the same way
     * PasswordResetMessageObserver forwards the queued ones.
     */
    override fun showMessage(message: UiMessage) {
        listener.onMessage(message)
    }

    /**
     * Callbacks the host context must provide; onAttach enforces this.
     */
    interface Listener {
        fun onMessage(message: UiMessage)
        fun onBack()
        fun onSubmit()
        fun onRetry()
    }

    companion object {
        private const val KEY_REGION_CONTEXT = "region_context"
    }
}
