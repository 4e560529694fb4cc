package app.di.factories

import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.region.JoinApiRegionService
import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity
import modules.ApplicationModule as AppModule
import app.group.links.GroupLinksModule

/**
 * Kind 0 builds the API region service. Any other kind reads the group identifier from the links
 * activity, with dependency cast to GroupLinksModule.
 */
class RegionServiceFactory(
        // Selects which binding get() provides
        @JvmField val dependency: Any,
        @JvmField val provider: Provider<*>,
        @JvmField val kind: Int): Factory<Any> {

    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val apiClient = provider.get() as JoinApiClient
            Objects.requireNonNull(module)
            JoinApiRegionService(apiClient)
        }
        else -> {
            val module = dependency as GroupLinksModule
            val activity = provider.get() as GroupLinksActivity
            Objects.requireNonNull(module)
            // Throws if the intent or its group_identifier extra is missing.
            activity.intent!!.getStringExtra("group_identifier")!!
        }
    }

}
