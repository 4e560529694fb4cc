package jp.co.prirevia.join.presentation

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.account.AccountSession
import di.DaggerAppComponent
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.xmppservice.XmppService
import modules.ApplicationModule
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.xmpp.XmppServer

/**
 * Binds the XMPP service, logged in to the XMPP stand-in for an account of its own (alice), as the app
 * binds it in the foreground; the screens that bind XmppService get its binder.
 */
fun bindXmppServiceLoggedIn(xmpp: XmppServer, context: Application) {
    val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(context)).build()
    val accountManager = AccountManager.get(context)
    val account = Account("alice", "jp.co.prirevia.join")
    // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
    accountManager.addAccountExplicitly(account, null, android.os.Bundle().apply { putString("passcode", "1234") })
    mapOf("domain" to xmpp.domain, "resource" to "phone", "host" to "127.0.0.1", "port" to xmpp.port.toString(), "ssl" to "false",
        "join_rest_api_session_identifier" to "session-alice", "rest_rest_api_session_token" to "token-alice", "passcode" to "1234")
        .forEach { (key, value) -> accountManager.setUserData(account, key, value) }
    xmpp.putAccount("alice", "session-alice", "token-alice")
    component.xmppAccountProvider.get().setAccount(AccountSession.create(account, accountManager))
    val service = Robolectric.buildService(XmppService::class.java).create()
    val intent = Intent(context, XmppService::class.java)
    val binder = service.get().onBind(intent)
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(context, XmppService::class.java), binder)
    component.xmppStateListener.get().onForeground()
    assertTrue(waitFor { xmpp.onlineAccounts() == listOf("alice") })
}
