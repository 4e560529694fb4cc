package jp.co.prirevia.join.infrastructure.service.usersession

import account.AccountRegistry
import app.account.AccountSession
import logging.Logger
import crash.CrashReporter
import app.xmpp.account.XmppAccount
import xmpp.XmppAccountProvider
import xmpp.XmppSessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Enforces that the user session state (held in the {@link AccountSession} object) stays consistent
 * between Join's services:
 *
 * * XMPP
 * * REST API
 */
@Singleton
class UserSessionEnforcer @Inject internal constructor(
    private val accountManager: AccountRegistry,
    private val xmppAccountProvider: XmppAccountProvider,
    internal val restApiClient: JoinRestPrivateApiClient,
    private val logger: Logger
) :
    AccountRegistry.AccountRemovalListener, JoinRestPrivateApiClient.SessionListener,
    XmppSessionListener {

    // region Public API

    /**
     * Listener for the user session being invalidated (by REST API or XMPP).
     */
    interface SessionInvalidationListener {
        /**
         * Notifies the listener that the user session has been invalidated and the user needs to
         * log in to get a new one.
         */
        fun onUserSessionInvalidated(userSession: AccountSession, error: String)
    }

    /**
     * Listener for the account being changed.
     */
    interface AccountChangeListener {
        /**
         * Notifies the listener that the user account has changed.
         */
        fun onAccountChanged(account: AccountSession)
    }

    /**
     * Listens for changes to the user session state (e.g. invalidation) on behalf of other services.
     */
    var sessionListener: SessionInvalidationListener? = null

    /**
     * Opens a user session for the given account. Any existing open user session is closed.
     */
    fun openSession(account: AccountSession) {
        // Compares with the open session; reopening the same account returns early without
        // re-initialising XMPP or the REST client.
        if (account == currentSession) {
            logger.e(UserSessionTag, "User session already open for account - abort.")
            return
        }
        if (currentSession != null) {
            logger.e(UserSessionTag, "Closing current user session before opening new one.")
            closeSession()
        }
        logger.e(UserSessionTag, "Opening user session.")
        if (account.isActive.not()) {
            account.isActive = true
        }
        // Set before the services are given the account, so an invalidation callback delivered
        // while they initialise is matched against this session.
        currentSession = account
        xmppAccountProvider.setAccount(account)
        restApiClient.initialiseWithAccount(account)
        // Reads the signed-in user from the registry rather than from account; if no active
        // account or user id is found, the crash reporter user is left unchanged.
        accountManager.findActiveAccount()?.userId?.let { CrashReporter.get().setSignedInUser(it) }
    }

    /**
     * Opens the user session of the active account, if there is one (at the application's start).
     */
    fun restoreSession() {
        accountManager.findActiveAccount()?.let { openSession(it) }
    }

    /**
     * Closes the current user session if it is open. No-op if not.
     */
    fun closeSession() {
        // Local copy so the mutable property can be smart-cast after the null check.
        val currentSession = currentSession

        if (currentSession != null) {
            logger.e(UserSessionTag, "Closing current user session.")
            currentSession.isActive = false

            xmppAccountProvider.setAccount(null)
            restApiClient.shutdown()

            CrashReporter.get().setSignedInUser("")

            this.currentSession = null
            // Reset so the next session can be invalidated; otherwise its first invalidation would
            // be ignored.
            sessionInvalidated = false
        } else {
            logger.e(UserSessionTag, "No user session available to close - abort.")
        }
    }
    // endregion Public API

    // region Private API

    /**
     * Flag indicating current user session has been invalidated.
     */
    var sessionInvalidated = false
        private set

    /**
     * Current user session.
     */
    var currentSession: AccountSession? = null
        private set

    // endregion Private API

    // region Initialization Block

    init {
        accountManager.listeners.add(this)
        restApiClient.listener = this
        xmppAccountProvider.listeners.add(this)
    }

    // endregion Initialization Block

    // region AccountRegistry.AccountRemovalListener implementation

    override fun onAccountRemoved(accountIdentifier: String) {
        // Matches on the account name; with no open session nothing is closed.
        if (currentSession?.account?.name == accountIdentifier) {
            logger.e(UserSessionTag, "User account for current user session removed - closing.")
            closeSession()
        }
    }
    // endregion AccountRegistry.AccountRemovalListener implementation

    // region JoinRestPrivateApiClient.SessionListener implementation

    /**
     * Handles a REST API-issued invalidation of the user session.
     */
    override fun onCredentialsChanged(sessionIdentifier: String, error: String) {
        logger.e(UserSessionTag, "REST API indicates that user session for account with REST API session identifier '$sessionIdentifier' is invalid.")
        val currentSession = currentSession
        if (currentSession == null) {
            logger.e(UserSessionTag, "Current user session is null - ignoring user session invalidation.")
        } else if (currentSession.sessionId != sessionIdentifier) {
            logger.e(UserSessionTag, "Current user session does not match invalidated user session - ignoring.")
        } else if (sessionInvalidated) {
            logger.e(UserSessionTag, "User session has already been invalidated - ignoring invalidation.")
        } else {
            logger.e(UserSessionTag, "Invalidating user session.")
            sessionInvalidated = true
            sessionListener?.onUserSessionInvalidated(currentSession, error)
        }
    }

    // endregion JoinRestPrivateApiClient.SessionListener implementation

    // region XmppSessionListener implementation

    /**
     * Handles an XMPP-service-issued invalidation of the user session.
     */
    override fun onAccountInvalidated(account: XmppAccount) {
        logger.e(UserSessionTag, "XMPP service indicates that user session for account with JID '${account.domain}' is invalid.")
        // Nothing is invalidated here. It only queries REST sessions on the IO dispatcher, so the
        // listener is notified only via onSessionInvalidated.
        CoroutineScope(Dispatchers.IO).launch {
            restApiClient.getSessions()
        }
    }

    // endregion XmppSessionListener implementation

    private companion object {
        const val UserSessionTag = "join_user_session"
    }
}
