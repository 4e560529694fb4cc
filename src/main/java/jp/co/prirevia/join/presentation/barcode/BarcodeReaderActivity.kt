package jp.co.prirevia.join.presentation.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import cf.k_2
import app.databinding.BarcodeScannerBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.vision.zzk
import com.google.android.gms.vision.barcode.Barcode
import app.ui.util.showToast
import java.io.IOException
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import md.e_2
import logging.Logger
import tb.c_2
import ye.d_2
import yc.x2_2

class BarcodeReaderActivity :
    BaseActivity(),
    BarcodeTracker.Listener {

    @Inject
    lateinit var logger: Logger
    private lateinit var binding: BarcodeScannerBinding
    private var cameraSource: md.a_2? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_barcode_reader
        )

        setHomeButtonEnabled(true)
        setActionBarSubtitleRes(R.string.scan_qr_code)

        val context = applicationContext
        val detector = nd.a_2(x2_2(context, zzk()))
        // Hand every detected barcode to a BarcodeTracker that reports back to this activity
        val processor = e_2<Barcode>()
        processor.a = BarcodeTracker.BarcodeTrackerFactory(this)
        // Under the lock on detector.a, the previous value of detector.b is released before the
        // new processor replaces it.
        synchronized(detector.a) {
            detector.b?.release()
            detector.b = processor
        }

        // On failure the activity closes without building a camera source, so cameraSource stays
        // null and onResume never starts the preview.
        if (!detector.c.a()) {
            val errorMessage = getString(R.string.unkown_error)
            showToast(this, errorMessage)
            // Record the failure in the crash log
            val crashlyticsCore = d_2.a().a
            val elapsed = System.currentTimeMillis() - crashlyticsCore.d
            val controller = crashlyticsCore.g
            controller.f.c(k_2(controller, elapsed, "Barcode reader not supported."))
            finish()
        } else {
            val builder = md.a_2.a_3(applicationContext, detector)
            val source = builder.b
            source.d = 0
            source.h = 1024
            source.i = 780
            source.j = true
            source.g = 15.0f
            source.m = source.b_2(builder.a)
            cameraSource = source
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the stop in onPause and the start in onResume.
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
        binding.preview.stop()
    }

    override fun onResume() {
        super.onResume()
        val code = c_2.d.d(applicationContext)
        // A non-success status shows a dialog only when one is returned. The camera start below is
        // still attempted either way.
        if (code != ConnectionResult.SUCCESS) {
            val dlg =
                c_2.d.c(
                    this,
                    code,
                    RC_HANDLE_GMS,
                    null
                )
            dlg?.show()
        }

        // This is null when the check in onCreate failed or an earlier start threw, and then
        // nothing is started.
        cameraSource?.let {
            try {
                binding.preview.start(cameraSource)
            } catch (e: IOException) {
                logger.error(TAG, "Unable to start camera source.", e)
                d_2.a().b(e)
                // Clearing the field makes every later onResume skip the start instead of
                // retrying.
                it.a()
                cameraSource = null
            }
        }
    }

    override fun onBarcodeDetected(barcode: Barcode) {
        val result = Intent()
        // The caller reads the barcode's c value from the result Intent under RESULT_READ_BARCODE.
        result.putExtra(RESULT_READ_BARCODE, barcode.c)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        private const val TAG = "BarcodeCaptureActivity"
        const val RESULT_READ_BARCODE = "RESULT_READ_BARCODE"

        private const val RC_HANDLE_GMS = 9001
    }
}
