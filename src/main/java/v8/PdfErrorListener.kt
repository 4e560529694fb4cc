package v8

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener

/**
 * The user manual's PDF could not be read: the view lets go of the document it was loading.
 */
class PdfErrorListener(private val view: PDFView) : OnErrorListener {
    override fun onError(t: Throwable?) {
        view.recycle()
    }
}
