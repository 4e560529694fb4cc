/*
 * Builds one of three objects when Dagger calls get, chosen by kind. Kind 0 gives an
 * AuthenticationApplicationService built from a session API and string resources. Kind 1 gives a
 * CyroLorViewModelFactory built from a tenant lookup and an EEG source. Kind 2 gives the
 * AuthenticatedAccount stored in a passcode prompt fragment's arguments. Kinds 0 and 1 read both
 * of their dependencies from providers on every call.
 */
package app.injection3

import android.os.Parcelable
import animation.factory.AuthenticatedAccountModule
import app.bootstrap.StringResourceProvider
import app.eeg.EegSource
import app.inject.session.PasscodePromptFragment
import dagger.internal.Factory
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import session.SessionApi
import cyrolor.CyroLorViewModelFactory
import tenant.TenantLookup
import java.util.Objects
import javax.inject.Provider

/** [app.injection3.ServiceFactory]：按 kind 在多种对象上给出不同实现的 [dagger.internal.Factory] 桥接。 */
class ServiceFactory private constructor(
    val provider: Provider<*>,
    val secondary: Any,
    val kind: Int,
) : Factory<Any> {

    /**
     * Used for kinds 0 and 1, whose get casts the second value back to a Provider.
     */
    constructor(provider: Provider<*>, secondary: Provider<*>, kind: Int) :
        this(provider = provider, secondary = secondary as Any, kind = kind)

    /**
     * Always sets kind 2, pairing the module with a provider of the passcode prompt fragment.
     */
    constructor(module: AuthenticatedAccountModule, provider: Provider<*>) :
        this(provider = provider, secondary = module, kind = 2)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val a = provider.get() as SessionApi
                val b = (secondary as Provider<*>).get() as StringResourceProvider
                AuthenticationApplicationService(a, b)
            }
            1 -> {
                val a = provider.get() as TenantLookup
                val b = (secondary as Provider<*>).get() as EegSource
                CyroLorViewModelFactory(a, b)
            }
            else -> {
                val module = secondary as AuthenticatedAccountModule
                val fragment = provider.get() as PasscodePromptFragment
                Objects.requireNonNull(module)
                val bundle = fragment.requireArguments()
                // The !! throws NullPointerException if the fragment's arguments lack
                // authenticated_account.
                val parcelable: Parcelable = bundle.getParcelable<Parcelable>("authenticated_account")!!
                val account = parcelable as AuthenticatedAccount
                Objects.requireNonNull(account, "Cannot return null from a non-@Nullable @Provides method")
                account
            }
        }
    }
}
