package jp.co.prirevia.join.application

import android.content.Context
import jp.co.prirevia.join.R
import standin.rest.JoinRestServer
import java.net.BindException
import java.net.URI

/**
 * Starts the REST stand-in where the app's setting join_server_url points, waiting while another
 * run on this machine holds the port.
 */
fun startRestStandIn(context: Context): JoinRestServer {
    val port = URI(context.getString(R.string.join_server_url)).port
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        try {
            return JoinRestServer(port = port).start()
        } catch (e: BindException) {
            if (System.currentTimeMillis() > deadline) throw e
            Thread.sleep(250)
        }
    }
}

/** Waits up to [seconds] for [condition], letting the app's background threads run. */
fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) return false
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
    return true
}

/**
 * The app's component with Ann (ann@example.org, region 1) as its active account, stored as
 * AndroidAccountStore.register stores an account; its REST session comes from the region. Where Ann
 * is signed in already (signInToRunningApp, her account perhaps named by her user id), her account:
 * a second active one would make findActiveAccount's pick (HashSet order) a matter of chance.
 */
fun componentWithAnnSignedIn(app: android.app.Application) =
    di.DaggerAppComponent.builder().applicationModule(modules.ApplicationModule(app)).build().also { component ->
        val registry = component.accountRegistry.get()
        if (registry.findActiveAccount() == null) {
            val account = android.accounts.Account("ann", registry.accountType)
            // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
            registry.accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
            mapOf(
                "passcode" to "1234", "active" to "true", "email" to "ann@example.org", "region" to "1",
                "domain" to "join.local", "host" to "127.0.0.1", "port" to "5222", "ssl" to "false", "resource" to "phone",
            )
                .forEach { (key, value) -> registry.accountManager.setUserData(account, key, value) }
        }
        component.privateApiClient.get().account = registry.findActiveAccount()
    }

/**
 * Stores [account] with the keys every stored account has (AccountSession.create refuses one
 * without its XMPP domain and resource): under Robolectric the process-wide listeners of earlier
 * tests' applications outlive them and load every account of the process. An account that must outlast
 * the app's start carries its [passcode]: the start removes accounts without one as stale, in the background.
 */
fun android.accounts.AccountManager.addAccountAsRegistered(account: android.accounts.Account, password: String?, passcode: String? = null) =
    addAccountExplicitly(account, password, android.os.Bundle().apply {
        putString("domain", "join.local")
        putString("resource", "phone")
        passcode?.let { putString("passcode", it) }
    })
