package chat2

import di.FactoryModule
import ii.b_2
import javax.inject.Provider
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity

class InitialMessageTextProvider : b_2<String?> {

    private val module: FactoryModule
    private val activityProvider: Provider<MultiTargetMessageActivity>

    constructor(
        module: FactoryModule,
        activityProvider: Provider<MultiTargetMessageActivity>
    ) {
        this.module = module
        this.activityProvider = activityProvider
    }

    /**
     * Fetches the activity on every call. Null passes through, unlike ChatIdentifiersProvider.
     */
    override fun get(): String? {
        return initialMessageText(module, activityProvider.get())
    }

    companion object {
        fun initialMessageText(
            instance: FactoryModule,
            activity: MultiTargetMessageActivity
        ): String? {
            return instance.provideInitialMessageText(activity)
        }
    }
}
