/*
 * Dagger factory with three bindings keyed by stubType. Selector 0 returns the ContentResolver of
 * the provided Context. Selector 1 returns the callStatus of a CallActivity. Any other value
 * returns the "searchGivenName" argument of an ExamPatientListFragment. The first two reject null
 * with requireNonNull, while the last falls back to an empty string when the arguments or the key
 * are missing.
 */
package app.di.factories

import android.content.Context
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment

class ContentResolverFactory(
    val enclosingInstance: Any,
    val viewModelStoreOwner: Provider<out Any?>,
    val stubType: Int
) : Factory<Any?> {

    // stubType picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(stubType) {
            0 -> {
                val context = viewModelStoreOwner.get() as Context
                Objects.requireNonNull(context.contentResolver, "Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> {
                val activity = viewModelStoreOwner.get() as CallActivity
                val status = activity.callStatus
                Objects.requireNonNull(status, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val fragment = viewModelStoreOwner.get() as ExamPatientListFragment
                fragment.arguments?.getString("searchGivenName", "") ?: ""
            }
        }
    }
}
