package jp.co.prirevia.join.presentation.barcode

import android.content.Context
import com.google.android.gms.vision.barcode.Barcode
import md.e_2
import md.f_2

class BarcodeTracker(context: Context) : f_2<Barcode>() {

    private val listener: Listener

    init {
        // The context must implement Listener, otherwise construction throws. So the factory must
        // be given such a context.
        if (context is Listener) {
            listener = context
        } else
            throw RuntimeException("Hosting activity must implement BarcodeTracker.Listener")
    }

    override fun a(item: Barcode) {
        listener.onBarcodeDetected(item)
    }

    interface Listener {
        fun onBarcodeDetected(barcode: Barcode)
    }

    internal class BarcodeTrackerFactory(val context: Context) : e_2.a_2<Barcode> {
        /**
         * A new tracker is built for every call, and all of them report to the same context.
         */
        override fun a(barcode: Barcode): f_2<Barcode> {
            return BarcodeTracker(context)
        }
    }
}
