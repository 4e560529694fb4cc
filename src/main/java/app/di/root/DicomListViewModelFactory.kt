/*
 * Builds DicomListViewModel for ViewModelProvider, forwarding the injected identifier, tenant ID
 * and six use cases unchanged, so the view model handles any null identifier or tenantId itself.
 * The create method compares the requested class for exact equality. Any other class, including a
 * subclass, ends in an AssertionError.
 */
package app.di.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.factory2.DicomRepositoryHolder as ClearDicomsUseCase
import app.di.factory2.DicomRepositoryWrapper as FetchNextDicomsPageUseCase
import app.di.factory2.DicomRepositoryCarrier as GetDicomThumbnailUseCase
import app.di.factory2.DicomRepositoryLink as GetDicomsUseCase
import jp.co.prirevia.join.presentation.dicom.browser.list.DicomListViewModel
import javax.inject.Inject
import javax.inject.Named
import tenant.TenantSyncer as FetchAndSaveApprovedTenantsUseCase
import tenant.GetTenantsWithDicomPermissionUseCase

/**
 * DICOM一覧ViewModelファクトリー
 */
class DicomListViewModelFactory @Inject constructor(
    @Named("identifier")
    val identifier: String?,
    @Named("tenantId")
    val tenantId: String?,
    val getTenantsWithDicomPermissionUseCase: GetTenantsWithDicomPermissionUseCase,
    val getDicomsUseCase: GetDicomsUseCase,
    val fetchAndSaveApprovedTenantsUseCase: FetchAndSaveApprovedTenantsUseCase,
    val fetchNextDicomsPageUseCase: FetchNextDicomsPageUseCase,
    val getDicomThumbnailUseCase: GetDicomThumbnailUseCase,
    val clearDicomsUseCase: ClearDicomsUseCase,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T holds because the when branch has already matched modelClass to
     * DicomListViewModel exactly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        DicomListViewModel::class.java -> {
            // Arguments are positional and follow the factory's constructor order, so reordering
            // either side's parameters of the same type would pass values to the wrong slots
            // without a compile error.
            DicomListViewModel(
                identifier,
                tenantId,
                getTenantsWithDicomPermissionUseCase,
                getDicomsUseCase,
                fetchAndSaveApprovedTenantsUseCase,
                fetchNextDicomsPageUseCase,
                getDicomThumbnailUseCase,
                clearDicomsUseCase,
            ) as T
        }
        else -> throw AssertionError("Unsupported class.")
    }
}
