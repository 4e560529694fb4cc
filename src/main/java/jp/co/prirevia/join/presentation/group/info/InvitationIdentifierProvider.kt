/*
 * Reads the invitation identifier string extra from the group activity's launch intent, giving
 * null when there is no intent or no such extra.
 */
package jp.co.prirevia.join.presentation.group.info

import dagger.internal.Factory
import groupmodule.GroupModule
import javax.inject.Provider

class InvitationIdentifierProvider(
    private val module: GroupModule,
    private val activityProvider: Provider<GroupActivity>,
) : Factory<String?> {
    override fun get() = with(activityProvider.get()) { intent?.getStringExtra("invitation_identifier") }
}
