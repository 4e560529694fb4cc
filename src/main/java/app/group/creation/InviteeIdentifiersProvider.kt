/*
 * Dagger Factory that, on each get(), reads the "invitee_identifiers" string-list extra from the
 * intent of the GroupCreationActivity it is given.
 */
package app.group.creation

import android.app.Activity
import callbacks.ActivityModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity

class InviteeIdentifiersProvider(
    val module: ActivityModule,
    val activityProvider: Provider<GroupCreationActivity>
) : Factory<Any?> {
    override fun get(): Any? {
        val activity: Activity = activityProvider.get()
        // Returns null when the intent has no extra under that key.
        return activity.getIntent().getStringArrayListExtra("invitee_identifiers")
    }
}
