package jp.co.prirevia.join.presentation.cases.timestamps.viewer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.inject.emgcase.TalneNoViewModelFactory
import app.messages.ChatSelectionListener.ConfirmListener
import app.messages.LiveDataUtils.distinctLiveData
import app.databinding.TalneNoBinding
import ui.BaseBindingFragment

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Presents the timestamps of a case.
 */
class TalneNoFragment : BaseBindingFragment<TalneNoBinding>(), ConfirmListener {

    companion object {

        /**
         * Key argument in bundled set of arguments.
         */
        const val KEY_ARGUMENT_CASE = "case"

    }

    /**
     * Defines the interface by which a user of this class reacts to view events.
     */
    interface TalneNoListener {

        /**
         * Called when the case has changed.
         * @param case The changed case.
         */
        fun onCaseChanged(`case`: EmgCase)

        /**
         * Displays the specified message to the user.
         * @param message Message to show.
         */
        fun showMessage(message: UiMessage)

        /**
         * Called when the menu items should be invalidated.
         */
        fun onMenuInvalidated()

    }

    @Inject
    internal lateinit var viewModelFactory: TalneNoViewModelFactory

    private var _binding: TalneNoBinding? = null

    private val binding: TalneNoBinding get() = getBinding()

    override fun findBinding(): TalneNoBinding? = _binding

    private lateinit var adapter: TimestampAdapter

    internal lateinit var listener: TalneNoListener

    lateinit var viewModel: TalneNoViewModel

    /**
     * Indicates whether the add menu item is visible.
     */
    internal var addItemVisible: Boolean = false

    /**
     * Assigns the view model and messenger, and initialises the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fails fast when the case argument is missing or is not an EmgCase.
        val `case` = (arguments ?: throw IllegalStateException("Arguments must be provided."))
                .getSerializable(KEY_ARGUMENT_CASE) as? EmgCase
                ?: throw IllegalStateException("Case must be provided.")

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Adapter
        adapter = TimestampAdapter(requireContext(), object: TimestampAdapter.LastItemListener {
            override fun onSelected(lastItem: Timestamp) {
                // Reaching the end of the list requests timestamps again.
                viewModel.fetchTimestamps()
            }
        })

        // Inject view model
        viewModel = ViewModelProvider(this, viewModelFactory).get(TalneNoViewModel::class.java).apply {
            // The fragment is also the ConfirmListener for messages from the view model.
            messenger.observe(this@TalneNoFragment, this@TalneNoFragment)

            // Bind
            timestamps.observe(this@TalneNoFragment, { timestamps ->
                adapter.submitList(timestamps)
            })

            // Menu items
            tenantPermission.distinctLiveData()
                    .observe(this@TalneNoFragment, AddEnabledObserver(this@TalneNoFragment))

            // Case changes are forwarded to the host through the listener.
            caseNavigation.observe(this@TalneNoFragment, CaseChangedObserver(this@TalneNoFragment))

            release()
        }
    }

    /**
     * Inflates the layout for this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here because the fragment manager adds the returned view
        // itself.
        _binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_case_timestamps, container, false)
        // The view model is assigned in onCreate, which runs before onCreateView.
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                viewModel.ensureUserIsMemberOfCaseGroup()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside apply, the bare name adapter is the RecyclerView's property, so the fragment's
        // adapter needs the qualified reference.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@TalneNoFragment.adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement TalneNoListener; a failed cast is rethrown
            // naming the missing interface.
            listener = context as TalneNoListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${TalneNoListener::class.java.name}.")
        }
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun showMessage(message: UiMessage) {
        listener.showMessage(message)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The value comes from AddEnabledObserver, which asks the host to invalidate the menu so
        // that this runs again. A menu without the add item is left unchanged.
        menu.findItem(R.id.action_add)?.isVisible = addItemVisible
    }

}
