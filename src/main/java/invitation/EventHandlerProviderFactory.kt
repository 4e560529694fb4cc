package invitation

import app.messages.ActionFactory
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailEventHandler

/** The case detail screen's event handler (kind 2 of the injector's switch factory), a new one each get(). */
class EventHandlerProviderFactory(
    private val actionFactoryProvider: Provider<ActionFactory>,
    val kind: Int
) : Factory<CaseDetailEventHandler> {
    override fun get(): CaseDetailEventHandler = CaseDetailEventHandler(actionFactoryProvider.get())
}
