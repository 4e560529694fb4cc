/*
 * Hosts the DICOM viewer screen. start() launches it with study and tenant ids as extras. onCreate
 * builds the view model through the injected factory and sets the themed content. Focus changes
 * switch the window between full and default screen brightness.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.dicom.DicomViewerViewModelFactory
import jp.co.prirevia.join.presentation.BaseActivity
import javax.inject.Inject

class DicomViewerActivity : BaseActivity() {

    /**
     * This must be assigned before onCreate reaches the ViewModelProvider call, because reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dicomViewerViewModelFactory: DicomViewerViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentUrl = intent?.getStringExtra(EXTRA_DICOM_URL)
        if (intentUrl != null) {
            // Orientation is locked only when the launching intent carries the URL extra;
            // otherwise the default orientation behaviour is kept.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }

        val viewModel = ViewModelProvider(this, dicomViewerViewModelFactory).get(DicomViewerViewModel::class.java)

        setContent(content = DicomViewerComposableSingletons.DicomViewerActivityKt.themedContent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Full brightness while focused, system default otherwise
        val currentBrightness = window?.attributes?.apply {
            screenBrightness =
                if (hasFocus) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        // The edited attributes are assigned back because changing the LayoutParams in place does
        // not apply them. When window is null, both steps do nothing.
        window?.attributes = currentBrightness
    }

    companion object {
        private const val EXTRA_DICOM_URL = "extra_dicom_url"
        private const val EXTRA_DICOM_STUDY_ID = "extra_dicom_study_id"
        private const val EXTRA_TENANT_ID = "extra_tenant_id"
        fun start(
            context: Context,
            dicomStudyId: String,
            tenantId: String,
        ) {
            val intent =
                Intent(context, DicomViewerActivity::class.java)
                    .putExtra(EXTRA_DICOM_STUDY_ID, dicomStudyId)
                    .putExtra(EXTRA_TENANT_ID, tenantId)
            context.startActivity(intent)
        }
    }
}
