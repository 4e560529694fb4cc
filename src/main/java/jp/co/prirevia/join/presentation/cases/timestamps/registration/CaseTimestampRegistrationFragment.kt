/*
 * Shows a form for registering a timestamp on an emergency case, wiring
 * CaseTimestampRegistrationViewModel to the layout and to a host Context that must implement
 * Listener. Protocol events refill the spinner adapter, and canRegisterEvent sets registerEnabled.
 * The register menu item reads that flag and calls registerTimestamp when tapped. Messages,
 * loading changes and completion are passed on to the Listener.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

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

import app.databinding.TimestampRegistrationBinding

import app.talneno.CaseTimestampRegistrationFactory
import app.talneno.DatePickerObserver
import app.talneno.EmergencyProtocolEventAdapter

import ui.BaseBindingFragment

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase

import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator

class CaseTimestampRegistrationFragment : BaseBindingFragment<TimestampRegistrationBinding>(), ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener {
    interface Listener {
        fun showMessage(message: UiMessage)

        fun onFinished()

        fun onProgressHidden()

        fun onCancelled()

        // Fires when the 'register' menu item needs refreshing.
        fun onMenuInvalidated()
    }

    /**
     * Set in onAttach, so it can be used from onCreate onward; a host that is not a Listener makes
     * onAttach throw.
     */
    lateinit var listener: Listener

    /**
     * Non-null only between onCreateView and clearBinding; the !! uses below assume that window.
     */
    private var binding: TimestampRegistrationBinding? = null

    /**
     * Must be injected before onCreate runs, because reading a lateinit property before it is set
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: CaseTimestampRegistrationFactory

    internal lateinit var viewModel: CaseTimestampRegistrationViewModel
    private lateinit var adapter: EmergencyProtocolEventAdapter
    /**
     * Read only by onPrepareOptionsMenu. EnabledObserver writes it and calls onMenuInvalidated,
     * and the menu item changes only once the menu is prepared again.
     */
    var registerEnabled: Boolean = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both checks run before super.onCreate and throw IllegalArgumentException: when there are
        // no arguments at all, or when 'case' is missing or is not an EmgCase (the key that
        // newInstance writes).
        val arguments = requireNotNull(arguments) {
            "Arguments must be provided."
        }
        val emergencyCase = arguments.getSerializable("case")
        require(emergencyCase != null && emergencyCase is EmgCase) {
            "Emergency case must be provided."
        }

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        viewModel = ViewModelProvider(this, viewModelFactory).get(CaseTimestampRegistrationViewModel::class.java)

        adapter = EmergencyProtocolEventAdapter(requireContext()).apply {
            dropDownResId = R.layout.view_spinner_black
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_case_timestamp_registration, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every observer is tied to viewLifecycleOwner, so each one is removed when the view is
        // destroyed and added again here when the view is rebuilt.
        viewModel.messenger.observe(viewLifecycleOwner, this)
        viewModel.progressIndicator.observe(viewLifecycleOwner, this)
        viewModel.protocolEvents.observe(viewLifecycleOwner, Observer(this::onProtocolEventsChanged))
        viewModel.canRegisterEvent.observe(viewLifecycleOwner, EnabledObserver(this))
        viewModel.timeEvent.observe(viewLifecycleOwner, DatePickerObserver(this))
        viewModel.completionEvent.observe(viewLifecycleOwner, CompletionObserver(this))
        viewModel.release()
    }

    private fun onProtocolEventsChanged(events: List<EmergencyProtocolEvent>) {
        // Replaces the adapter's items in place and then notifies, so the spinner shows exactly
        // the latest list; an empty list empties the spinner.
        adapter.items.clear()
        adapter.items.addAll(events)
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialise databinding.
        binding!!.viewModel = viewModel
        // Binds the view model and its registrationState object to the layout; binding must
        // already have been set by onCreateView.
        binding!!.item = viewModel.registrationState

        // Set the spinner adapter.
        binding!!.spinner.adapter = adapter
    }

    override fun onLoadingShown() {
        listener.onCancelled()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_done, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val itemRegister = menu.findItem(R.id.action_register)
        itemRegister.isEnabled = registerEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the tap as handled; any other item falls through to the default
        // handling.
        return if (item.itemId == R.id.action_register) {
            viewModel.registerTimestamp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast failure is rethrown with a message naming the Context and the required
            // interface.
            listener = context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${Listener::class.java.name}.")
        }
    }

    override fun showMessage(message: UiMessage) {
        listener.showMessage(message)
    }

    override fun onLoadingHidden() {
        listener.onProgressHidden()
    }

    override fun findBinding(): TimestampRegistrationBinding? {
        return binding
    }

    override fun clearBinding() {
        binding = null
    }

    companion object {
        // For creating this fragment with arguments.
        fun newInstance(emergencyCase: EmgCase): CaseTimestampRegistrationFragment {
            val fragment = CaseTimestampRegistrationFragment()
            val arguments = Bundle()
            arguments.putSerializable("case", emergencyCase)
            fragment.arguments = arguments
            return fragment
        }
    }
}
