/*
 * Supplies the nullable group id by handing the activity from activityProvider to
 * ConfigProvider.provideGroupId each time get is called.
 */
package app.callinvite

import app.config.ConfigProvider
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity

class CallInviteGroupIdFactory(val dependency: ConfigProvider,
                               val activityProvider: Provider<CallInviteActivity>) : Factory<String?> {
    override fun get(): String? = dependency.provideGroupId(activityProvider.get())
}
