/*
 * Bundles the tenant syncer and tenant repository reference that are injected into the exam
 * patient view model.
 */
package app.presentation.exam

import javax.inject.Inject
import tenant.TenantRepositoryRef
import tenant.TenantSyncer

data class ExamPatientViewModelUseCases @Inject constructor(
    val fetchAndSaveApprovedTenantsUseCase: TenantSyncer,
    val getTenantsWithHumanBridgeReadOrReadSelectPastePermissionUseCase: TenantRepositoryRef,
)
