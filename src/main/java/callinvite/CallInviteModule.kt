package callinvite

import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity

/**
 * The call invite screen's module: what its injector reads from the screen's intent (the group
 * the call is made in, if any, and the people already called).
 */
open class CallInviteModule {
    fun provideGroupId(activity: CallInviteActivity): String? = activity.intent?.getStringExtra("groupId")

    fun provideUsers(activity: CallInviteActivity): List<String> =
        activity.intent?.getStringArrayListExtra("userIds") ?: emptyList()
}
