/*
 * Dialog button listener that sends the press on to the activity's onBackPressed, the same action
 * as the OK button built in showErrorDialog.
 */
package app.pdf;

import android.content.DialogInterface;

public final class BackPressClickListener implements DialogInterface.OnClickListener {
    public final BasePdfActivity activity;

    public BackPressClickListener(BasePdfActivity basePdfActivity) {
        this.activity = basePdfActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onBackPressed();
    }
}
