/*
 * A Dagger factory whose output depends on which constructor built it. The two-provider
 * constructor sets id 0, and get() then builds an UpdateContactUseCase from a NoticeRepository and
 * a UserApi. The module constructor sets id 1, and get() then reads the "monitorInfo" serializable
 * argument of the provided MferTimeFragment and returns it as an IBiomonitor.
 */
package app.inject.core

import app.data.api.NoticeRepository
import app.data.api.UserApi
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.domain.usecase.contact.UpdateContactUseCase
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import app.ui.biomonitortime.TimeListProvider as MferTimeModule

class MferTimeProviderFactory : Factory<Any> {
    /**
     * 0 selects the use-case branch, and any other value selects the fragment-argument branch.
     */
    private val providerId: Int
    /**
     * Holds either a second Provider or the module, depending on the constructor, and get() casts
     * it to match.
     */
    private val delegate: Any
    private val provider: Provider<*>

    constructor(module: MferTimeModule, provider: Provider<*>) {
        this.providerId = 1
        this.delegate = module
        this.provider = provider
    }

    constructor(provider: Provider<*>, delegate: Provider<*>) {
        this.providerId = 0
        this.provider = provider
        this.delegate = delegate
    }

    /**
     * Calls the providers on every invocation, so nothing is cached here.
     */
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                UpdateContactUseCase(
                    this.provider.get() as NoticeRepository,
                    (this.delegate as Provider<*>).get() as UserApi,
                )
            }
            else -> {
                val module = delegate as MferTimeModule
                val `instance`: MferTimeFragment = provider.get() as MferTimeFragment
                Objects.requireNonNull(module)
                val biomonitor = `instance`.arguments?.getSerializable("monitorInfo") as IBiomonitor
                Objects.requireNonNull<IBiomonitor>(biomonitor, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
