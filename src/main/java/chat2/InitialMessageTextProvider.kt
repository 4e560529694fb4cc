/*
 * Supplies the optional initial message text by calling the module with an activity taken from the
 * provider on each get. Unlike the identifier provider, it makes no null check, so a null result
 * passes through as no text.
 */
package chat2

import animation.factory.MultiTargetMessageModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity

class InitialMessageTextProvider : Factory<String?> {

    private val module: MultiTargetMessageModule
    private val activityProvider: Provider<MultiTargetMessageActivity>

    constructor(
        module: MultiTargetMessageModule,
        activityProvider: Provider<MultiTargetMessageActivity>
    ) {
        this.module = module
        this.activityProvider = activityProvider
    }

    override fun get(): String? {
        return initialMessageText(module, activityProvider.get())
    }

    companion object {
        fun initialMessageText(
            instance: MultiTargetMessageModule,
            activity: MultiTargetMessageActivity
        ): String? {
            return instance.provideInitialMessageText(activity)
        }
    }
}
