package jp.co.prirevia.join.presentation.mfer.monitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.messages.LiveEvent
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tenant.GetTenantsWithMferPermissionUseCase
import binding.XmppBinderApi as XmppBinder

class MferMonitorViewModel(
    val getTenantsWithMferPermissionUseCase: GetTenantsWithMferPermissionUseCase,
    /** True leaves the tenants unloaded when the view model is made. */
    val skipInitialLoad: Boolean = false,
) : MferBaseViewModel() {

    private val _tenants = MutableLiveData<List<Tenant>>()
    val tenants: MutableLiveData<List<Tenant>> = _tenants

    /**
     * Key is the tenant's index + 1. 0 is reserved for All. It contains all monitors of all tenants that this user has.
     */
    private val _monitorsByTenantId = HashMap<Int, List<IBiomonitor>>()
    val monitorsByTenantId: Map<Int, List<IBiomonitor>> get() = _monitorsByTenantId

    private val _searchCompleted = LiveEvent<Unit>()
    val searchCompleted: LiveEvent<Unit> get() = _searchCompleted

    init {
        if (!skipInitialLoad) {
            viewModelScope.launch {
                val tenantWithPermission = withContext(Dispatchers.IO) {
                    // Only tenants whose mfer flag equals 1 are kept.
                    getTenantsWithMferPermissionUseCase.tenantRepository.observeTenants().value.filter { it.mfer == 1 }
                }
                _tenants.setValue(tenantWithPermission)
            }
        }
    }

    /**
     * Essentially we want to show as many monitors as possible. Hence if loading one failed,
     * we will try on others.
     */
    fun searchMonitors(binder: XmppBinder) {
        viewModelScope.launch {
            // If tenants are not loaded yet or empty, this returns without emitting
            // searchCompleted.
            val tenants = _tenants.value ?: return@launch
            if (tenants.isEmpty()) return@launch

            // With a single tenant, its monitors go only under key 0, since All equals that
            // tenant; no per-tenant key is written.
            if (tenants.size == 1) {
                runSafely { binder.getBiomonitors(tenants[0].tenantId) }?.let { monitors ->
                    _monitorsByTenantId[0] = monitors
                }
                _searchCompleted.setValue(Unit)
                return@launch
            }

            // A tenant whose load fails gets no entry, so the others still load and All holds only
            // what succeeded.
            tenants.forEachIndexed { index, tenant ->
                runSafely { binder.getBiomonitors(tenant.tenantId) }?.let { monitors ->
                    _monitorsByTenantId[index + 1] = monitors
                }
            }

            // Put All
            val allMonitors = mutableListOf<IBiomonitor>()
            _monitorsByTenantId.forEach { (_, list) ->
                allMonitors.addAll(list)
            }
            // For example, two tenants with 2 and 3 monitors give keys 1 and 2, and key 0 holds
            // all 5.
            _monitorsByTenantId[0] = allMonitors

            _searchCompleted.setValue(Unit)
        }
    }
}
