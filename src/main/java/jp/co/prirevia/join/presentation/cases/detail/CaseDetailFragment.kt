/*
 * Shows one emergency case in a data-bound form and passes the view model's events on to the
 * hosting activity. The host must implement Listener, which is checked in onAttach. onCreate
 * builds the view model and the four spinner adapters and subscribes to the view model's streams.
 * onCreateView then binds the layout, and onViewCreated attaches the adapters. ModeObserver writes
 * the mode field, and the callbacks set editVisible and actionEnabled; onPrepareOptionsMenu reads
 * all three to decide which action items appear.
 */
package jp.co.prirevia.join.presentation.cases.detail

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.cases.detail.CaseDetailViewModelFactory
import app.cases.detail.DatePickedListener
import app.cases.detail.EmergencyProtocolSpinnerAdapter
import app.cases.detail.PatientTypeSpinnerAdapter
import app.cases.detail.SexSpinnerAdapter
import app.databinding.CaseDetailBinding
import app.group.Group
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.messages.LiveDataUtils.distinctLiveData
import app.ui.adapter.TenantSpinnerAdapter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.cases.PatientType
import jp.co.prirevia.join.presentation.cases.Sex
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase
import ui.BaseBindingFragment
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CaseDetailFragment : BaseBindingFragment<ViewBinding>(),
        ChatSelectionListener.ConfirmListener,
        SimpleProgressIndicator.LoadingListener,
        CaseDetailEventHandler.CaseDetailObserver {

    /**
     * Must be injected before onCreate, which passes it to ViewModelProvider; the provider returns
     * the same CaseDetailViewModel for this fragment across configuration changes.
     */
    @Inject lateinit var viewModelFactory: CaseDetailViewModelFactory

    /**
     * Set in onCreateView and nulled by clearBinding; findBinding exposes it to the base class.
     */
    private var binding: CaseDetailBinding? = null

    lateinit var viewModel: CaseDetailViewModel
    lateinit var listener: Listener
    lateinit var emergencyProtocolAdapter: EmergencyProtocolSpinnerAdapter
    lateinit var patientTypeAdapter: PatientTypeSpinnerAdapter
    lateinit var patientSexAdapter: SexSpinnerAdapter
    lateinit var tenantsAdapter: TenantSpinnerAdapter

    /**
     * Last value passed to onEditableChanged; it only matters for the edit item in SHOW mode.
     */
    private var editVisible = false
    /**
     * Last value passed to onLoadingChanged; it sets the register item's enabled state in every
     * mode.
     */
    private var actionEnabled = true
    /**
     * Written by ModeObserver from the view model's mode. It stays null until the first non-null
     * mode arrives, and while null, onPrepareOptionsMenu leaves both items as inflated.
     */
    var mode: Mode? = null

    /**
     * Contract the hosting activity must fulfil; onAttach throws ClassCastException for any
     * context that does not implement it.
     */
    interface Listener {
        fun onDicomsViewed(tenantId: String, patientId: String)
        fun onModeChanged(mode: Mode)
        fun onGroupChatSelected(groupChat: Group)
        fun onCloseRequested()
        fun onSelectGroupRequested()
        fun onStartTracking()
        fun onCaseRegistered(caseId: String)
        fun showMessage(message: UiMessage)
        fun onProgressHidden()
        fun onCancelled()
        fun onTimestampsViewed(case: EmgCase)
        fun onLocationsViewed(case: EmgCase)
        fun onEditableChanged(editable: Boolean)
        fun onStopTracking()
    }

    // Passes each LiveData change on to a Kotlin function.
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null for a non-implementing context, so the failure happens here at
        // attach time rather than at the first listener call.
        listener = context as? Listener ?: throw ClassCastException(
                "$context must implement ${Listener::class.java.name}.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the options-menu callbacks below are never invoked.
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CaseDetailViewModel::class.java)

        // Adapters are built once per fragment instance from the full enum value lists, so spinner
        // positions follow enum declaration order.
        emergencyProtocolAdapter = EmergencyProtocolSpinnerAdapter(requireContext(),
                EmergencyProtocol.values().asList()).apply {
            setDropDownViewResource(R.layout.view_spinner_black)
        }

        patientSexAdapter = SexSpinnerAdapter(requireContext(),
                Sex.values().asList()).apply {
            setDropDownViewResource(R.layout.view_spinner_black)
        }

        patientTypeAdapter = PatientTypeSpinnerAdapter(requireContext(),
                PatientType.values().asList()).apply {
            setDropDownViewResource(R.layout.view_spinner_black)
        }

        tenantsAdapter = TenantSpinnerAdapter(requireContext()).apply {
            setDropDownViewResource(R.layout.view_spinner_black)
        }

        // The fragment observes these three streams itself, through the interfaces it implements.
        // Because the owner is the fragment rather than its view, the observers stay active from
        // onCreate until the fragment is destroyed.
        viewModel.messenger.observe(this, this)
        viewModel.progressIndicator.observe(this, this)
        viewModel.eventHandler.observe(this, this)

        // Mode changes are applied by ModeObserver, which updates the fragment, the host and the
        // comment field.
        viewModel.mode.distinctLiveData().observe(this, ModeObserver(this))
        // Each emission replaces the whole adapter contents, so tenants missing from the new list
        // also disappear from the spinner.
        viewModel.tenants.observe(this, FunctionObserver { tenants ->
            tenantsAdapter.clear()
            tenantsAdapter.addAll(tenants)
        })
        viewModel.release()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Both menus go into the same Menu; onPrepareOptionsMenu decides which of their items are
        // visible.
        inflater.inflate(R.menu.edit, menu)
        inflater.inflate(R.menu.menu_done, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view model and its formState are bound here. This must run before onViewCreated,
        // which reads the same binding to attach the spinner adapters.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_case_detail, container, false, null)
        (requireBinding() as CaseDetailBinding).viewModel = viewModel
        (requireBinding() as CaseDetailBinding).handler = viewModel.formState

        return (requireBinding() as CaseDetailBinding).root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                // Edit needs a loaded case and a non-null mode other than EDIT; for example, SHOW
                // becomes EDIT, while a second tap in EDIT does nothing. The new value reaches
                // ModeObserver, which focuses the comment input.
                if (viewModel.currentCase != null &&
                        viewModel.mode.value != null &&
                        viewModel.mode.value != Mode.EDIT) {
                    viewModel.mode.value = Mode.EDIT
                    viewModel.applyModeToForm()
                }
            }
            R.id.action_register -> {
                // Registering needs CREATE in both the fragment's copy of the mode and the view
                // model's mode, no running request, and a passing validation; otherwise the tap is
                // consumed without effect.
                if (mode == Mode.CREATE &&
                        viewModel.mode.value == Mode.CREATE &&
                        !viewModel.pendingRequests.isRunning &&
                        viewModel.validateForm(false)) {

                    viewModel.createCase()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled IDs report true even when their guard blocked the action; all other IDs go
        // to the superclass.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val edit = menu.findItem(R.id.action_edit)
        val register = menu.findItem(R.id.action_register)

        // Set before visibility, so the register item carries the loading state even while hidden.
        register.isEnabled = actionEnabled

        // Edit can only become visible in SHOW, and only when editVisible is true; a null mode
        // leaves both items as they are.
        when (mode) {
            Mode.CREATE -> {
                register.isVisible = true
                edit.isVisible = false
            }

            Mode.EDIT -> {
                register.isVisible = false
                edit.isVisible = false
            }

            Mode.SHOW -> {
                register.isVisible = false
                edit.isVisible = editVisible
            }

            else -> Unit
        }
    }

    /**
     * The adapters from onCreate are attached here, once onCreateView has created the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireBinding() as CaseDetailBinding).categorySpinner.adapter = emergencyProtocolAdapter
        (requireBinding() as CaseDetailBinding).statusSpinner.adapter = patientSexAdapter
        (requireBinding() as CaseDetailBinding).typeSpinner.adapter = patientTypeAdapter
        (requireBinding() as CaseDetailBinding).prioritySpinner.adapter = tenantsAdapter
    }

    /**
     * Lets the base class reach the binding without knowing its concrete type.
     */
    override fun findBinding(): ViewBinding? = binding

    override fun clearBinding() {
        binding = null
    }

    override fun onLoadingShown() {
        listener.onCancelled()
    }

    override fun showMessage(message: UiMessage) {
        listener.showMessage(message)
    }

    override fun onLoadingHidden() {
        listener.onProgressHidden()
    }

    override fun onCaseCreated(ec: EmgCase) {
        listener.onTimestampsViewed(ec)
    }

    override fun onCaseUpdated(ec: EmgCase) {
        listener.onLocationsViewed(ec)
    }

    override fun onGroupChatSelected(groupChat: Group) {
        listener.onGroupChatSelected(groupChat)
    }

    override fun onDicomsRequested(tenantId: String, patientId: String) {
        listener.onDicomsViewed(tenantId, patientId)
    }

    override fun onEditableChanged(editable: Boolean) {
        // Stored so that the next menu preparation shows or hides the edit item.
        editVisible = editable
        listener.onEditableChanged(actionEnabled)
    }

    override fun onSelectGroupClicked() {
        listener.onSelectGroupRequested()
    }

    override fun onSaveClicked() {
        listener.onCloseRequested()
    }

    override fun onStopTrackingRequested() {
        listener.onStopTracking()
    }

    override fun onLoadingChanged(enabled: Boolean) {
        // Stored so that the next menu preparation enables or disables the register item.
        actionEnabled = enabled
        listener.onEditableChanged(enabled)
    }

    override fun onCaseRegistered(caseId: String) {
        listener.onCaseRegistered(caseId)
    }

    override fun onDateChanged(date: Date?) {
        // Nothing happens when the fragment is detached and context is null.
        context?.let { context ->

            val calendar = Calendar.getInstance().apply {
                date?.let {
                    timeInMillis = it.time
                }
            }

            // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so the
            // value is passed unchanged.
            val dialog = DatePickerDialog(context, DatePickedListener(this, date),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))

            dialog.show()
        }
    }

    override fun onStartTrackingClicked() {
        listener.onStartTracking()
    }

    companion object {
        /**
         * Gives ModeObserver typed access to the binding; the cast fails if the binding is not a
         * CaseDetailBinding.
         */
        internal fun CaseDetailFragment.bindingOf(): CaseDetailBinding {
            return requireBinding() as CaseDetailBinding
        }
    }
}
