package jp.co.prirevia.join.presentation.mfer.monitor

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.api.TenantRepository
import binding.XmppBinderApi
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tenant.GetTenantsWithMferPermissionUseCase
import java.lang.reflect.Proxy

/**
 * The monitor list's grouping by tenant: each tenant's monitors under its spinner position (index + 1) and
 * all of them under "All" (0); a tenant whose MFER service refuses (403) is left out and shown as the
 * missing permission, and the others still load.
 */
@RunWith(AndroidJUnit4::class)
class MferMonitorViewModelTest {

    private fun tenant(id: String) = Tenant(id, "Hospital $id", 2, 0.0, 0.0, 0.0, 2, 1, 2, 2, 2, false, "approved", "JP")

    private fun monitor(tenantId: String, name: String): IBiomonitor = Proxy.newProxyInstance(
        IBiomonitor::class.java.classLoader, arrayOf(IBiomonitor::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "getTenantId" -> tenantId
            else -> name
        }
    } as IBiomonitor

    /** The XMPP binder of a service that knows tenant b's monitors and refuses tenant a. */
    private val binder = Proxy.newProxyInstance(XmppBinderApi::class.java.classLoader, arrayOf(XmppBinderApi::class.java)) { _, method, args ->
        when {
            method.name != "getBiomonitors" -> throw UnsupportedOperationException(method.name)
            args[0] == "a" -> throw XmppException("forbidden", 403)
            else -> listOf(monitor("b", "ICU 1"), monitor("b", "ICU 2"))
        }
    } as XmppBinderApi

    @Test
    fun aRefusedTenantIsLeftOutAndTheOthersAreGroupedUnderAll() {
        val repository = Proxy.newProxyInstance(TenantRepository::class.java.classLoader, arrayOf(TenantRepository::class.java)) { _, _, _ -> null } as TenantRepository
        val viewModel = MferMonitorViewModel(GetTenantsWithMferPermissionUseCase(repository), skipInitialLoad = true)
        val messages = mutableListOf<Int>()
        viewModel.errorMessageEvent.observeForever { messages += it }
        var completed = false
        viewModel.searchCompleted.observeForever { completed = true }
        viewModel.tenants.value = listOf(tenant("a"), tenant("b"))

        viewModel.searchMonitors(binder)

        waitFor { completed }
        assertEquals(listOf(R.string.no_permission_view_mfer), messages)
        assertEquals(setOf(0, 2), viewModel.monitorsByTenantId.keys)
        assertEquals(listOf("ICU 1", "ICU 2"), viewModel.monitorsByTenantId[0]!!.map { it.lifeScopeName })
        assertEquals(viewModel.monitorsByTenantId[0], viewModel.monitorsByTenantId[2])
    }
}
