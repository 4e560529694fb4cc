/*
 * Shows the list of medical record dates for the biomonitor held by its view model. Opening a date
 * pushes MferTimeFragment. When the view is first set up, it registers completion and loading
 * observers on the view model, then fetches record ids through the navigator's XMPP binder inside
 * runSafely. Fetched ids go into a local LiveData that DatesResultObserver watches. A null
 * viewModel.biomonitor blocks navigation from a tapped date, and the fetch then sends empty ids.
 */
package jp.co.prirevia.join.presentation.mfer.dates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MferListBinding
import mfer.base.BaseMferFragment
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment
import kotlinx.coroutines.launch
import mferdates.CompletionObserver
import mferdates.DatesAdapter
import mferdates.DatesResultObserver
import mferdates.LoadingObserver
import mferdates.MferDatesViewModel
import mferdates.MferDatesViewModelFactory

class MferDatesFragment : BaseMferFragment() {
    @Inject
    internal lateinit var viewModelFactory: MferDatesViewModelFactory
    private lateinit var viewModel: MferDatesViewModel
    private var binding: MferListBinding? = null

    /**
     * The callback gets the tapped date as it. It sends the biomonitor under "monitorInfo" and the
     * date under "mferDate" to a new MferTimeFragment tagged "mferTime", and does nothing while
     * biomonitor is null.
     */
    internal val datesAdapter = DatesAdapter {
        viewModel.biomonitor?.let { biomonitor ->
            navigator?.navigateTo(Bundle().apply {
                putSerializable("monitorInfo", biomonitor)
                putString("mferDate", it)
            }.let {
                MferTimeFragment().apply {
                    arguments = it
                }
            }, "mferTime")
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Assigns the lateinit viewModel field. onCreateView and the adapter callback read it, so
     * using them before this assignment throws UninitializedPropertyAccessException.
     */
    override fun createViewModel(): MferBaseViewModel {
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MferDatesViewModel::class.java)
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the returned view is the binding root and the container does
        // not take it yet.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mfer_generic, container, false)
        (requireBinding() as MferListBinding).setViewModel(viewModel)
        return (requireBinding() as MferListBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireBinding() as MferListBinding).list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = datesAdapter
        }

        // Observer setup and the fetch run only while released is false, and release() is called
        // right after the observers are registered.
        if (!viewModel.released) {
            viewModel.apply {
                completionEvent.observe(viewLifecycleOwner, CompletionObserver(this@MferDatesFragment))
                loadingEvent.observe(viewLifecycleOwner, LoadingObserver(this@MferDatesFragment))
                release()
            }

            // With no navigator or binder, nothing is fetched, but the observers above stay
            // registered.
            val xmppBinder = navigator?.xmppBinder ?: return
            val result = MutableLiveData<List<String>>()

            viewModel.launch {
                // A missing biomonitor sends empty tenant and life scope ids to the binder.
                val tenantId = viewModel.biomonitor?.tenantId ?: ""
                val lifeScopeId = viewModel.biomonitor?.lifeScopeId ?: ""
                viewModel.runSafely {
                    xmppBinder.getMedicalRecordIds(tenantId, lifeScopeId)
                }?.let {
                    result.value = it
                }
            }

            // LiveData hands its latest value to an observer once it becomes active, so
            // registering after the launch still gets the ids.
            result.observe(viewLifecycleOwner, DatesResultObserver(this@MferDatesFragment))
        }
    }

    override fun getBinding() = binding

    /**
     * getBinding returns null from here on.
     */
    override fun clearBinding() {
        binding = null
    }
}
