package extras

import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity
import modules.EegViewerModule

/**
 * The EEG viewer's tenant id (kind 1, the one its injector asks for), read by [module] from the activity.
 */
class EegTenantIdProvider(private val module: Any, private val activityProvider: Provider<*>, private val id: Int) : Factory<String> {
    override fun get(): String = when (id) {
        1 -> (module as EegViewerModule).tenantId(activityProvider.get() as EegViewerActivity)
        else -> throw AssertionError(id)
    }
}
