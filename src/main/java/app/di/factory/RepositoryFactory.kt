/*
 * Acts as one Dagger Factory whose kind number picks what get() builds. Kind 0 builds an
 * InvitationRepositoryImpl and kind 1 builds a CallsViewModelFactory. Any other kind yields a
 * tenant id string read from a fragment's arguments. The second constructor always sets kind 2 and
 * stores a ConfigProvider in dependency.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import app.call.invite.CallsViewModelFactory
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.data.repository.invitation.InvitationRepositoryImpl
import jp.co.prirevia.join.database.data.invitation.InvitationDataSource
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient

class RepositoryFactory : Factory<Any> {

    /**
     * This value picks the branch in get(), and any value other than 0 or 1 takes the fragment
     * branch.
     */
    val kind: Int
    val dependency: Any
    val provider: Provider<*>

    constructor(provider: Provider<*>, provider2: Provider<*>, kind: Int) {
        this.kind = kind
        this.provider = provider
        // For kinds 0 and 1, dependency must hold a Provider, because get() casts it back to one.
        this.dependency = provider2
    }

    constructor(module: ConfigProvider, provider: Provider<*>) {
        this.kind = 2
        this.dependency = module
        this.provider = provider
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val client = provider.get() as JoinRestPrivateApiClient
                // If the two providers are paired with the wrong kind, these casts throw
                // ClassCastException when get() runs.
                val dataSource = (dependency as Provider<*>).get() as InvitationDataSource
                InvitationRepositoryImpl(client, dataSource)
            }
            1 -> {
                val repository = provider.get() as CallRepository
                val historyRepository = (dependency as Provider<*>).get() as CallHistoryRepository
                CallsViewModelFactory(repository, historyRepository)
            }
            else -> {
                val module = dependency as ConfigProvider
                // the exam date results' fragment (ExamDateResultFragment): its arguments are read
                val fragment = provider.get() as Fragment
                Objects.requireNonNull(module)
                // Returns the arguments' tenantId string. When the arguments are null or lack that
                // key, it returns an empty string instead.
                fragment.arguments?.getString("tenantId") ?: ""
            }
        }
    }
}
