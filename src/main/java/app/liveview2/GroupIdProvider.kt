package app.liveview2

import dagger.internal.Factory
import injection.LiveViewModule
import javax.inject.Provider
import jp.co.prirevia.join.presentation.liveview.LiveViewActivity

/**
 * LiveViewActivity の Intent からグループ ID を取り出す Factory。
 * グループ ID が無い場合は IllegalStateException を投げる。
 */
class GroupIdProvider(
    val module: LiveViewModule,
    val activityProvider: Provider<LiveViewActivity>
) : Factory<String?> {

    override fun get(): String {
        val activity = activityProvider.get()
        // A missing "group_id" extra throws here, so get() never returns null despite the nullable
        // Factory type.
        return activity.intent.getStringExtra("group_id")
            ?: throw IllegalStateException("Group ID must be provided")
    }
}
