/*
 * Downloads the PDF described by a PdfPack from the intent and shows it once the file is
 * available. loadPdf parses the pack's URL and keeps a FileLoadLiveData in a LoadCancelViewModel,
 * so the download state survives recreation of the activity; this activity observes that LiveData.
 * onChanged maps each FileLoad status to the UI: a progress bar while pending, opening the file on
 * success, and a try-again/cancel dialog on failure. A later call to loadPdf, once the view model
 * exists, restarts the load only when there is no result yet or the last attempt failed.
 */
package jp.co.prirevia.join.presentation.media;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bootstrap.FileLoadLiveData;
import app.bootstrap.LoadCancelViewModel;
import app.pdf.BasePdfActivity;
import app.pdf.PdfCloseClickListener;
import app.pdf.PdfFinishClickListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.infrastructure.service.file.FileLoad;
import jp.co.prirevia.join.presentation.chat.room.media.PdfPack;

public final class PdfViewerActivity extends BasePdfActivity implements Observer<FileLoad> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set once the PDF has been opened, so any further SUCCEEDED value is ignored.
     */
    public boolean fileLoaded;
    public LoadCancelViewModel viewModel;
    public PdfPack pdfPack;
    public ProgressBar progressBar;

    @Override public final void initViews() {}

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate; loadPdf later reads the same extra.
        if (getIntent().getParcelableExtra("pdf_pack") == null) {
            throw new IllegalArgumentException("Pdf pack not available in the intent.");
        }
        super.onCreate(savedInstanceState);
        this.progressBar = findViewById(R.id.progress_bar);
        // progressBar must already be found, because loadPdf makes it visible first.
        loadPdf();
        setHomeButtonEnabled(true);
        // pdfPack is assigned inside loadPdf before the URL is parsed, so it is set here even when
        // the URL was malformed.
        setActionBarSubtitle(this.pdfPack.fileName);
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        if (item.getItemId() == android.R.id.home) {
            handled = true;
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override public final void onChanged(FileLoad fileLoad) {
        if (fileLoad != null) {
            switch (fileLoad.status) {
                case SUCCEEDED:
                    if (!this.fileLoaded) {
                        this.progressBar.setVisibility(View.GONE);
                        final File file = fileLoad.file;
                        // A successful load that carries no file is shown as a display error.
                        if (file == null) {
                            super.showDisplayError();
                        } else {
                            this.fileLoaded = true;
                            this.file = file;
                            super.openPdf();
                        }
                    }
                    break;
                case FAILED:
                    this.progressBar.setVisibility(View.GONE);
                    // Both buttons get listeners built around this activity, one for try again and
                    // one for cancel.
                    super.showDialog(R.string.download_failed, R.string.download_attempt_failed,
                            R.string.try_again, new PdfCloseClickListener(this),
                            android.R.string.cancel, new PdfFinishClickListener(this));
                    break;
                default:
                    // Any other status, such as a load still running, shows the progress bar.
                    this.progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override public final void onRetry() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override public final int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    public final void loadPdf() {
        this.progressBar.setVisibility(View.VISIBLE);
        URL url;
        // Assigned before parsing so the pack is available to onCreate even if this method returns
        // early.
        this.pdfPack = getIntent().getParcelableExtra("pdf_pack");
        try {
            url = new URL(this.pdfPack.pdfUrl);
        } catch (MalformedURLException e) {
            // An unparsable pdfUrl shows the display error and starts no download.
            showDisplayError();
            return;
        }
        // A null viewModel means this is the first call on this activity instance.
        // ViewModelProvider returns the same LoadCancelViewModel after a configuration change, so
        // an existing fileLoadLiveData is reused instead of starting another download.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(LoadCancelViewModel.class);
            final String identifier = this.pdfPack.identifier;
            FileLoadLiveData fileLoadLiveData = this.viewModel.fileLoadLiveData;
            if (fileLoadLiveData == null) {
                fileLoadLiveData = new FileLoadLiveData(identifier, url);
                this.viewModel.fileLoadLiveData = fileLoadLiveData;
            }
            // When it becomes active, LiveData delivers its current value to a new observer. A
            // file that finished downloading before recreation is therefore opened at once.
            fileLoadLiveData.observe(this, this);
        } else {
            final FileLoadLiveData fileLoadLiveData = this.viewModel.fileLoadLiveData;
            // Download again only when nothing was loaded yet or the last attempt failed
            if (fileLoadLiveData != null && fileLoadLiveData.hasObservers()) {
                final FileLoad fileLoad = fileLoadLiveData.getValue();
                if (fileLoad == null || fileLoad.status == FileLoad.Status.FAILED) {
                    fileLoadLiveData.load();
                }
            }
        }
    }
}
