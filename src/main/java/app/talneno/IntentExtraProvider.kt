/*
 * Dagger Factory that returns a String from one of two modules, chosen by id. Id 0 asks
 * CaseTimestampRegistrationModule for the registration activity's group case identifier. Any other
 * id asks EegViewerModule for the viewer activity's EEG id.
 */
package app.talneno

import modules.EegViewerModule as EegModule
import dagger.internal.Factory
import modules.CaseTimestampRegistrationModule as CaseModule
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity
import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity

class IntentExtraProvider(private val receiver: Any, private val activityProvider: Provider<*>, private val id: Int) : Factory<String> {

    override fun get(): String {
        return when (id) {
            0 -> {
                with(receiver as CaseModule) {
                    val activity = activityProvider.get() as CaseTimestampRegistrationActivity
                    // If the module returns null, this throws a NullPointerException carrying the
                    // given message instead of returning null from a non-null String provider.
                    return Objects.requireNonNull(
                        groupCaseIdentifier(activity),
                        "Cannot return null from a non-@Nullable @Provides method"
                    )
                }
            }
            else -> {
                with(receiver as EegModule) {
                    val activity = activityProvider.get() as EegViewerActivity
                    return eegId(activity)
                }
            }
        }
    }
}
