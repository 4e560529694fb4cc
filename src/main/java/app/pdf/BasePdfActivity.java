/*
 * Base activity that shows a PDF file and reports problems in dialogs. onCreate sets the subclass
 * layout, lets the subclass build its views and then finds the PDF view; openPdf loads file into
 * it with this activity as load and error listener, so a load error leads to an error dialog whose
 * OK button backs out, and a completed load calls onRetry.
 */
package app.pdf;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.BaseActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public abstract class BasePdfActivity extends BaseActivity implements OnLoadCompleteListener, OnErrorListener {
    /**
     * The dialog currently shown; showDialog dismisses it before replacing it, so only the newest
     * dialog stays on screen.
     */
    public AlertDialog dialog;
    public String fileName;
    public File file;
    public PDFView pdfView;

    public final void showErrorDialog(int titleId, int messageId) {
        showDialog(titleId, messageId, Integer.valueOf(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                BasePdfActivity.this.onBackPressed();
            }
        }, null, null);
    }

    public final void showDialog(int titleId, int messageId, Integer positiveButtonTextResource, DialogInterface.OnClickListener positiveButtonClickListener, Integer negativeButtonTextResource, DialogInterface.OnClickListener negativeButtonClickListener) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        // Not cancelable, so the dialog closes only through a button; a null button text leaves
        // that button off.
        builder.setCancelable(false);
        if (positiveButtonTextResource != null) {
            builder.setPositiveButton(positiveButtonTextResource.intValue(), positiveButtonClickListener);
        }
        if (negativeButtonTextResource != null) {
            builder.setNegativeButton(negativeButtonTextResource.intValue(), negativeButtonClickListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        this.dialog = dialog;
    }

    public void onRetry() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews runs before pdfView is assigned, so on first creation pdfView is still null
        // inside initViews, and the layout from getLayoutId must contain R.id.pdf_viewer.
        initViews();
        this.pdfView = (PDFView) findViewById(R.id.pdf_viewer);
    }

    public final void openPdf() {
        // A null file does nothing; a file that does not exist shows the not-found dialog instead
        // of loading.
        if (this.file != null) {
            if (this.file.exists()) {
                // 0 is View.VISIBLE.
                this.pdfView.setVisibility(0);
                PDFView.Configurator config = this.pdfView.fromFile(this.file);
                // This activity receives the viewer's callbacks.
                config.onLoad(this);
                config.onError(this);
                if (this.fileName != null) {
                    // fileName is passed to the viewer as the document password when set.
                    config.password(this.fileName);
                }
                config.load();
                return;
            }
            showErrorDialog(R.string.file_not_found, R.string.selected_file_could_not_be_found);
        }
    }

    public final void showDisplayError() {
        showErrorDialog(R.string.display_error, R.string.pdf_file_could_not_be_displayed);
    }

    @Override
    public final void loadComplete(int pageCount) {
        // The viewer reports a loaded document to onRetry(), which does nothing unless a subclass
        // overrides it.
        onRetry();
    }

    @Override
    public final void onError(Throwable t) {
        showDisplayError();
    }

    public abstract void initViews();

    public abstract int getLayoutId();
}
