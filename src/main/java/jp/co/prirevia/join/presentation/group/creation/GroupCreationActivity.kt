/*
 * Hosts the Compose group creation screen. It gets GroupCreationViewModel from its injected
 * factory and hands the other two factories, plus a close callback, to the screen. Both the screen
 * and the back button end the activity through that one callback.
 */
package jp.co.prirevia.join.presentation.group.creation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.group.creation.GroupCreationViewModelFactory
import app.media2.MediaSelectionViewModelFactory
import app.ui.invitation.GroupInvitationViewModelFactory
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme
import javax.inject.Inject

class GroupCreationActivity : BaseActivity() {
    @Inject lateinit var groupCreationViewModelFactory: GroupCreationViewModelFactory
    @Inject lateinit var mediaSelectionViewModelFactory: MediaSelectionViewModelFactory
    @Inject lateinit var initialInvitationViewModelFactory: GroupInvitationViewModelFactory

    private lateinit var groupCreationViewModel: GroupCreationViewModel
    /**
     * Reads the lateinit view model, so it must not run before onCreate. An id such as "g1"
     * returns RESULT_OK with a group_id extra. An empty id sets no result, so the caller gets the
     * default RESULT_CANCELED.
     */
    private val close = {
        val groupId = groupCreationViewModel.group.id
        if (groupId.isNotEmpty()) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("group_id", groupId)
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reified get() resolves the view model class from the declared property type.
        groupCreationViewModel = ViewModelProvider(this, groupCreationViewModelFactory).get()

        setContent {
            JoinTheme {
                GroupCreationScreen(
                    close = close,
                    initialInvitationViewModelFactory = initialInvitationViewModelFactory,
                    mediaSelectionViewModelFactory = mediaSelectionViewModelFactory
                )
            }
        }
    }

    /**
     * Back presses report the same result as closing from the screen.
     */
    override fun onBackPressed() = close()

    companion object IntentFactory {
        // The ids are copied into an ArrayList, which is Serializable, so they can be stored as an
        // extra. A null list stores a null extra.
        fun createIntent(context: Context, invitableHumanIds: List<String>?): Intent =
            Intent(context, GroupCreationActivity::class.java)
                .putExtra(
                    "invitee_identifiers",
                    invitableHumanIds?.let { ArrayList(it) }
                )
    }
}
