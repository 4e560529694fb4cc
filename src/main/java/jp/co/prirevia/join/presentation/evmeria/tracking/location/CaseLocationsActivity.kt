/*
 * Hosts the case locations screen: on creation it gets a CaseLocationsViewModel from the injected
 * factory, then shows the Compose screen inside JoinTheme, whose close callback finishes the
 * activity.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme

class CaseLocationsActivity : BaseActivity() {

    /**
     * Lateinit, so it must be injected before onCreate reads it.
     */
    @Inject
    lateinit var caseLocationsViewModelFactory: CaseLocationsViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one instance across configuration changes.
        val viewModel = ViewModelProvider(this,caseLocationsViewModelFactory)
            .get(CaseLocationsViewModel::class.java)

        setContent {
            JoinTheme {
                CaseLocationsScreen { finish() }
            }
        }
    }

    companion object {

    }
}
