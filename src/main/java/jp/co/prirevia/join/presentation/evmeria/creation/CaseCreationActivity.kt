/*
 * Hosts the case creation screen: start opens this activity with the group id placed under the
 * "group_id" extra, and onCreate obtains the view model through the injected factory, then shows
 * the Compose screen inside the app theme.
 */
package jp.co.prirevia.join.presentation.evmeria.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.casecreation.CaseCreationViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme

class CaseCreationActivity : BaseActivity() {

    /**
     * Must be set before onCreate reaches the ViewModelProvider call, or reading this lateinit
     * property throws.
     */
    @Inject
    lateinit var viewModelFactory: CaseCreationViewModelFactory

    /**
     * Passed to the screen so that its close action ends this activity.
     */
    private val close = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(CaseCreationViewModel::class.java)

        setContent {
            JoinTheme {
                CaseCreationScreen(close = close)
            }
        }
    }

    companion object {
        fun start(context: Context, groupId: String) {
            context.startActivity(Intent(context, CaseCreationActivity::class.java).putExtra("group_id", groupId))
        }
    }
}
