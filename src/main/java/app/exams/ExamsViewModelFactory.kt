/*
 * Supplies ExamsViewModel to ViewModelProvider with the injected GetTenantsUseCase, and any other
 * requested class throws AssertionError.
 */
package app.exams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.home.exams.ExamsViewModel
import tenant.TenantListObserver as GetTenantsUseCase

class ExamsViewModelFactory @Inject constructor(
    val getTenantsUseCase: GetTenantsUseCase,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            // Only an exact class match reaches this branch, which keeps the unchecked cast to T
            // valid.
            ExamsViewModel::class.java -> ExamsViewModel(getTenantsUseCase) as T
            else -> throw AssertionError("Unsupported class.")
        }
}
