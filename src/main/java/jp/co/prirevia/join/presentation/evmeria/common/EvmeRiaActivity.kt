/*
 * Hosts the case screens in one activity. A caller builds the intent with newIntent or start,
 * passing a case id and a start path. onCreate turns that path into a CaseScreen and passes it to
 * EvmeRiaHolderScreen, along with the injected view-model factories and two callbacks. The
 * factories are lateinit fields, so they must be set before onCreate reads them, or that read
 * throws. The callbacks let the composed screens either send a back press through the dispatcher
 * or finish the activity.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import app.evmeria.addupdatestep.AddUpdateStepViewModelFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.evmeria.caseaccess.CaseAccessViewModelFactory
import caseinfo2.CaseInfoUpdateViewModelFactory
import app.prileto.EvmeRiaViewModelFactory
import viewmodel.eventsort.EventSortViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.evmeria.addprotocol.AddProtocolViewModelFactory
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferCaseViewModelFactory
import jp.co.prirevia.join.theme.JoinTheme

class EvmeRiaActivity : BaseActivity() {

    companion object {
        /**
         * Puts the same two extras as start does. The "start_destination" key must match the one
         * onCreate reads.
         */
        fun newIntent(
            context: Context,
            caseId: String,
            startDestination: String = CaseScreen.DETAILS.path
        ): Intent =
            Intent(context, EvmeRiaActivity::class.java).apply {
                putExtra("case_id", caseId)
                putExtra("start_destination", startDestination)
            }

        /**
         * Sets the same extras as newIntent but launches at once, defaulting to the details
         * screen.
         */
        fun start(context: Context, caseId: String, startDestination: String = CaseScreen.DETAILS.path) {
            val intent = Intent(context, EvmeRiaActivity::class.java)
                .putExtra("case_id", caseId)
                .putExtra("start_destination", startDestination)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var addUpdateStepViewModelFactory: AddUpdateStepViewModelFactory

    @Inject
    lateinit var shareTransferCaseViewModelFactory: ShareTransferCaseViewModelFactory

    @Inject
    lateinit var sortFilterEventViewModelFactory: EventSortViewModelFactory

    @Inject
    lateinit var caseAccessViewModelFactory: CaseAccessViewModelFactory

    @Inject
    lateinit var evmeRiaViewModelFactory: EvmeRiaViewModelFactory

    @Inject
    lateinit var addProtocolViewModelFactory: AddProtocolViewModelFactory

    @Inject
    lateinit var caseInfoUpdateViewModelFactory: CaseInfoUpdateViewModelFactory

    /**
     * Sends back presses through onBackPressedDispatcher, so registered callbacks see the press
     * before the activity's default back handling.
     */
    val handleBackPressThroughDispatcher: () -> Unit = {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Ends the whole activity, whatever screen is showing.
     */
    val close: () -> Unit = {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the factory, so the view model is scoped to this activity and survives
        // configuration changes.
        val evmeRiaViewModel =
            ViewModelProvider(this, evmeRiaViewModelFactory).get(
                EvmeRiaViewModel::class.java
            )
        setContent {
            JoinTheme {
                // The !! throws if the extra is absent. newIntent and start both always set it, so
                // any other intent aimed here must set it too. An unknown path still opens DETAILS
                // through fromPath.
                val destination = intent.getStringExtra("start_destination")!!
                val screen = CaseScreen.fromPath(destination)

                EvmeRiaHolderScreen(
                    startDestination = screen,
                    addProtocolViewModelFactory = addProtocolViewModelFactory,
                    caseInfoUpdateViewModelFactory = caseInfoUpdateViewModelFactory,
                    addUpdateStepViewModelFactory = addUpdateStepViewModelFactory,
                    shareTransferCaseViewModelFactory = shareTransferCaseViewModelFactory,
                    sortFilterEventViewModelFactory = sortFilterEventViewModelFactory,
                    caseAccessViewModelFactory = caseAccessViewModelFactory,
                    handleBackPressThroughDispatcher = handleBackPressThroughDispatcher,
                    close = close
                )
            }
        }
    }
}
