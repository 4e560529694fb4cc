/*
 * Lists tenants in a RecyclerView fed by TenantsViewModel's UI state and lets the user open the
 * join-request dialog. Data flows one way: the view model's StateFlow is collected while the
 * activity is at least STARTED, and each emission replaces the adapter's items and sets the
 * pull-to-refresh spinner. Pull-to-refresh asks the view model to reload with the spinner on. The
 * activity also serves as the dialog's MessageListener, handing its messages to showUiMessage.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.util3.ConnectivityUtils
import app.tenant.TenantsViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.launch

class TenantsActivity : BaseActivity(), RequestToJoinTenantDialogFragment.MessageListener {

    companion object {
        const val ZERO = 0
    }

    private lateinit var binding: RecyclerBinding
    private lateinit var tenantsViewModel: TenantsViewModel
    private val adapter = TenantAdapter()

    @Inject
    lateinit var tenantsViewModelFactory: TenantsViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tenantsViewModel = ViewModelProvider(this, tenantsViewModelFactory).get(TenantsViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tenants)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@TenantsActivity.adapter
        }

        // Passing true turns the spinner on at once; the view model turns it off when the fetch
        // finishes, and the next emission clears isRefreshing.
        binding.refreshLayout.setOnRefreshListener { tenantsViewModel.loadTenants(showLoading = true) }

        setHomeButtonEnabled(true)
        title = getString(R.string.join_tenant_screen_title)

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on
            // return, receiving the current state again, so the list is rebuilt each time the
            // screen comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tenantsViewModel.tenantItemsState.collect { uiState ->
                    val tenants = uiState.tenants
                    adapter.items.apply {
                        // The whole list is replaced and fully redrawn on every emission; no
                        // diffing is done, so item positions carry no meaning between emissions.
                        clear()
                        addAll(tenants)
                        adapter.notifyDataSetChanged()
                    }
                    // The spinner follows the state alone, so it also shows if the state reports
                    // loading for another reason.
                    binding.refreshLayout.isRefreshing = uiState.isLoading
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_tenants, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_add -> {
                // The dialog opens only when a network is available; otherwise a short Snackbar
                // asks the user to try again. The item counts as handled either way.
                if (this@TenantsActivity.let { context -> ConnectivityUtils.isNetworkAvailable(context) }) {
                    RequestToJoinTenantDialogFragment()
                        .show(supportFragmentManager, RequestToJoinTenantDialogFragment.TAG_REQUEST_TO_JOIN_TENANT_DIALOG_FRAGMENT)
                } else {
                    Snackbar.make(
                        binding.root,
                        R.string.network_not_available_please_try_again,
                        Snackbar.LENGTH_SHORT
                    ) .show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by RequestToJoinTenantDialogFragment, whose onAttach requires its host context to
     * implement this interface.
     */
    override fun onMessage(message: UiMessage) {
        showUiMessage(message)
    }

}
