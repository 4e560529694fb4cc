package app.call.details

import animation.factory.CallDetailsModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity

/** Provides the call id taken from the intent of the [CallDetailsActivity], or an empty string. */
class CallIdProvider (
    val module: CallDetailsModule,
    val activityProvider: Provider<CallDetailsActivity>) : Factory<String> {

    /**
     * Each call fetches the activity from the provider and asks the module again, so the id is
     * read from the current activity every time.
     */
    override fun get(): String = module.providesCallId(activityProvider.get())
}
