/*
 * Hosts the group selection screen and returns the user's choice to the calling activity as its
 * result. onCreate gets the ViewModel through the injected factory, then sets Compose content that
 * passes onGroupSelected and close to GroupSelectionScreen. Each callback sets a result code, then
 * finishes.
 */
package jp.co.prirevia.join.presentation.group.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.group.presentation.GroupSelectionViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme

class GroupSelectionActivity : BaseActivity() {
    /**
     * Must be injected before onCreate reads it, or lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: GroupSelectionViewModelFactory

    val close: () -> Unit = {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    val onGroupSelected: (String) -> Unit = { groupId ->
        val data = Intent().let {
            // putExtra returns the same Intent, so data is the intent carrying "group_id".
            it.putExtra("group_id", groupId)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewModelProvider(this, viewModelFactory).get(GroupSelectionViewModel::class.java)

        setContent {
            JoinTheme { GroupSelectionScreen(onGroupSelected, close) }
        }
    }

    companion object
}
