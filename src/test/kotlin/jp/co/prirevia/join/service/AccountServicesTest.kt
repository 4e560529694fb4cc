package jp.co.prirevia.join.service

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.SyncScheduler
import java.util.concurrent.atomic.AtomicReference
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLog

/**
 * The app's account type in the system's account settings and its sync adapter, reached as Android
 * reaches them: the services the manifest declares for the account framework's and the sync
 * manager's actions, bound and called through their binders.
 */
@RunWith(AndroidJUnit4::class)
class AccountServicesTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = ShadowBinder.reset()

    private fun bind(action: String, service: Class<out android.app.Service>): android.os.IBinder {
        val intent = Intent(action).setPackage(app.packageName)
        assertEquals(service.name, app.packageManager.resolveService(intent, PackageManager.GET_META_DATA)!!.serviceInfo.name)
        return Robolectric.buildService(service, intent).create().get().onBind(intent)!!
    }

    @Test
    fun addingTheAccountFromTheSettingsOpensTheSignIn() {
        // the system's account manager holds this permission when it calls the authenticator
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val result = AtomicReference<Bundle>()
        IAccountAuthenticator.Stub.asInterface(bind(AccountManager.ACTION_AUTHENTICATOR_INTENT, AuthenticatorService::class.java))
            .addAccount(object : IAccountAuthenticatorResponse.Stub() {
                override fun onResult(value: Bundle) = result.set(value)
                override fun onRequestContinued() {}
                override fun onError(errorCode: Int, errorMessage: String?) {}
            }, app.getString(R.string.account_manager_type), null, null, Bundle())

        // the account manager starts the intent it is handed: the splash, which opens the sign-in (no account yet)
        val intent = result.get().getParcelable(AccountManager.KEY_INTENT, Intent::class.java)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRequestedSyncRunsTheAdapter() {
        val binder = bind("android.content.SyncAdapter", SyncService::class.java)
        // the authority the sync manager reads from the adapter's XML is the one the start schedules
        val parser = app.packageManager.resolveService(Intent("android.content.SyncAdapter").setPackage(app.packageName),
            PackageManager.GET_META_DATA)!!.serviceInfo.loadXmlMetaData(app.packageManager, "android.content.SyncAdapter")!!
        while (parser.name != "sync-adapter") parser.next()
        val authority = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "contentAuthority")
        assertEquals(SyncScheduler.AUTHORITY, authority)

        ShadowLog.clear()
        // the sync manager runs in the system's process
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        val finished = AtomicReference<SyncResult>()
        ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(result: SyncResult) = finished.set(result)
        }, authority, Account("ann", app.getString(R.string.account_manager_type)), Bundle())

        assertTrue(waitFor { finished.get() != null })
        assertFalse(finished.get().hasError())
        assertTrue(ShadowLog.getLogsForTag("join_debug").any { it.msg == "log" })
    }
}
