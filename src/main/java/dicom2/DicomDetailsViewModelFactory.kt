/*
 * Builds DicomDetailsViewModel instances for a ViewModelProvider, passing in a SavedStateHandle
 * taken from the creation extras plus six injected dependencies. The provider calls create with
 * the requested class. Only DicomDetailsViewModel is built, and any other class ends in an
 * AssertionError.
 */
package dicom2

import account.AccountRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.factory2.DicomRepositoryCarrier
import app.di.factory2.DicomRepositoryRef
import jp.co.prirevia.join.domain.usecase.dicom.GetDicomQRCodeUseCase
import jp.co.prirevia.join.presentation.dicom.browser.details.DicomDetailsViewModel
import tenant.GetTenantUseCase
import tenant.FetchTenantUseCase
import javax.inject.Inject

class DicomDetailsViewModelFactory @Inject constructor(
    private val accountManager: AccountRegistry,
    private val getDicomUseCase: DicomRepositoryRef,
    private val getDicomThumbnailUseCase: DicomRepositoryCarrier,
    private val getDicomQRCodeUseCase: GetDicomQRCodeUseCase,
    private val getTenantUseCase: GetTenantUseCase,
    private val fetchTenantUseCase: FetchTenantUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The handle is made before the class check. The extras must carry the owner keys that
        // createSavedStateHandle reads, or this call fails even for supported classes.
        val savedStateHandle = extras.createSavedStateHandle()

        if (modelClass == DicomDetailsViewModel::class.java) {
            // This cast to T is unchecked, but it holds because modelClass was just found equal to
            // DicomDetailsViewModel.
            return DicomDetailsViewModel(
                savedStateHandle,
                accountManager,
                getDicomUseCase,
                getDicomThumbnailUseCase,
                getDicomQRCodeUseCase,
                getTenantUseCase,
                fetchTenantUseCase,
            ) as T
        }

        // The class is not supported.
        throw AssertionError("Unsupported class.")
    }
}
