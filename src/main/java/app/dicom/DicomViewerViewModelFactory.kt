/*
 * Builds DicomViewerViewModel for the ViewModelProvider from the injected nullable strings named
 * dicomStudyId, tenantId and dicomUrl plus the DicomRepositoryBinder, and refuses every other
 * class.
 */
package app.dicom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.factory2.DicomRepositoryBinder
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerViewModel

/**
 * DicomViewerViewModel を生成する ViewModelProvider.Factory。
 *
 * 引数:
 * - dicomStudyId, tenantId, dicomUrl: Intent から取得する文字列。
 * - getDicomUrlUseCase: DICOM URL 取得用の Use Case
 */
class DicomViewerViewModelFactory @Inject constructor(
    @Named("dicomStudyId") val dicomStudyId: String?,
    @Named("tenantId") val tenantId: String?,
    @Named("dicomUrl") val dicomUrl: String?,
    val getDicomUrlUseCase: DicomRepositoryBinder
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Only the exact DicomViewerViewModel class passes; a subclass or any other ViewModel
        // throws AssertionError.
        if (modelClass != DicomViewerViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        // The unchecked cast to T holds once the check above passed; null strings are passed on
        // unchanged.
        return DicomViewerViewModel(
            dicomStudyId,
            tenantId,
            dicomUrl,
            getDicomUrlUseCase
        ) as T
    }
}
