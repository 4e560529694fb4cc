// Stand-in for camera-core's old VideoCapture use case (camera-core 1.0's restricted API, which no
// registry serves any more): the members the camera screen calls, handing on to camera-video's
// VideoCapture and Recorder. The use case to bind is `useCase`; a recording goes into the given file
// and its end comes back as the old OnVideoSavedCallback.
package androidx.camera.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoRecordEvent;

import java.io.File;
import java.util.concurrent.Executor;

public final class VideoCapture {
    public final androidx.camera.video.VideoCapture<Recorder> useCase;
    private Recording recording;

    VideoCapture(androidx.camera.video.VideoCapture<Recorder> useCase) {
        this.useCase = useCase;
    }

    public void setTargetRotation(int rotation) {
        useCase.setTargetRotation(rotation);
    }

    /** Starts recording video and audio into file; the callback hears once, when it ends. */
    @SuppressLint("MissingPermission")
    public void startRecording(Context context, File file, Executor executor, OnVideoSavedCallback callback) {
        recording = useCase.getOutput()
                .prepareRecording(context, new FileOutputOptions.Builder(file).build())
                .withAudioEnabled()
                .start(executor, event -> {
                    if (!(event instanceof VideoRecordEvent.Finalize)) return;
                    VideoRecordEvent.Finalize end = (VideoRecordEvent.Finalize) event;
                    if (end.hasError() && end.getError() != VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE) {
                        String message = end.getCause() != null ? String.valueOf(end.getCause().getMessage()) : "error " + end.getError();
                        callback.onError(end.getError(), message, end.getCause());
                    } else {
                        callback.onVideoSaved(new OutputFileResults(end.getOutputResults().getOutputUri()));
                    }
                });
    }

    public void stopRecording() {
        if (recording != null) {
            recording.stop();
            recording = null;
        }
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int rotation = -1;
        private int aspectRatio = AspectRatio.RATIO_DEFAULT;

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public VideoCapture build() {
            Recorder recorder = new Recorder.Builder().setAspectRatio(aspectRatio).build();
            androidx.camera.video.VideoCapture.Builder<Recorder> builder = new androidx.camera.video.VideoCapture.Builder<>(recorder);
            if (rotation >= 0) builder.setTargetRotation(rotation);
            return new VideoCapture(builder.build());
        }
    }
}
