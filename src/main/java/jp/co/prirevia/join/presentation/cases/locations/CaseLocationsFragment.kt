/*
 * Shows a case's location events on a map with a toolbar update action, connecting a view model's
 * messages, progress and location list to the host activity. onCreate builds the view model
 * through the injected factory, observes its LiveData and calls release. Progress callbacks flip
 * updateEnabled and notify the host, and onPrepareOptionsMenu then enables or dims the update
 * item. Each non-null location list is passed to the map child fragment through an async map
 * callback, and messages are forwarded to the host listener.
 */
package jp.co.prirevia.join.presentation.cases.locations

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
import androidx.viewbinding.ViewBinding
import app.databinding.CaseLocationsBinding
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.messages.LiveDataUtils.distinctLiveData
import app.presentation.map.CaseLocationsViewModelFactory
import app.presentation.map.MarkersMapCallback
import app.presentation.map.PermissionObserver
import com.google.android.gms.maps.SupportMapFragment
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import java.text.DateFormat
import javax.inject.Inject
import ui.BaseBindingFragment

class CaseLocationsFragment : BaseBindingFragment<ViewBinding>(),
                              ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener {

    @Inject lateinit var viewModelFactory: CaseLocationsViewModelFactory

    private var binding: CaseLocationsBinding? = null
    lateinit var listener: LocationListener
    lateinit var viewModel: CaseLocationsViewModel
    /**
     * Starts false, so the update action stays disabled until a loading cycle has finished.
     */
    private var updateEnabled = false
    val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onLoadingShown() {
        updateEnabled = false
        listener.onUpdateStateChanged()
    }

    override fun onLoadingHidden() {
        updateEnabled = true
        listener.onUpdateStateChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement LocationListener. A failed cast is rethrown with a
            // message naming that requirement. onAttach runs before onCreate, so the listener
            // exists before any progress callback uses it.
            listener = context as LocationListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${LocationListener::class.java.name}.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // viewModelFactory is lateinit, so injection must happen before this line runs.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CaseLocationsViewModel::class.java)
        viewModel.messenger.observe(this, this)
        viewModel.progressIndicator.observe(this, this)
        // Null lists are ignored. If the map child fragment is not found, the list is dropped
        // without an error.
        viewModel.locations.distinctLiveData().observe(this) {
            if (it != null) {
                val fragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment?
                fragment?.getMapAsync(MarkersMapCallback(it, this))
            }
        }
        viewModel.completed.observe(this, PermissionObserver(this))
        viewModel.release()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.update, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onCreateView runs after onCreate, so viewModel is already assigned when the binding
        // receives it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_case_locations, container, false)
        (getBinding() as CaseLocationsBinding).viewModel = viewModel
        return (getBinding() as CaseLocationsBinding).root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // A tap while a fetch is still running does nothing, because fetchLocations returns early
        // in that case.
        item.itemId == R.id.action_update -> {
            viewModel.fetchLocations()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_update)?.apply {
            isEnabled = updateEnabled
            // mutate() keeps the alpha change from affecting other users of the same drawable. 255
            // is fully opaque and 128 is about half.
            icon = icon?.mutate()?.apply {
                alpha = if (updateEnabled) 255 else 128
            }
        }
    }

    override fun findBinding(): ViewBinding? = binding
    /**
     * Dropping the reference lets the inflated view hierarchy be released while the fragment
     * instance lives on.
     */
    override fun clearBinding() { binding = null }
    override fun showMessage(target: UiMessage) {
        listener.showMessage(target)
    }

    /**
     * This is the contract that onAttach enforces on the host activity.
     */
    interface LocationListener {
        fun showMessage(message: UiMessage)
        fun onUpdateStateChanged()
        fun onFragmentReady()
    }

    companion object
}
