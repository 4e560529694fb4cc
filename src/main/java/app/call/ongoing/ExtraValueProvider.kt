/*
 * Dagger Factory whose result is typed Any, so callers must cast it to the Int or String they
 * expect.
 */
package app.call.ongoing

import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment

// Serves two providers; kind 0 reads the grid capacity, any other kind reads the tenant id
class ExtraValueProvider(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> {
                // Pairing a kind with the wrong provider makes these casts throw
                // ClassCastException.
                val activity = provider.get() as CallActivity
                // A missing intent or extra yields 2.
                activity.intent?.getIntExtra("EXTRA_PARTICIPANT_GRID_CAPACITY", 2) ?: 2
            }
            else -> {
                val fragment = provider.get() as ExamPatientListFragment
                // A missing arguments bundle or key yields an empty string, never null.
                fragment.arguments?.getString("tenantId", "").orEmpty()
            }
        }
    }
}
