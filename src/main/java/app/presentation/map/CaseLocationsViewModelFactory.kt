/*
 * Creates CaseLocationsViewModel from the named case identifier plus the four dependencies passed
 * up to BaseViewModelFactory. Any other requested ViewModel class throws AssertionError, so
 * callers may ask only for CaseLocationsViewModel.
 */
package app.presentation.map

import androidx.lifecycle.ViewModel
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.bootstrap.StringResourceProvider
import emergency.UseCaseFactory
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsViewModel
import javax.inject.Inject
import javax.inject.Named

class CaseLocationsViewModelFactory @Inject constructor(
        @Named("case_identifier") val caseIdentifier: String,
        useCaseFactory: UseCaseFactory,
        resourceManager: StringResourceProvider,
        errorPresenter: ErrorPresenter,
        presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory) {
    /**
     * Matching on the exact class object is what keeps the unchecked cast to T sound; subclasses
     * and other types fall through to else.
     */
    @Suppress("UNCHECKED_CAST") override fun <T: ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CaseLocationsViewModel::class.java -> {
            // The four plain constructor parameters are not visible inside member functions, so
            // these names resolve to the base class properties.
            CaseLocationsViewModel(
                    caseIdentifier,
                    useCaseFactory,
                    resourceManager,
                    errorPresenter,
                    presentationComponentFactory
            ) as T
        }
        else -> throw AssertionError("Unsupported class.")
    }
}
