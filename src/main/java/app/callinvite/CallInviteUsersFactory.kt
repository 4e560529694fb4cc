/*
 * Supplies the invited user list by passing the provided activity to ConfigProvider.provideUsers
 * on every get call.
 */
package app.callinvite

import app.config.ConfigProvider
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity

class CallInviteUsersFactory(val dependency: ConfigProvider,
                             val activityProvider: Provider<CallInviteActivity>) : Factory<List<String>> {

    /**
     * When provideUsers returns null, requireNonNull throws a NullPointerException with this
     * message, so get never returns null.
     */
    override fun get(): List<String> = Objects.requireNonNull(
            dependency.provideUsers(activityProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method")
}
