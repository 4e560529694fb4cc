/*
 * Dagger factory with three bindings keyed by moduleSelector. Selector 0 builds a new
 * NetworkMonitor for the provided Context. Selector 1 reads the RegionContext parcelable stored
 * under "region_context" in an AccountCreationFragment's arguments. Any other value returns the
 * user info held by an EditUserInfoDialogFragment. The second and third branches pass their result
 * through requireNonNull.
 */
package app.di.factories

import android.content.Context
import android.os.Parcelable
import app.editname.EditUserInfoDialogFragment
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import app.util3.NetworkMonitor

class RegionContextFactory(
    val enclosingInstance: Any,
    val api: Provider<out Any?>,
    val moduleSelector: Int
) : Factory<Any?> {

    // moduleSelector picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(moduleSelector) {
            0 -> {
                val context = api.get() as Context
                NetworkMonitor(context)
            }
            1 -> {
                val fragment = api.get() as AccountCreationFragment
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, and !! throws when the key is absent, so this branch never yields
                // null.
                val parcelable = fragment.requireArguments().getParcelable<Parcelable>("region_context")!!
                val regionContext = parcelable as RegionContext
                Objects.requireNonNull(regionContext, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val fragment = api.get() as EditUserInfoDialogFragment
                val info = fragment.getUserInfo()
                Objects.requireNonNull(info, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
