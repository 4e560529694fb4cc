package app.messages

import javax.inject.Inject

/**
 * Creates the presentation helpers that view models hold.
 */
class PresentationComponentFactory @Inject constructor(val actionFactory: ActionFactory) {

    fun createSimpleProgressIndicator() = SimpleProgressIndicator()

    /** The field-focus event of a form. */
    fun <F> createFocusManager() = ErrorDialogFragment<F>()
}
