/*
 * Hosts the create-chat screen. onCreate gets two activity-scoped view models from injected
 * factories, then sets Compose content inside JoinTheme, whose close action finishes the activity.
 */
package jp.co.prirevia.join.presentation.chat.create

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.ui.invitation.GroupInvitationViewModelFactory
import group.cases.state.GroupCasesViewModel as CreateChatViewModel
import group.cases.state.GroupCasesViewModelFactory
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.group.creation.invitation.InitialInvitationViewModel
import jp.co.prirevia.join.theme.JoinTheme
import javax.inject.Inject

class CreateChatActivity : BaseActivity() {

    /**
     * Both factories are lateinit, so they must be injected before onCreate reads them; otherwise
     * an UninitializedPropertyAccessException is thrown.
     */
    @Inject
    lateinit var initialInvitationViewModelFactory: GroupInvitationViewModelFactory

    @Inject
    lateinit var createChatViewModelFactory: GroupCasesViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A ViewModelProvider keyed to this activity returns the same instance across
        // configuration changes rather than building a new one.
        val initialInvitationViewModel = ViewModelProvider(
            this, initialInvitationViewModelFactory
        ).get(InitialInvitationViewModel::class.java)

        val createChatViewModel = ViewModelProvider(
            this, createChatViewModelFactory
        ).get(CreateChatViewModel::class.java)
        setContent {
            JoinTheme {
                CreateChatScreen(
                    close = { finish() }
                )
            }
        }
    }
}
