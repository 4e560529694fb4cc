/*
 * Maps each emitted tenant list to per-exam view flags, kept as a StateFlow for the screen.
 */
package jp.co.prirevia.join.presentation.home.exams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exams.ExamsUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui.SharingConfig
import tenant.TenantListObserver

/**
 * The tenant source is read only at construction, not stored as a property.
 */
class ExamsViewModel(
    getTenantsUseCase: TenantListObserver,
) : ViewModel() {

    /**
     * Each flag is true if any tenant carries its code (1 for MFER, 2 for the rest), so an empty
     * list gives all false; tenants with permission 0 and 2 give canViewDicom true.
     */
    val examAvailability: StateFlow<ExamsUiState> = getTenantsUseCase.observeTenants()
        .map { tenants ->
            ExamsUiState(
                canViewDicom = tenants.any { tenant ->
                    tenant.permission == 2
                },
                canViewEeg = tenants.any { tenant ->
                    tenant.eegPermission == 2
                },
                canViewMfer = tenants.any { tenant ->
                    tenant.mfer == 1
                },
                canViewPrescriptionLab = tenants.any { tenant ->
                    tenant.humanBridge == 2
                },
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingConfig.sharingPolicy,
            initialValue = ExamsUiState()
        )
}
