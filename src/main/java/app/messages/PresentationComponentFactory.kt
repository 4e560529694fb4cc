package app.messages

import javax.inject.Inject

/**
 * Creates the presentation helpers that view models hold.
 */
class PresentationComponentFactory @Inject constructor(private val actionFactory: ActionFactory) {

    fun createSimpleProgressIndicator() = SimpleProgressIndicator()
}
