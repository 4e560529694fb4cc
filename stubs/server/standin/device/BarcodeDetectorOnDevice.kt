// Stand-in for the device's barcode detector (Play services' Vision module, not rebuilt): under Robolectric the
// module's native detector can't be loaded, so BarcodeDetector says it is not operational and the QR code reader
// closes at once. This Robolectric shadow of Vision's BarcodeDetector, named in robolectric.properties, is
// operational and reads a QR code from each camera frame's luminance (its grayscale image data) with ZXing's
// QR code reader; a frame with no readable code gives no barcode, as the detector gives none.
package standin.device

import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = BarcodeDetector::class, isInAndroidSdk = false)
class BarcodeDetectorOnDevice {

    @Implementation
    fun isOperational(): Boolean = true

    @Implementation
    fun detect(frame: Frame): SparseArray<Barcode> {
        val barcodes = SparseArray<Barcode>()
        val width = frame.metadata.width
        val height = frame.metadata.height
        val buffer = frame.grayscaleImageData
        val luminance = ByteArray(width * height).also { buffer.duplicate().apply { rewind() }.get(it) }
        val source = PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
        try {
            val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
            barcodes.put(0, Barcode().apply {
                format = Barcode.QR_CODE
                valueFormat = Barcode.TEXT
                rawValue = result.text
                displayValue = result.text
            })
        } catch (e: ReaderException) {
            // no QR code in this frame
        }
        return barcodes
    }

    @Implementation
    fun release() {
    }
}
