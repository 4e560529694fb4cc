/*
 * Shows the list of start times for the view model's monitor and date, and opens
 * MferViewerActivity for the tapped time. createViewModel supplies the view model, which is bound
 * into the inflated layout. onViewCreated connects the RecyclerView to timesAdapter and may start
 * searchTime through the navigator's xmppBinder, passing the results to a TimeListObserver. The
 * binding exists only between onCreateView and clearBinding.
 */
package jp.co.prirevia.join.presentation.mfer.time

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import mfer.base.BaseMferFragment
import app.ui.biomonitortime.BiomonitorTimeAdapter
import app.ui.biomonitortime.BiomonitorViewModel
import app.ui.biomonitortime.BiomonitorViewModelFactory
import app.ui.biomonitortime.TimeListObserver
import app.databinding.MferListBinding
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.mfer.MferViewerActivity
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel

class MferTimeFragment : BaseMferFragment() {

    @Inject
    lateinit var viewModelFactory: BiomonitorViewModelFactory

    /**
     * Only createViewModel assigns this. onCreateView reads it, so that call must come first or
     * Kotlin throws an uninitialized lateinit exception.
     */
    private lateinit var viewModel: BiomonitorViewModel
    /**
     * Set in onCreateView and set back to null by clearBinding; getBinding exposes it to the base
     * class.
     */
    private var binding: app.databinding.MferListBinding? = null

    override fun createViewModel(): MferBaseViewModel {
        return ViewModelProvider(this, viewModelFactory).get(BiomonitorViewModel::class.java)
            .also {
                viewModel = it
            }
    }

    // Opens the viewer for the selected start time once a monitor and date are known
    internal val timesAdapter = BiomonitorTimeAdapter {
        // A tap does nothing until both monitor and date are set, which is why the non-null
        // assertions below cannot fail.
        if (viewModel.monitor != null && viewModel.date != null) {
            val activity = requireActivity()
            val monitor = viewModel.monitor!!
            val date = viewModel.date!!
            val time = it.startTime
            // The extras carry the monitor's tenant and LifeScope ids, the chosen date and the
            // tapped start time.
            val intent = Intent(activity, MferViewerActivity::class.java)
            intent.putExtra("TenantId", monitor.tenantId)
            intent.putExtra("LifeScopeId", monitor.lifeScopeId)
            intent.putExtra("MferDate", date)
            intent.putExtra("MferTime", time)
            activity.startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mfer_generic,
            container,
            false,
            null
        ) as MferListBinding

        (requireBinding() as MferListBinding).viewModel = viewModel
        return (requireBinding() as MferListBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with((requireBinding() as MferListBinding).list) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = timesAdapter
        }
        // The search starts only while released is false. release() is still called first even if
        // navigator or xmppBinder is null and no search runs.
        if (!viewModel.released) {
            viewModel.release()
            navigator?.xmppBinder?.let { viewModel.searchTime(it).observe(viewLifecycleOwner, TimeListObserver(this)) }
        }
    }

    override fun getBinding() = binding

    override fun clearBinding() {
        binding = null
    }
}
