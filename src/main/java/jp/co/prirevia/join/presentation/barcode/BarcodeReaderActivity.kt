/*
 * Hosts a full-screen camera preview that scans barcodes and returns the first one found to the
 * caller. onCreate wires a barcode detector to a MultiProcessor, which builds a BarcodeTracker for
 * each barcode. It builds the camera source only if the detector can run, and otherwise finishes
 * at once. onResume starts the preview, and onPause and onDestroy stop and release it. When a
 * tracker reports a barcode through onBarcodeDetected, its display value goes back as an OK result
 * and the activity closes.
 */
package jp.co.prirevia.join.presentation.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.databinding.BarcodeScannerBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.barcode.Barcode
import android.widget.Toast
import java.io.IOException
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class BarcodeReaderActivity :
    BaseActivity(),
    BarcodeTracker.Listener {

    @Inject
    lateinit var logger: Logger
    private lateinit var binding: BarcodeScannerBinding
    /**
     * Stays null if the detector was not operational in onCreate, or after a failed start in
     * onResume, so later resumes skip starting the camera.
     */
    private var cameraSource: CameraSource? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_barcode_reader
        )

        setHomeButtonEnabled(true)
        setActionBarSubtitle(R.string.scan_qr_code)

        val context = applicationContext
        val detector = BarcodeDetector.Builder(context).build()
        // Hand every detected barcode to a BarcodeTracker that reports back to this activity
        val processor = MultiProcessor.Builder(BarcodeTracker.BarcodeTrackerFactory(this)).build()
        // The detector releases its previous processor before the new one replaces it.
        detector.setProcessor(processor)

        // An unusable detector ends the activity with a toast, leaving cameraSource null and no
        // result set.
        if (!detector.isOperational) {
            val errorMessage = getString(R.string.unkown_error)
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            // Record the failure in the crash log
            FirebaseCrashlytics.getInstance().log("Barcode reader not supported.")
            finish()
        } else {
            // Uses the back camera with autofocus at 15 fps; the preview size is a request, and
            // the library may pick the closest size the camera supports.
            cameraSource = CameraSource.Builder(applicationContext, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1024, 780)
                .setAutoFocusEnabled(true)
                .setRequestedFps(15.0f)
                .build()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.preview.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here and starting again in onResume keeps the camera free while the activity is
        // in the background.
        binding.preview.stop()
    }

    override fun onResume() {
        super.onResume()
        // A Play services problem only shows the resolution dialog; the camera start below is
        // still attempted.
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        if (code != ConnectionResult.SUCCESS) {
            val dlg =
                GoogleApiAvailability.getInstance().getErrorDialog(
                    this,
                    code,
                    RC_HANDLE_GMS,
                    null
                )
            dlg?.show()
        }

        cameraSource?.let {
            try {
                // The preview view throws IOException if the camera cannot be opened.
                binding.preview.start(cameraSource)
            } catch (e: IOException) {
                logger.error(TAG, "Unable to start camera source.", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                // Releases the source and drops the reference, so no later onResume retries with a
                // broken source.
                it.release()
                cameraSource = null
            }
        }
    }

    /**
     * Finishing on the first detection means any further detections have no effect on the result
     * already set.
     */
    override fun onBarcodeDetected(barcode: Barcode) {
        val result = Intent()
        // The caller reads the barcode's value from the result Intent under RESULT_READ_BARCODE.
        result.putExtra(RESULT_READ_BARCODE, barcode.displayValue)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        private const val TAG = "BarcodeCaptureActivity"
        const val RESULT_READ_BARCODE = "RESULT_READ_BARCODE"

        /**
         * Request code handed to the Play services error dialog.
         */
        private const val RC_HANDLE_GMS = 9001
    }
}
