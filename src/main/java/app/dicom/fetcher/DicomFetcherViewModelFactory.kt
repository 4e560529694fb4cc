/*
 * Builds a DicomFetcherViewModel for a ViewModelProvider from the injected DicomRepositoryBinder
 * and UiMessageFactory, and rejects any other requested class.
 */
package app.dicom.fetcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.factory2.DicomRepositoryBinder
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.chat.room.dicom.DicomFetcherViewModel

class DicomFetcherViewModelFactory @Inject constructor(
        private val getDicomUrlUseCase: DicomRepositoryBinder,
        private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory { 

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match is by identity on the Class object, so a subclass of DicomFetcherViewModel is
        // not accepted and also ends in AssertionError.
        return if (modelClass === DicomFetcherViewModel::class.java) {
            DicomFetcherViewModel(getDicomUrlUseCase, messageBuilder) as T
        } else throw AssertionError("Unsupported class.")
    }

}
