/*
 * Dagger factory serving three bindings keyed by stubType. Selector 0 returns the Application's
 * applicationContext, rejecting null. Selector 1 returns the "searchFamilyName" argument of an
 * ExamPatientListFragment. Any other value returns the "user_id" extra of a UserActivity's intent.
 * get() uses provideString() for both String cases, that is for every stubType other than 0.
 */
package app.di.factories

import android.app.Application
import android.content.Context
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment
import jp.co.prirevia.join.presentation.user_contact.UserActivity

class ApplicationContextFactory(
    val enclosingInstance: Any,
    val viewModelStoreOwner: Provider<out Any?>,
    val stubType: Int
) : Factory<Any?> {

    fun provideString(): String {
        return when(stubType) {
            1 -> {
                val fragment = viewModelStoreOwner.get() as ExamPatientListFragment
                // Missing arguments and a missing key both fall back to an empty string rather
                // than failing.
                fragment.arguments?.getString("searchFamilyName", "") ?: ""
            }
            else -> {
                val activity = viewModelStoreOwner.get() as UserActivity
                activity.intent.getStringExtra("user_id")
                    ?: throw IllegalStateException("User ID must be provided")
            }
        }
    }

    // stubType picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(stubType) {
            0 -> {
                val context: Context = viewModelStoreOwner.get() as Application
                Objects.requireNonNull(context.applicationContext, "Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> provideString()
            else -> provideString()
        }
    }
}
