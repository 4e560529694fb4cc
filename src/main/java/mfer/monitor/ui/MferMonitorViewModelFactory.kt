/*
 * Creates the monitor view model with its injected use case when a ViewModelProvider asks for it.
 */
package mfer.monitor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorViewModel
import tenant.GetTenantsWithMferPermissionUseCase

class MferMonitorViewModelFactory @Inject constructor(
    private val getTenantsWithMferPermissionUseCase: GetTenantsWithMferPermissionUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Only the exact class matches; any other class, subclasses included, throws
            // AssertionError.
            modelClass == MferMonitorViewModel::class.java ->
                MferMonitorViewModel(getTenantsWithMferPermissionUseCase) as T
            else -> throw AssertionError("Unsupported class.")
        }
    }
}
