package app.sync

import android.content.ContentResolver
import android.os.Bundle
import account.AccountRegistry

/**
 * Schedules the sync adapter's (app.sync.SyncAdapter, through jp.co.prirevia.join.service.SyncService)
 * periodic sync of the active account's data, on the app's data provider authority.
 */
class SyncScheduler(private val accountRegistry: AccountRegistry) {

    /** Makes the active account syncable, synced automatically and every [SYNC_INTERVAL_SECONDS]; no-op without one. */
    fun start() {
        val account = accountRegistry.findActiveAccount()?.account ?: return
        ContentResolver.setIsSyncable(account, AUTHORITY, 1)
        ContentResolver.setSyncAutomatically(account, AUTHORITY, true)
        ContentResolver.addPeriodicSync(account, AUTHORITY, Bundle.EMPTY, SYNC_INTERVAL_SECONDS)
    }

    companion object {
        /** The authority of jp.co.prirevia.join.infrastructure.service.provider.JoinDataProvider. */
        const val AUTHORITY = "jp.co.prirevia.join.provider.joindataprovider"
        const val SYNC_INTERVAL_SECONDS = 60L * 60L
    }
}
