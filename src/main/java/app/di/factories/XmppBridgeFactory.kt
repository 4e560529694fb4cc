/*
 * Gives either an XmppBridge over the XMPP service connector (kind 0) or a StampInteractor built
 * from the list-stamps and stamp-locale use cases (kind 1). The constructor chosen sets kind: a
 * module plus provider for the bridge, two providers for the interactor.
 */
package app.di.factories

import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import module.AppModule
import app.domain.stamp.ListStampsUseCase
import app.domain.stamp.StampLocaleUseCase
import stampinteractor.StampInteractor
import app.xmpp2.XmppServiceConnector
import xmppbridge.XmppBridge

class XmppBridgeFactory : Factory<Any> {

    // Selects which binding get() provides
    @JvmField val kind: Int
    /**
     * Holds the module in kind 0 and a Provider of the StampLocaleUseCase in kind 1.
     */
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
            XmppBridge(xmppClient)
        }
        else -> {
            val listStampsUseCase = provider.get() as ListStampsUseCase
            val stampLocaleUseCase = (dependency as Provider<*>).get() as StampLocaleUseCase
            // Both use cases are fetched again on each call, and each call returns a new
            // interactor.
            StampInteractor(listStampsUseCase, stampLocaleUseCase)
        }
    }
}
