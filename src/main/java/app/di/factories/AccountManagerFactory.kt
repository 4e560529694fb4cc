/*
 * Dagger factory serving two bindings chosen by moduleSelector. Selector 0 turns the provided
 * Context into the system AccountManager. Any other value reads the serialized IBiomonitor stored
 * under "extraMonitor" in a MferDatesFragment's arguments. Both branches pass their result through
 * requireNonNull with the same message.
 */
package app.di.factories

import android.accounts.AccountManager
import android.content.Context
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

class AccountManagerFactory(
    val enclosingInstance: Any,
    val api: Provider<out Any?>,
    val moduleSelector: Int
) : Factory<Any?> {

    // moduleSelector picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(moduleSelector) {
            0 -> {
                val context = api.get() as Context
                // getSystemService can return null, so the cast is nullable and requireNonNull
                // throws NullPointerException with the message instead of handing null to Dagger.
                val accountManager = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager?
                Objects.requireNonNull(accountManager, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val fragment = api.get() as MferDatesFragment
                val biomonitor = fragment.arguments?.getSerializable("extraMonitor") as IBiomonitor
                Objects.requireNonNull(biomonitor, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
