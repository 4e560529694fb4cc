/*
 * Supplies either an XmppWrapper around the XMPP service connector (kind 0) or a DirectoryGateway
 * combining a fetcher and a loader (kind 1). Which constructor runs decides kind and how
 * dependency is read: as the module, which is only null-checked, or as a provider of the loader.
 */
package app.di.factories

import app.di.datasource.DirectoryFetcher
import app.di.datasource.DirectoryLoader
import directory.DirectoryGateway
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import module.AppModule
import app.xmpp2.XmppServiceConnector
import xmppwrapper.XmppWrapper

class XmppGateFactory : Factory<Any> {

    // Selects which binding get() provides
    @JvmField val kind: Int
    @JvmField val dependency: Any
    @JvmField val provider: Provider<*>

    constructor(module: AppModule, provider: Provider<*>) {
        kind = 0
        dependency = module
        this.provider = provider
    }

    constructor(provider: Provider<*>, dependency: Provider<*>) {
        kind = 1
        this.provider = provider
        this.dependency = dependency
    }

    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val xmppClient = provider.get() as XmppServiceConnector
            Objects.requireNonNull(module)
            XmppWrapper(xmppClient)
        }
        else -> {
            val fetcher = provider.get() as DirectoryFetcher
            val loader = (dependency as Provider<*>).get() as DirectoryLoader
            // The fetcher comes from provider and the loader from dependency; passing the
            // constructor arguments the other way round makes both casts fail.
            DirectoryGateway(fetcher, loader)
        }
    }
}
