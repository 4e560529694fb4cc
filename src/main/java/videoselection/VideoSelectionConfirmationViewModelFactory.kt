/*
 * Creates the video confirmation view model from the base factory's shared pieces plus an upload
 * task factory.
 */
package videoselection

import androidx.lifecycle.ViewModel
import app.bootstrap.StringResourceProvider
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.service.UploadTaskFactory
import emergency.UseCaseFactory

/**
 * Builds the video send confirmation's view model, which transcodes the video through the
 * UploadTaskFactory's tasks.
 */
class VideoSelectionConfirmationViewModelFactory(
    useCaseFactory: UseCaseFactory,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory,
    private val uploadTaskFactory: UploadTaskFactory
) : BaseViewModelFactory(useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact requested class, not subclasses; any other class, a superclass
        // included, throws AssertionError rather than IllegalArgumentException.
        return when (modelClass) {
            // The use case factory handed to the base is not passed here. Only resourceManager,
            // errorPresenter and presentationComponentFactory from the base go to this view model,
            // along with the upload task factory.
            VideoSelectionConfirmationViewModel::class.java -> VideoSelectionConfirmationViewModel(uploadTaskFactory, resourceManager, errorPresenter, presentationComponentFactory)
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
