package jp.co.prirevia.join.presentation.profile.tenant

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

/** The tenants screen, opened as the profile opens it: its list, and a request to join by a code the server does not know. */
@RunWith(AndroidJUnit4::class)
class TenantsActivityTest {
    private val server = startRestStandIn(RuntimeEnvironment.getApplication())
    private lateinit var activity: TenantsActivity

    @Before
    fun openScreen() {
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val app = signInToRunningApp()
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // the account's tenants, as the app's sync stores them after sign-in
        runBlocking { di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build().tenantRepository.get().refreshTenants() }
        activity = Robolectric.buildActivity(TenantsActivity::class.java, Intent(app, TenantsActivity::class.java)).setup().get()
    }

    @After
    fun close() {
        server.stop()
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }

    @Test
    fun listShowsTheMainTenant() {
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as TenantAdapter
        assertTrue(waitFor { adapter.items.any { (it as? TenantListItem.Content)?.tenant?.tenantName == server.tenantName } })
    }

    @Test
    fun unknownCodeIsRefusedInTheDialog() {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_add))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag(RequestToJoinTenantDialogFragment.TAG_REQUEST_TO_JOIN_TENANT_DIALOG_FRAGMENT) as RequestToJoinTenantDialogFragment
        dialog.viewModel.tenantCode.set("NO-SUCH-CODE")
        dialog.viewModel.sendRequest()

        assertTrue(waitFor { dialog.viewModel.errorMessageId.get() == R.string.join_error_tenant_code_invalid })
        // the code's field shows why
        val binding = dialog.findBinding() as app.databinding.RequestToJoinTenantBinding
        assertTrue(waitFor { binding.tenantInputLayout.error == activity.getString(R.string.join_error_tenant_code_invalid) })
    }
}
