/*
 * ViewModel factory that creates CaseTimestampRegistrationViewModel for one injected case. The
 * remaining dependencies are held by BaseViewModelFactory and are read back from it in create.
 */
package app.talneno

import app.bootstrap.StringResourceProvider
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import androidx.lifecycle.ViewModel
import emergency.UseCaseFactory
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationViewModel
import jp.co.prirevia.joindatabase.model.EmgCase
import javax.inject.Inject
import javax.inject.Named

class CaseTimestampRegistrationFactory @Inject constructor(
    @param:Named("case")
    val case: EmgCase,
    useCaseFactory: UseCaseFactory,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(
    useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory
) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this exact class passes the check. Any other ViewModel class throws an
        // AssertionError, which keeps the unchecked cast below sound.
        if (modelClass != CaseTimestampRegistrationViewModel::class.java) throw AssertionError(
            "Unsupported class."
        )
        // useCaseFactory, resourceManager, errorPresenter and presentationComponentFactory are the
        // base class's properties, not this constructor's parameters.
        return CaseTimestampRegistrationViewModel(
            case, useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory
        ) as (T)
    }
}
