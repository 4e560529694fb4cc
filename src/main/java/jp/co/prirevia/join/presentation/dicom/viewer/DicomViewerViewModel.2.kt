package jp.co.prirevia.join.presentation.dicom.viewer

import androidx.lifecycle.ViewModel
import app.di.factory2.DicomRepositoryBinder
import stateflow.StateFlowFactory

class DicomViewerViewModel(
    val studyId: String?,
    val seriesId: String?,
    val instanceId: String?,
    private val getDicomUrlUseCase: DicomRepositoryBinder
) : ViewModel() {

    /**
     * Starts in the loading state, so collectors see DicomUrlLoading until a URL is set.
     */
    val urlState = StateFlowFactory.create<DicomUrlState>(DicomUrlState.DicomUrlLoading)

}
