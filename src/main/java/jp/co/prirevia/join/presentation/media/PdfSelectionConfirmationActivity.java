/*
 * Previews a chosen PDF so the user can confirm it, then returns the choice to the caller as an
 * activity result. The path arrives in the "pdf_file_path" extra and is checked before the base
 * class does any setup; the file is then opened through BasePdfActivity. Send returns RESULT_OK
 * with the path and the original file name, while home and back return RESULT_CANCELED with the
 * path alone. The send item starts disabled and is enabled only when onRetry is called.
 */
package jp.co.prirevia.join.presentation.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.pdf.BasePdfActivity;

import java.io.File;

import jp.co.prirevia.join.R;

public final class PdfSelectionConfirmationActivity extends BasePdfActivity {

    public MenuItem sendMenuItem;
    @Override public final void initViews() {}

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate, so a missing path throws before the base activity builds
        // anything.
        if (getPdfFilePath() == null) {
            throw new IllegalArgumentException("PDF file path can not be null.");
        }
        super.onCreate(savedInstanceState);

        setHomeButtonEnabled(true);
        setActionBarSubtitle(R.string.confirm);

        // The inherited file field is assigned just before openPdf is called.
        this.file = new File(getPdfFilePath());
        openPdf();
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send, menu);
        this.sendMenuItem = menu.findItem(R.id.action_send);
        // Stays disabled until onRetry enables it, so the PDF cannot be sent before that callback.
        this.sendMenuItem.setEnabled(false);
        return true;
    }

    @Override public final int getLayoutId() {
        return R.layout.activity_pdf_selection_confirmation;
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                final Intent intent = new Intent();
                // The path is returned even on cancel, so the caller can tell which file was
                // declined.
                intent.putExtra("pdf_file_path", getPdfFilePath());
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.action_send:
                handled = true;
                // original_file_name is copied unchanged from the starting intent, and it is null
                // if that intent lacked it.
                final Intent data = new Intent().putExtra("original_file_name",
                        getIntent().getStringExtra("original_file_name"))
                                         .putExtra("pdf_file_path", getPdfFilePath());
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                // Other items are reported as unhandled without consulting the base class.
                handled = false;
        }
        return handled;
    }

    @Override public final void onBackPressed() {
        // Gives the same cancel result as the home button. It is set before super.onBackPressed
        // finishes the activity.
        final Intent intent = new Intent();
        intent.putExtra("pdf_file_path", getPdfFilePath());
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override public final void onRetry() {
        this.sendMenuItem.setEnabled(true);
    }

    public final String getPdfFilePath() {
        return getIntent().getStringExtra("pdf_file_path");
    }
}
