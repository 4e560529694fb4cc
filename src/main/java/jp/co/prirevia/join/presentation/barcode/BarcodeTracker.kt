/*
 * Adapts the vision library's per-barcode tracking to a single callback. A MultiProcessor asks
 * BarcodeTrackerFactory for a tracker for each new barcode. Each tracker passes the barcode to the
 * hosting Listener as soon as it first appears.
 */
package jp.co.prirevia.join.presentation.barcode

import android.content.Context
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker

class BarcodeTracker(context: Context) : Tracker<Barcode>() {

    private val listener: Listener

    /**
     * Construction fails with a RuntimeException unless the given context implements Listener, so
     * the host must implement it before scanning starts.
     */
    init {
        if (context is Listener) {
            listener = context
        } else
            throw RuntimeException("Hosting activity must implement BarcodeTracker.Listener")
    }

    /**
     * Reports only the first sighting of each tracked item; later updates to the same barcode are
     * not forwarded.
     */
    override fun onNewItem(id: Int, item: Barcode) {
        listener.onBarcodeDetected(item)
    }

    interface Listener {
        fun onBarcodeDetected(barcode: Barcode)
    }

    /**
     * Gives every tracker the same context, so all detections reach one listener.
     */
    internal class BarcodeTrackerFactory(val context: Context) : MultiProcessor.Factory<Barcode> {
        override fun create(barcode: Barcode): Tracker<Barcode> {
            return BarcodeTracker(context)
        }
    }
}
