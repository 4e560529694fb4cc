/*
 * Supplies the chat identifier list for injection by asking the module for it with an activity
 * taken from the provider on each get call. The get method delegates to the companion helper,
 * which can also be called directly with an activity already in hand.
 */
package chat2

import animation.factory.MultiTargetMessageModule
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity

class ChatIdentifiersProvider : Factory<ArrayList<String>> {

    private val module: MultiTargetMessageModule
    private val activityProvider: Provider<MultiTargetMessageActivity>

    constructor(
        module: MultiTargetMessageModule,
        activityProvider: Provider<MultiTargetMessageActivity>
    ) {
        this.module = module
        this.activityProvider = activityProvider
    }

    override fun get(): ArrayList<String> {
        return chatIdentifiers(module, activityProvider.get())
    }

    companion object {
        fun chatIdentifiers(
            instance: MultiTargetMessageModule,
            activity: MultiTargetMessageActivity
        ): ArrayList<String> {
            // A null from the module throws a NullPointerException with this message instead of
            // passing null into the non-null return type.
            return Objects.requireNonNull(
                instance.provideChatIdentifiers(activity),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
