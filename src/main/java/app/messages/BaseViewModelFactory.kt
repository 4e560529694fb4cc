package app.messages

import androidx.lifecycle.ViewModelProvider
import app.bootstrap.StringResourceProvider
import emergency.UseCaseFactory

/**
 * Holds what every screen's view model is built with; each subclass creates its own view model.
 */
abstract class BaseViewModelFactory(
    protected val useCaseFactory: UseCaseFactory,
    protected val resourceManager: StringResourceProvider,
    protected val errorPresenter: ErrorPresenter,
    protected val presentationComponentFactory: PresentationComponentFactory
) : ViewModelProvider.Factory
