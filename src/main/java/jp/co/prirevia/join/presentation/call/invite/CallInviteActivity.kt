/*
 * Shows a Compose screen for adding call participants. The Launcher starts it with a call type and
 * an optional group id as intent extras. onCreate builds the view model from the injected factory
 * and observes its call and navigation events. It then shows CallInviteScreen inside JoinTheme,
 * and the screen's back action closes the activity. The lateinit factory must be injected before
 * onCreate reads it.
 */
package jp.co.prirevia.join.presentation.call.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.chat2.ActivityBranchCallback
import app.chat2.DicomOrCallCallback
import app.callinvite.CallInviteViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme

/**
 * この画面は参加者追加画面を管理
 */

class CallInviteActivity : BaseActivity() {
    companion object Launcher {
        private const val KEY_GROUP_ID = "groupId"
        private const val KEY_CALL_TYPE = "callType"

        /**
         * groupId may be null, in which case the extra holds null.
         */
        fun start(
            context: Context,
            callType: String,
            groupId: String?
        ) {
            val intent = Intent(context, CallInviteActivity::class.java)
            intent.putExtra(KEY_GROUP_ID, groupId)
            intent.putExtra(KEY_CALL_TYPE, callType)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: CallInviteViewModelFactory

    lateinit var viewModel: CallInviteViewModel

    /**
     * Read from the intent on each access; a launch without the call type extra yields "AUDIO".
     */
    val callType: String
        get() = intent?.getStringExtra(KEY_CALL_TYPE) ?: RtcMediaType.AUDIO.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps one view model per activity across configuration changes, so
        // observers attach to that retained instance.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(CallInviteViewModel::class.java)

        // With this activity as owner, each observation follows the activity's lifecycle.
        viewModel.callEvent.observe(this, DicomOrCallCallback(this, 1))
        viewModel.navigationEvent.observe(this, ActivityBranchCallback(this, 1))

        // Back just finishes the activity and returns no result to the caller.
        val onBackPressed = {
            finish()
        }
        setContentView(ComposeView(this).apply {
            setContent {
                JoinTheme {
                    CallInviteScreen(
                        onBackPressed = onBackPressed
                    )
                }
            }
        })
    }
}
