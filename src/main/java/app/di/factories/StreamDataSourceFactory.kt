/*
 * Dagger factory that wraps the provided JoinRestPrivateApiClient in a new
 * StreamRemoteDataSourceImpl on every get(). It is internal, so only code in the same module can
 * create it, and it keeps no instance between calls.
 */
package app.di.factories

import animation.factory.DataSourceModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.stream.StreamRemoteDataSourceImpl

internal class StreamDataSourceFactory(
    val module: DataSourceModule,
    val clientProvider: Provider<JoinRestPrivateApiClient>
) : Factory<StreamRemoteDataSourceImpl> {

    override fun get(): StreamRemoteDataSourceImpl {
        val client = clientProvider.get()
        return StreamRemoteDataSourceImpl(client)
    }
}
