/*
 * Hosts the group screens in Compose. The companion `start` builds the intent, and `onCreate`
 * creates the view models from injected factories and picks the first screen from the intent
 * extras. `onResume` then closes the activity when the group flow's first value is null. The
 * `@Inject` fields must be populated before `onCreate` reads them.
 */
package jp.co.prirevia.join.presentation.group.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.group.defaultprotocol.DefaultProtocolViewModelFactory
import app.media2.MediaSelectionViewModel
import app.media2.MediaSelectionViewModelFactory
import app.settings.CaseSettingsViewModelFactory
import app.config2.GroupDetailsViewModelFactory
import group.quadara.di.GroupQuadaRaViewModelFactory
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.group.info.details.GroupDetailsViewModel
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInviteViewModelFactory
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberViewModelFactory
import jp.co.prirevia.join.theme.JoinTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class GroupActivity : BaseActivity() {
    companion object {
        private const val GROUP_IDENTIFIER = "group_identifier"
        private const val INVITATION_IDENTIFIER = "invitation_identifier"

        /**
         * `invitationIdentifier` may be null, in which case the extra holds null.
         */
        fun start(context: Context, groupIdentifier: String, invitationIdentifier: String?) {
            val starter = Intent(context, GroupActivity::class.java)
                .putExtra(GROUP_IDENTIFIER, groupIdentifier)
                .putExtra(INVITATION_IDENTIFIER, invitationIdentifier)
            context.startActivity(starter)
        }
    }

    @Inject
    lateinit var mediaSelectionViewModelFactory: MediaSelectionViewModelFactory
    @Inject
    lateinit var groupDetailsViewModelFactory: GroupDetailsViewModelFactory
    lateinit var groupDetailsViewModel: GroupDetailsViewModel
    @Inject
    lateinit var groupMemberViewModelFactory: GroupMemberViewModelFactory
    @Inject
    lateinit var caseSettingsViewModelFactory: CaseSettingsViewModelFactory
    @Inject
    lateinit var groupInviteViewModelFactory: GroupInviteViewModelFactory
    @Inject
    lateinit var defaultProtocolViewModelFactory: DefaultProtocolViewModelFactory
    @Inject
    lateinit var groupQuadaRaViewModelFactory: GroupQuadaRaViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The result is discarded. Requesting it with this activity as owner stores the instance
        // in the activity's ViewModelStore, so later requests from the same owner get that
        // instance.
        ViewModelProvider(this, mediaSelectionViewModelFactory).get(MediaSelectionViewModel::class.java)
        groupDetailsViewModel  = ViewModelProvider(this, groupDetailsViewModelFactory).get(GroupDetailsViewModel::class.java)
        setContent {
            JoinTheme {
                // Start screen: INVITE when `invite_users_to_group` is true, else CASE_LIST when a
                // `case_action` extra exists, else INFO. The trailing lambda hands GroupNavHost a
                // way to finish the activity.
                GroupNavHost(groupMemberViewModelFactory, groupInviteViewModelFactory, caseSettingsViewModelFactory, defaultProtocolViewModelFactory, groupQuadaRaViewModelFactory, startDestination = if (intent.getBooleanExtra("invite_users_to_group", false)) GroupNavScreenEnum.INVITE else if (getCaseAction() != null) GroupNavScreenEnum.CASE_LIST else GroupNavScreenEnum.INFO) {
                    finish()
                }
            }
        }
    }

    /**
     * Returns null when there is no `case_action` extra, and maps an unrecognised string to
     * DETAILS; for example, "share" gives SHARE and "foo" gives DETAILS.
     */
    fun getCaseAction(): CaseAction? {
        val action = intent?.getStringExtra("case_action") ?: return null
        return CaseAction.values().associateBy { it.value }[action] ?: CaseAction.DETAILS
    }
    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // `firstOrNull` suspends until the flow emits, then checks only that first value; it
            // also yields null if the flow completes without emitting.
            if (groupDetailsViewModel.groupFlow.firstOrNull() == null) {
                finish()
            }
        }
    }
}
