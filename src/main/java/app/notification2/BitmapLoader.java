/*
 * Background task that obtains a bitmap by blocking on a Glide FutureTarget and stores it as the
 * task result.
 */
package app.notification2;

import android.graphics.Bitmap;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;

import com.bumptech.glide.request.FutureTarget;

public final class BitmapLoader implements BackgroundTask<Bitmap> {

    public final FutureTarget<Bitmap> supplier;

    public BitmapLoader(FutureTarget<Bitmap> supplier) {
        this.supplier = supplier;
    }

    @Override
    public final void execute(TaskProgress<Bitmap> taskProgress) throws Exception {

        // Blocks until the load finishes. A failed or interrupted load throws, and execute passes
        // that up instead of setting a result.
        taskProgress.result = supplier.get();

    }

}
