/*
 * Creates EvmeRiaViewModel for the ViewModelProvider. It passes in the case id injected under the
 * name "case_id", the use-case bundle and a location tracker.
 */
package app.prileto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.location.LocationTracker
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel

class EvmeRiaViewModelFactory @Inject constructor(
    @Named("case_id")private val caseId: String,
    private val useCases: EvmeRiaViewModelUseCases,
    private val caseLocationTracker: LocationTracker
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            // Only this exact class is accepted, and any other class throws an AssertionError.
            // This is why the unchecked cast to T holds.
            EvmeRiaViewModel::class.java -> EvmeRiaViewModel(
                caseId, useCases, caseLocationTracker
            ) as T
            else -> throw AssertionError("Unsupported class.")
        }
}
