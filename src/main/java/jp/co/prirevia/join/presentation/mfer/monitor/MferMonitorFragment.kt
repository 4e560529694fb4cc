/*
 * Shows a spinner of tenants and a list of monitors, and opens a dates screen for a tapped
 * monitor. When the view is created, the spinner and list get their adapters, and observers are
 * registered on the view model's live data. Each tenant update refills the spinner and starts a
 * monitor search through the navigator's xmppBinder. Each spinner selection refills the list from
 * viewModel.monitorsByTenantId, keyed by spinner position. createViewModel must set viewModel
 * before onViewCreated reads it.
 */
package jp.co.prirevia.join.presentation.mfer.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel
import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import app.databinding.SpinnerListBinding
import mfer.monitor.ui.MonitorAdapter
import mfer.monitor.ui.MonitorListObserver
import mfer.monitor.ui.MferMonitorViewModelFactory
import mfer.monitor.ui.ProgressHideObserver
import mfer.monitor.ui.ProgressShowObserver
import mfer.base.BaseMferFragment
import javax.inject.Inject

/**
 * テナントとモニタの一覧を表示するフラグメント
 */
class MferMonitorFragment : BaseMferFragment() {
    companion object {
        const val initialTenantIndex = 0
        @JvmStatic
        fun bindingOf(fragment: MferMonitorFragment) = fragment.binding
    }

    /**
     * Valid only while viewBinding is set, after onCreateView and before clearBinding.
     */
    internal val binding get() = requireBinding() as SpinnerListBinding
    @Inject lateinit var viewModelFactory: MferMonitorViewModelFactory
    /**
     * Assigned in createViewModel. It must be set before onViewCreated runs, or reading it throws.
     */
    internal lateinit var viewModel: MferMonitorViewModel
    lateinit var tenantsAdapter: ArrayAdapter<String>
    lateinit var monitorAdapter: MonitorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, so the adapter and its items outlive any single view. Each row's text
        // goes into android.R.id.text1.
        tenantsAdapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, android.R.id.text1)
        // A tap does nothing while navigator is null. Otherwise the monitor is serialized into the
        // arguments under "extraMonitor", and the fragment opens under tag "mferDate".
        monitorAdapter = MonitorAdapter { monitor: IBiomonitor ->
            navigator?.let {
                val fragment: Fragment = MferDatesFragment()
                val arguments = Bundle()
                arguments.putSerializable("extraMonitor", monitor)
                fragment.arguments = arguments
                it.navigateTo(fragment, "mferDate")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false for attachToParent leaves attaching the view to the fragment machinery.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mfer_monitor, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // プルダウン設定
        binding.spinner.adapter = tenantsAdapter
        binding.spinner.onItemSelectedListener = spinnerListener
        // リスト
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = monitorAdapter

        // When released is true, no observers are registered, so the spinner and list get no new
        // data.
        if (viewModel.released) return
        viewModel.tenants.observe(viewLifecycleOwner,  { tenants ->
            tenantsAdapter.clear()
            // With several tenants, an "all" entry goes first, so position n maps to tenants[n-1].
            // For example, 3 tenants give 4 entries. An empty list also gets only the "all" entry.
            when(tenants.size){
                1 -> {  // 1レコードしかない場合「選択」は出さない
                    tenantsAdapter.add(tenants[0].tenantName)
                }
                else -> {
                    tenantsAdapter.add(getString(R.string.select_tenant_option_all))
                    tenantsAdapter.addAll(tenants.map { it.tenantName })
                }
            }
            // The search runs only when both navigator and its xmppBinder are non-null.
            navigator?.xmppBinder?.let {
                viewModel.searchMonitors(it)
            }
        })

        viewModel.searchCompleted.observe(viewLifecycleOwner, MonitorListObserver(this))
        viewModel.completionEvent.observe(viewLifecycleOwner, ProgressShowObserver(this))
        viewModel.loadingEvent.observe(viewLifecycleOwner, ProgressHideObserver(this))
        viewModel.release()
    }

    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            monitorAdapter.monitors.clear()
            // The spinner position is used directly as the map key. A position with no entry shows
            // an empty list.
            monitorAdapter.monitors.addAll(viewModel.monitorsByTenantId[position] ?: emptyList())
            monitorAdapter.notifyDataSetChanged()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // NOP
        }
    }

    override fun createViewModel(): MferBaseViewModel {
        // Scoped to this fragment, so the same instance is returned across view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MferMonitorViewModel::class.java)
        return viewModel
    }

    override fun getBinding(): ViewBinding? {
        return viewBinding
    }

    override fun clearBinding() {
        viewBinding = null
    }

    /**
     * Null outside the view lifecycle. clearBinding resets it.
     */
    private var viewBinding: SpinnerListBinding? = null
}
