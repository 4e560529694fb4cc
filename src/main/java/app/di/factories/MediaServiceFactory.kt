/*
 * Creates a new MediaServiceImpl around the private REST API client on every get(); the module is
 * only null-checked and takes no part in the result. It has no kind switch, and its provider is
 * typed, so no cast is needed.
 */
package app.di.factories

import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.media.MediaServiceImpl
import module.AppModule

class MediaServiceFactory(@JvmField val module: AppModule,
                          @JvmField val apiClientProvider: Provider<JoinRestPrivateApiClient>): Factory<Any> {

    override fun get(): Any {
        val module = this.module
        val apiClient = apiClientProvider.get()
        Objects.requireNonNull(module)
        return MediaServiceImpl(apiClient)
    }
}
