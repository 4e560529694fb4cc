/*
 * Dagger Factory that returns the EXTRA_CALL_ID string from the activity's launch intent, or null
 * when the intent or the extra is missing.
 */
package app.call.ongoing

import di.CallModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity

class CallIdProvider(
    private val module: CallModule,
    private val activityProvider: Provider<CallActivity>,
) : Factory<String?> {
    override fun get(): String? {
        val activity = activityProvider.get()
        return activity.intent?.getStringExtra("EXTRA_CALL_ID")
    }
}
