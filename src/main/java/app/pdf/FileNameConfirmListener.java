/*
 * Dialog button listener that copies the entered text into the activity's fileName, which openPdf
 * passes as the PDF password, then calls openPdf to load the file again.
 */
package app.pdf;

import android.content.DialogInterface;
import android.widget.EditText;

public final class FileNameConfirmListener implements DialogInterface.OnClickListener {
    public final BasePdfActivity activity;
    public final EditText fileNameInput;

    public FileNameConfirmListener(BasePdfActivity basePdfActivity, EditText editText) {
        this.activity = basePdfActivity;
        this.fileNameInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.fileName = this.fileNameInput.getText().toString();
        this.activity.openPdf();
    }
}
