/*
 * Dagger factory holding two bindings, and the chosen constructor fixes stubType. The (module,
 * provider) constructor sets 0 and wraps the provided AccountRegistry in an AndroidAccountStore.
 * The two-provider constructor sets 1 and builds an ExamPatientViewModelFactory from a String and
 * ExamPatientViewModelUseCases. Each get() asks the providers again, so this class keeps no built
 * instance.
 */
package app.di.factories

import account.AccountRegistry
import account.AndroidAccountStore
import app.presentation.exam.ExamPatientViewModelFactory
import app.presentation.exam.ExamPatientViewModelUseCases
import dagger.internal.Factory
import javax.inject.Provider

class AccountRepositoryFactory : Factory<Any?> {
    val stubType: Int
    val enclosingInstance: Any
    val viewModelStoreOwner: Provider<out Any?>

    constructor(viewModelStoreOwner: Provider<out Any?>, savedStateRegistryOwner: Provider<out Any?>) {
        stubType = 1
        this.viewModelStoreOwner = viewModelStoreOwner
        // In this mode enclosingInstance holds the second Provider, which get() casts back to
        // Provider to fetch the use cases.
        enclosingInstance = savedStateRegistryOwner
    }

    constructor(module: Any, viewModelStoreOwner: Provider<out Any?>) {
        stubType = 0
        enclosingInstance = module
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    // stubType picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(stubType) {
            0 -> {
                val accountManager = viewModelStoreOwner.get() as AccountRegistry
                AndroidAccountStore(accountManager)
            }
            else -> {
                val owner = viewModelStoreOwner.get() as String
                val useCases = (enclosingInstance as Provider<out Any?>).get() as ExamPatientViewModelUseCases
                ExamPatientViewModelFactory(owner, useCases)
            }
        }
    }
}
