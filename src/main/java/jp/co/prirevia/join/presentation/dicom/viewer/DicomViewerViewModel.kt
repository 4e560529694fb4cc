package jp.co.prirevia.join.presentation.dicom.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.factory2.DicomRepositoryBinder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.hasData
import result.getSuccessData

class DicomViewerViewModel(
    private val studyId: String,
    private val seriesId: String,
    private val getDicomUrlUseCase: DicomRepositoryBinder,
    private val urlState: MutableStateFlow<DicomUrlState>,
) : ViewModel() {

    /**
     * Each call starts a new fetch, and the last one to finish sets urlState. A result without
     * data, including a failure, becomes Error with its default message.
     */
    fun loadDicomUrl() {
        viewModelScope.launch {
            // The series id is passed first, then the study id.
            getDicomUrlUseCase.dicomRepository.getDicomUrl(seriesId, studyId).let {
                if (it.hasData()) {
                    urlState.value = DicomUrlState.Success(it.getSuccessData())
                } else {
                    urlState.value = DicomUrlState.Error()
                }
            }
        }
    }
}
