/*
 * Dialog button listener that ends the viewer activity through finish(), ignoring which button
 * index was pressed.
 */
package app.pdf;

import android.content.DialogInterface;

import jp.co.prirevia.join.presentation.media.PdfViewerActivity;

public final class PdfFinishClickListener implements DialogInterface.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfFinishClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
