/*
 * Dagger factory with two bindings whose moduleSelector is fixed by the chosen constructor. The
 * (DataSourceModule, provider) form sets 0 and wraps the provided JoinRestPrivateApiClient in a
 * SiteRemoteDataSourceImpl. The two-provider form sets 1 and builds a MediaWorkerFactory from a
 * MediaServiceHolder and a CacheFileManager. get() asks the providers again on each call.
 */
package app.di.factories

import animation.factory.DataSourceModule
import app.cache.CacheFileManager
import app.di.MediaServiceHolder
import chat.media.MediaWorkerFactory
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.site.SiteRemoteDataSourceImpl

class SiteDataSourceFactory : Factory<Any?> {
    val moduleSelector: Int
    val enclosingInstance: Any
    val api: Provider<out Any?>

    constructor(api: Provider<out Any?>, fileManagerProvider: Provider<out Any?>) {
        moduleSelector = 1
        this.api = api
        // Here enclosingInstance holds the file manager provider, which get() casts back to
        // Provider before fetching the CacheFileManager.
        enclosingInstance = fileManagerProvider
    }

    constructor(module: DataSourceModule, api: Provider<out Any?>) {
        moduleSelector = 0
        enclosingInstance = module
        this.api = api
    }

    // moduleSelector picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(moduleSelector) {
            0 -> {
                val apiClient = api.get() as JoinRestPrivateApiClient
                SiteRemoteDataSourceImpl(apiClient)
            }
            else -> {
                val mediaService = api.get() as MediaServiceHolder
                val fileManager = (enclosingInstance as Provider<out Any?>).get() as CacheFileManager
                MediaWorkerFactory(mediaService, fileManager)
            }
        }
    }
}
