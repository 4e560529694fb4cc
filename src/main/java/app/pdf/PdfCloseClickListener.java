/*
 * Dialog button listener that makes the viewer activity load its PDF again through loadPdf,
 * whichever button index fired it.
 */
package app.pdf;

import android.content.DialogInterface;

import jp.co.prirevia.join.presentation.media.PdfViewerActivity;

public final class PdfCloseClickListener implements DialogInterface.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfCloseClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.loadPdf();
    }
}
