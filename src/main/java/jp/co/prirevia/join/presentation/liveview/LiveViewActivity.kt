/*
 * Hosts the live view screen: callers open it through start with a group id, and onCreate gets
 * LiveViewViewModel from the injected factory and renders LiveViewScreen inside JoinTheme, whose
 * back callback finishes the activity.
 */
package jp.co.prirevia.join.presentation.liveview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.liveview2.LiveViewViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme

class LiveViewActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: LiveViewViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Going through ViewModelProvider keeps the same view model across configuration changes,
        // so the fetch its init block starts does not run again on rotation.
        val viewModel = ViewModelProvider(this, viewModelFactory)[LiveViewViewModel::class.java]
        setContent {
            JoinTheme {
                LiveViewScreen(viewModel = viewModel, onBackPressed = { finish() })
            }
        }

    }

    companion object {
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, LiveViewActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }
}
