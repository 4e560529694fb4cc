/*
 * Callbacks for a transcode: start, progress as a double, finish and error.
 */
package app.transcode;

public interface TranscodeListener {
    void onError(Throwable error);

    void onFinish();

    void onProgress(double progress);

    void onStart();
}
