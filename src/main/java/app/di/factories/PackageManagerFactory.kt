/*
 * Dagger factory with two bindings keyed by stubType. Selector 0 returns the PackageManager of the
 * provided Context, rejecting null with requireNonNull. Any other value returns the "mferDate"
 * argument of a MferTimeFragment. That string falls back to empty when the fragment has no
 * arguments or no such key.
 */
package app.di.factories

import android.content.Context
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment

class PackageManagerFactory(
    val enclosingInstance: Any,
    val viewModelStoreOwner: Provider<out Any?>,
    val stubType: Int
) : Factory<Any?> {

    // stubType picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(stubType) {
            0 -> {
                val context = viewModelStoreOwner.get() as Context
                Objects.requireNonNull(context.packageManager, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val fragment = viewModelStoreOwner.get() as MferTimeFragment
                fragment.arguments?.getString("mferDate", "") ?: ""
            }
        }
    }
}
