/*
 * Hosts the DICOM browser Compose screen and turns a chosen study into either a chat share or a
 * returned result. onCreate builds the list view model from the injected factory, then hands it
 * and the details factory to DicomBrowserScreen along with finish and shareDicom callbacks.
 * shareDicom packs the study and tenant identifiers into extras, and the can-send flag on the
 * launching intent decides between opening ShareToChatActivity and returning RESULT_OK.
 */
package jp.co.prirevia.join.presentation.dicom.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import dicom2.DicomDetailsViewModelFactory
import app.di.root.DicomListViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.dicom.browser.list.DicomListViewModel
import jp.co.prirevia.join.presentation.sharing.ShareToChatActivity
import jp.co.prirevia.join.theme.JoinTheme

class DicomBrowserActivity : BaseActivity() {
    companion object IntentFactory {
        private const val INTENT_ARG_CAN_SEND_DICOM_TO_CHAT = "can_send_dicom_to_chat"
        private const val INTENT_ARG_DICOM_IDENTIFIER = "dicom_identifier"
        private const val INTENT_ARG_TENANT_IDENTIFIER = "tenant_identifier"

        /**
         * Intents built here always set the can-send flag to true, so a browser opened this way
         * shares to chat instead of returning a result.
         */
        fun createIntent(context: Context, identifier: String, tenantId: String): Intent {
            return Intent(context, DicomBrowserActivity::class.java).apply {
                putExtra(INTENT_ARG_CAN_SEND_DICOM_TO_CHAT, true)
                putExtra(INTENT_ARG_DICOM_IDENTIFIER, identifier)
                putExtra(INTENT_ARG_TENANT_IDENTIFIER, tenantId)
            }
        }
    }

    @Inject
    internal lateinit var dicomListVewModelFactory: DicomListViewModelFactory

    @Inject
    internal lateinit var dicomDetailsViewModelFactory: DicomDetailsViewModelFactory

    lateinit var dicomListViewModel: DicomListViewModel

    /**
     * Registered as a property initializer because the result API needs registration before the
     * activity is started; on RESULT_OK any returned intent is started and the browser closes,
     * while other codes leave it open.
     */
    val shareToChatLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { startActivity(it) }
                finish()
            }
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same list view model survives configuration changes.
        dicomListViewModel = ViewModelProvider(this, dicomListVewModelFactory)
            .get(DicomListViewModel::class.java)

        setContent {
            JoinTheme {
                DicomBrowserScreen(
                    dicomListViewModel,
                    dicomDetailsViewModelFactory,
                    finish = {
                        finish()
                    },
                    shareDicom = { dicom ->
                        val returnIntent = Intent().apply {
                            putExtra(INTENT_ARG_DICOM_IDENTIFIER, dicom.studyId)
                            putExtra(INTENT_ARG_TENANT_IDENTIFIER, dicom.tenantId)
                        }
                        if (intent.getBooleanExtra(INTENT_ARG_CAN_SEND_DICOM_TO_CHAT, false)) {
                            // The study and tenant identifiers are copied onto the
                            // ShareToChatActivity intent, with ARG_SET_RESULT_ONLY set to true.
                            val extras = returnIntent.extras
                            if (extras != null) {
                                shareToChatLauncher.launch(
                                    Intent(this@DicomBrowserActivity, ShareToChatActivity::class.java)
                                        .putExtras(extras)
                                        .putExtra("ARG_SET_RESULT_ONLY", true))
                            }
                        } else {
                            // When the flag is missing, for example because the caller never set
                            // it, the identifiers go back to the caller as the activity result.
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }
                )
            }
        }
    }
}
