/*
 * Shows the EEG browser as Compose content. onCreate builds the list view model from the injected
 * factory and passes it to EegBrowserScreen under JoinTheme. The CyroLor factory and a finish
 * callback go along with it. Both lateinit factories must be injected before onCreate reads them,
 * or access throws.
 */
package jp.co.prirevia.join.presentation.eeg.browser

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.eeg2.EegListViewModelFactory
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.eeg.browser.list.EegListViewModel
import jp.co.prirevia.join.theme.JoinTheme
import javax.inject.Inject
import cyrolor.CyroLorViewModelFactory

class EegBrowserActivity : BaseActivity() {

    @Inject
    lateinit var eegListViewModelFactory: EegListViewModelFactory

    @Inject
    lateinit var cyroLorViewModelFactory: CyroLorViewModelFactory

    private lateinit var eegListViewModel: EegListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A ViewModelProvider scoped to this activity returns the same EegListViewModel across
        // configuration changes.
        eegListViewModel = ViewModelProvider(this, eegListViewModelFactory).get(EegListViewModel::class.java)

        setContent {
            JoinTheme {
                EegBrowserScreen(
                    eegListViewModel = eegListViewModel,
                    cyroLorViewModelFactory = cyroLorViewModelFactory,
                    finish = { finish() },
                )
            }
        }
    }

    companion object
}
