/*
 * Injected ViewModel factory that builds CyroLorViewModel from the saved-state handle in the
 * creation extras and the two injected use cases. A request for any other class throws
 * AssertionError.
 */
package cyrolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.eeg.EegSource as CyroLorUseCase
import javax.inject.Inject
import jp.co.prirevia.join.presentation.eeg.browser.details.CyroLorViewModel
import tenant.TenantLookup as TenantUseCase

class CyroLorViewModelFactory @Inject constructor(
        val getTenantUseCase: TenantUseCase,
        val getCyroLorUseCase: CyroLorUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        val savedStateHandle = extras.createSavedStateHandle()

        // Compares the exact class object, so a subclass of CyroLorViewModel is rejected.
        return when (modelClass) {
            CyroLorViewModel::class.java -> CyroLorViewModel(savedStateHandle, getTenantUseCase, getCyroLorUseCase) as T
            else -> throw AssertionError("Unsupported class.")
        }
    }
}
