package jp.co.prirevia.join.presentation.profile.tenant

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The tenants screen, opened (as the profile opens it) after Home has fetched the account's tenants: it lists
 * the account's main tenant; a request to join another tenant by its code goes to the server, closes the
 * dialog and stands in the list as pending. An unknown code is refused in the dialog.
 */
@RunWith(AndroidJUnit4::class)
class TenantsActivityTest {

    private fun RecyclerView.rows(): List<Any> = (adapter as TenantAdapter).items.map {
        when (it) {
            is TenantListItem.Title -> context.getString(it.title)
            is TenantListItem.Content -> it.tenant.tenantName
        }
    }

    @Test
    fun theTenantsAreListedAndARequestToJoinAnotherStandsAsPending() = withAnnSignedIn { server, app ->
        // the account's database, opened as the app's start opens it for the active account
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        val code = "CITYHOSP"
        server.addTenant("City Hospital", code)
        // Home, where the sign-in leads, fetches the account's approved tenants
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.viewModel.sessionState.observeForever { }
        assertTrue(waitFor { home.viewModel.sessionState.value.orEmpty().isNotEmpty() })

        val activity = Robolectric.buildActivity(TenantsActivity::class.java, Intent(app, TenantsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(list.rows().toString(), waitFor { list.rows() == listOf("Main organization", server.tenantName) })

        activity.layOutWindow()
        // the main organization's row shows its name, then its permission lines one under another
        val (name, dicom, eeg) = listOf(server.tenantName, "DICOM: Full access", "EEG: Full access").map { list.shownText(it) }
        assertTrue(name.bottom <= dicom.top && dicom.bottom <= eeg.top)

        // the toolbar's add action, tapped as it shows
        activity.findViewById<View>(R.id.action_add).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(RequestToJoinTenantDialogFragment.TAG_REQUEST_TO_JOIN_TENANT_DIALOG_FRAGMENT) as RequestToJoinTenantDialogFragment
        // the dialog's code field and its Send button, as a user fills them in
        val form = dialog.requireDialog().window!!.decorView
        form.fieldLabelled("Organization code").setText("NO-SUCH-CODE")
        form.shownText("Send").let { send -> assertTrue(waitFor { send.isEnabled }); send.tap() }
        assertTrue(waitFor { dialog.viewModel.errorMessageId.get() == R.string.join_error_tenant_code_invalid })

        form.fieldLabelled("Organization code").setText(code)
        form.shownText("Send").let { send -> assertTrue(waitFor { send.isEnabled }); send.tap() }
        assertTrue(waitFor { !dialog.isAdded })
        assertTrue(list.rows().toString(), waitFor {
            list.rows() == listOf("Main organization", server.tenantName, "Pending requests", "City Hospital")
        })
    }

    @Test
    fun theTenantsScreenOpenedBeforeAnyTenantIsStoredListsTheFetchedOnes() = withAnnSignedIn { server, app ->
        // the account's database as the start opens it, no tenant fetched yet (a first launch)
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)

        val activity = Robolectric.buildActivity(TenantsActivity::class.java, Intent(app, TenantsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(list.rows().toString(), waitFor { list.rows() == listOf("Main organization", server.tenantName) })
    }
}
