/*
 * Builds either an XmppService around the XMPP service connector (kind 0) or a
 * UserSearchInteractor from a token provider and a phone-number user fetcher (kind 1). The
 * two-provider constructor is declared first, but it still sets kind 1, and the module constructor
 * sets kind 0.
 */
package app.di.factories

import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import modules.ApplicationModule as AppModule
import app.domain.provider.UserByPhoneFetcher
import app.domain.provider.UserTokenProvider
import app.inject.message.ReadByViewModelUseCases as UserSearchInteractor
import app.xmpp2.XmppServiceConnector
import app.chat.xmpp.XmppChatSender as XmppService

class XmppServiceFactory : Factory<Any> {

    // Selects which binding get() provides
    @JvmField val kind: Int
    /**
     * In kind 1 this is a provider of the UserByPhoneFetcher, which get() reads before the token
     * provider.
     */
    @JvmField val dependency: Any
    @JvmField val provider: Provider<*>

    constructor(provider: Provider<*>, dependency: Provider<*>) {
        kind = 1
        this.provider = provider
        this.dependency = dependency
    }

    constructor(module: AppModule, provider: Provider<*>) {
        kind = 0
        dependency = module
        this.provider = provider
    }

    override fun get(): Any = when (kind) {
        0 -> {
            val module = dependency as AppModule
            val xmppClient = provider.get() as XmppServiceConnector
            Objects.requireNonNull(module)
            // A new XmppService is created on every call; the module plays no part in it beyond
            // the null check.
            XmppService(xmppClient)
        }
        else -> {
            val fetcher = (dependency as Provider<*>).get() as UserByPhoneFetcher
            // The first constructor argument supplies the token provider. Each get() builds a new
            // interactor.
            val tokenProvider = provider.get() as UserTokenProvider
            UserSearchInteractor(tokenProvider, fetcher)
        }
    }
}
