/*
 * Dagger factory with four bindings keyed by stubType. Selector 0 gets the FirebaseAnalytics
 * instance for a Context, 1 the mediaType of a CallActivity, and 2 the "searchPatientId" argument
 * of an ExamPatientListFragment. Any other value builds a ViewModelFactory from a String and
 * UseCases. The primary constructor takes the selector directly, while the secondary one always
 * selects the ViewModelFactory binding.
 */
package app.di.factories

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment
import usercontact.UseCases
import usercontact.ViewModelFactory

class FirebaseAnalyticsFactory(
    val enclosingInstance: Any,
    val viewModelStoreOwner: Provider<out Any?>,
    val stubType: Int
) : Factory<Any?> {

    /**
     * The second provider is stored as enclosingInstance and the first as viewModelStoreOwner.
     * stubType 3 sends get() to the else branch, which reads the String from the first provider
     * and the UseCases from the second after casting enclosingInstance back to Provider.
     */
    constructor(viewModelStoreOwner: Provider<out Any?>, savedStateRegistryOwner: Provider<out Any?>) : this(
        savedStateRegistryOwner,
        viewModelStoreOwner,3
    )

    // stubType picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(stubType) {
            0 -> {
                val context = viewModelStoreOwner.get() as Context
                Objects.requireNonNull(FirebaseAnalytics.getInstance(context), "Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> {
                val activity = viewModelStoreOwner.get() as CallActivity
                val type = activity.mediaType
                Objects.requireNonNull(type, "Cannot return null from a non-@Nullable @Provides method")
            }
            2 -> {
                val fragment = viewModelStoreOwner.get() as ExamPatientListFragment
                fragment.arguments?.getString("searchPatientId", "") ?: ""
            }
            else -> {
                val owner = viewModelStoreOwner.get() as String
                val useCases = (enclosingInstance as Provider<out Any?>).get() as UseCases
                ViewModelFactory(owner, useCases)
            }
        }
    }
}
