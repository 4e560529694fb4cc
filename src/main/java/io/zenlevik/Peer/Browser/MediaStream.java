package io.zenlevik.Peer.Browser;

import android.util.SparseArray;

import io.zenlevik.Peer.Peer;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * A MediaStream class, which is used for making a connection between peers.
 * <br>
 * <br>
 * A MediaStream provides access to the following Media input/output devices.<br>
 * <br>
 * <h2>Local Media Stream</h2>
 * <ul>
 * <li>Navigator#getUserMedia()
 * <li>Navigator#getDisplayMedia()
 * </ul>
 * <br>
 * Navigator#getUserMedia() and Navigator#getDisplayMedia() return a local 'media stream' that provides one or more 'tracks'.
 * <br>
 * <br>
 * The following code sample shows a way to get a media stream.
 * <pre class="prettyprint">
 * MediaStream msLocal = getUserMedia(mediaConstraints); <br>
 * </pre>
 * <br>
 * The following code sample shows how to add a MediaStream to a Canvas object.
 * <pre class="prettyprint">
 * // Add the Canvas objects to the UI.
 * canvas1 = new Canvas(this);
 * canvas2 = new Canvas(this);
 * LinearLayout videosLayout = (LinearLayout) findViewById(R.id.videosLayout);
 * videosLayout.addView(canvas1);
 * videosLayout.addView(canvas2);
 * canvas1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
 * canvas2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
 * // Add the MediaStream to Canvas objects.
 * msLocal.addVideoRenderer(canvas1 ,0);
 * msRemote.addVideoRenderer(canvas2 ,0);
 * </pre>
 */
public final class MediaStream
{
    public static final String TAG = "ZenleVikAndroid_" + MediaStream.class.getSimpleName();
    
    /**
     * volatile, so a new value is seen by every thread that reads it.
     */
    public volatile long nativeContext;
    /**
     * Maps each video track index to the canvases rendering it. removeVideoRenderer() drops an
     * index once its list is empty.
     */
    public final SparseArray<LinkedList<Canvas>> videoRenderers = new SparseArray<>();
    public Peer provider;
    public SurfaceTextureHelper textureHelper;
    public VideoCapturer videoCapturer;


    public MediaStream()
    {
    }


    //--- Public Methods ---
    
    /**
     * Adds a track to a MediaStream: This method is obsoleted.
     *
     * @param track An instance of type MediaStreamTrack that is added to a MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean addAudioTrack(AudioTrack track)
    {
        throw new RuntimeException("This method is obsoleted.");
    }

    /**
     * Adds a video renderer to a MediaStream.
     * This method also accepts null for Canvas.
     *
     * @param canvas A Canvas class.
     * @param mediaTrackIndex Index number of video tracks that may be included in MediaStream.
     */
    public void addVideoRenderer(Canvas canvas, int mediaTrackIndex)
    {
        // A null canvas, an index at or past the video track count, or a missing EGL base returns
        // silently, and nothing is recorded. With 2 tracks, index 2 returns here.
        if(canvas == null)
        {
            return;
        }

        if((getVideoTracks() <= mediaTrackIndex))
        {
            return;
        }

        // dispose() clears provider, so this method must not run after dispose().
        EglBase eglBase = provider.getEglBase();
        if(eglBase == null)
        {
            return;
        }

        // init() must come before startRendering(), which dereferences the renderer init()
        // creates. Adding the same canvas twice runs init() again and lists the canvas twice.
        canvas.init(eglBase.getEglBaseContext());

        // Add track to native MediaStream
        nativeAddVideoRenderer(canvas.startRendering(), mediaTrackIndex);

        // Add track to the list
        LinkedList<Canvas> renderers = videoRenderers.get(mediaTrackIndex);
        if(renderers == null)
        {
            renderers = new LinkedList<>();
            videoRenderers.append(mediaTrackIndex, renderers);
        }
        renderers.add(canvas);
    }

    /**
     * Adds a track to a MediaStream: This method is obsoleted.
     * @param track An instance of type MediaStreamTrack that is added to a MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean addVideoTrack(VideoTrack track)
    {
        throw new RuntimeException("This method is obsoleted.");
    }

    /**
     * Frees the media resources used by the MediaStream to which it belongs.
     */
    public void close()
    {
        dispose();
    }

    /**
     * Releases resources of MediaStream.
     */
    public void dispose()
    {
        // Remove all video renderers
        Canvas canvas = null;
        int mediaTrackIndex = 0;
        VideoSink videoSink = null;
        // Within each canvas the native sink is removed before the canvas is disposed, so the
        // native side stops sending before the renderer is released. canvas.dispose() does not
        // touch this map, so iterating over it here is stable.
        int trackNum = videoRenderers.size();
        for(int i = 0 ; i < trackNum ; i++)
        {
            mediaTrackIndex = videoRenderers.keyAt(i);
            LinkedList<Canvas> renderers = videoRenderers.get(mediaTrackIndex);
            if(renderers != null)
            {
                for(Canvas canvas1: renderers)
                {
                    canvas = canvas1;
                    if(canvas == null)
                    {
                        continue;
                    }

                    // Remove track
                    videoSink = canvas.getVideoSink();
                    if(videoSink != null)
                    {
                        nativeRemoveVideoRenderer(videoSink, mediaTrackIndex);
                    }

                    // Stop rendering video
                    canvas.stopRendering();

                    // Dispose Canvas
                    canvas.dispose();
                }
                renderers.clear();
            }
        }
        videoRenderers.clear();

        // Valiables for ScreenCapture
        if(videoCapturer != null)
        {
            // If stopCapture() is interrupted, the capturer is still disposed and cleared.
            try
            {
                videoCapturer.stopCapture();
            }
            catch(InterruptedException e)
            {
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        // The capturer is stopped and disposed before the texture helper is disposed.
        if(textureHelper != null)
        {
            textureHelper.dispose();
            textureHelper = null;
        }

        nativeClose();
        nativeDispose();

        // Cleared last. A later addVideoRenderer() would fail on provider.
        provider = null;
    }

    /**
     * @exclude
     */
    @Override
    public void finalize()
    {
        // close() may already have run. The Java side repeats cleanly, because the map is empty
        // and the capturer and helper are null by then.
        close();
        nativeFinalize();
        try
        {
            super.finalize();
        }
        catch(Throwable e)
        {
        }
    }

    /**
     * Returns the number of MediaStreamTracks for audio in a MediaStream.
     *
     * @return The number of tracks.
     */
    public int getAudioTracks()
    {
        return this.nativeGetAudioTracks();
    }

    /**
     * Get the enable attribute of an audio MediaStream track.
     *
     * @param mediaTrackIndex Index number of audio tracks that may be included in MediaStream.
     * @return true if the track is enabled; false is disabled.
     */
    public boolean getEnableAudioTrack(int mediaTrackIndex)
    {
        return nativeGetEnableAudioTrack(mediaTrackIndex);
    }

    /**
     * Get the enable attribute of a video MediaStream track.
     *
     * @param mediaTrackIndex Index number of video tracks that may be included in MediaStream.
     * @return true if the track is enabled; false is disabled.
     */
    public boolean getEnableVideoTrack(int mediaTrackIndex)
    {
        return nativeGetEnableVideoTrack(mediaTrackIndex);
    }

    /**
     * Returns the label of the MediaStream.
     *
     * @return the label
     */
    public String getLabel()
    {
        return this.nativeGetLabel();
    }

    /**
     * Returns the ID of the peer that originated the MediaStream.
     *
     * @return The id assigned to the peer.
     */
    public String getPeerId()
    {
        return this.nativeGetPeerId();
    }

    /**
     * Returns the number of MediaStreamTracks for video in a MediaStream.
     *
     * @return The number of tracks.
     */
    public int getVideoTracks()
    {
        return this.nativeGetVideoTracks();
    }

    /**
     * Removes a MediaStreamTrack from a MediaStream: This method is obsoleted.
     *
     * @param track An instance of type MediaStreamTrack that is added to a MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean removeAudioTrack(AudioTrack track)
    {
        throw new RuntimeException("This method is obsoleted.");
    }

    /**
     * Removes a video renderer from a MediaStream.
     *
     * @param canvas A Canvas class.
     * @param mediaTrackIndex Index number of video tracks that may be included in MediaStream.
     */
    public void removeVideoRenderer(Canvas canvas, int mediaTrackIndex)
    {
        if(canvas == null)
        {
            return;
        }

        getVideoTracks();

        // Remove track
        VideoSink videoSink = canvas.getVideoSink();
        // The canvas is torn down even if it was never added under this index; the native result
        // is ignored.
        nativeRemoveVideoRenderer(videoSink, mediaTrackIndex);

        // Stop rendering video
        canvas.stopRendering();

        // Dispose Canvas
        canvas.dispose();

        // Remove track from the list
        LinkedList<Canvas> renderers = videoRenderers.get(mediaTrackIndex);
        if(renderers != null)
        {
            // Removes only the first occurrence of the canvas. When the list becomes empty, the
            // index is dropped from the map.
            renderers.remove(canvas);
            if(renderers.isEmpty())
            {
                videoRenderers.remove(mediaTrackIndex);
            }
        }
    }

    /**
     * Removes a MediaStreamTrack from a MediaStream: This method is obsoleted.
     *
     * @param track An instance of type MediaStreamTrack that is added to a MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean removeVideoTrack(VideoTrack track)
    {
        throw new RuntimeException("This method is obsoleted.");
    }

    /**
     * Adds an AudioSource to MediaStream: This method is obsoleted.
     *
     * @param source A source MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean setAudioSource(AudioSource source)
    {
        throw new RuntimeException("This method is obsoleted.");
    }

    /**
     * Set the enable attribute of an audio MediaStream track.
     *
     * @param mediaTrackIndex Index number of audio tracks that may be included in MediaStream.
     * @param isEnable The new enabled state of MediaStreamTrack.
     */
    public void setEnableAudioTrack(int mediaTrackIndex, boolean isEnable)
    {
        nativeSetEnableAudioTrack(mediaTrackIndex, isEnable);
    }

    /**
     * Set the enable attribute of a video MediaStream track.
     *
     * @param mediaTrackIndex Index number of video tracks that may be included in MediaStream.
     * @param isEnable The new enabled state of MediaStreamTrack.
     */
    public void setEnableVideoTrack(int mediaTrackIndex, boolean isEnable)
    {
        nativeSetEnableVideoTrack(mediaTrackIndex, isEnable);
    }

    /**
     * Adds a VideoCapture to MediaStream: This method is obsoleted.
     *
     * @param capture A capture MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean setVideoCapture(Object capture)
    {
        throw new RuntimeException("This method is obsoleted.");
    }

    /**
     * Adds a VideoSource to MediaStream: This method is obsoleted.
     *
     * @param source A source MediaStream.
     * @return Never returns; always throws.
     * @obsoleted
     */
    public boolean setVideoSource(VideoSource source)
    {
        throw new RuntimeException("This method is obsoleted.");
    }


    /**
     * Toggles between the front and back cameras.
     * This feature is not supported by a screen share MediaStream.
     * @return true if the camera switch completed; otherwise false.
     */
    public boolean switchCamera()
    {
        // Locals captured by the anonymous handler must be effectively final, so the result goes
        // in an AtomicBoolean that the callback thread can set.
        AtomicBoolean ret = new AtomicBoolean(false);
        if(videoCapturer instanceof CameraVideoCapturer)
        {
            CountDownLatch latch = new CountDownLatch(1);
            CameraVideoCapturer capturer = (CameraVideoCapturer)videoCapturer;
            capturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler()
            {
                @Override
                public void onCameraSwitchDone(boolean b)
                {
                    // Any completed switch counts as success; the flag passed in is not checked.
                    ret.set(true);
                    latch.countDown();
                }

                @Override
                public void onCameraSwitchError(String errorDescription)
                {
                    latch.countDown();
                }
            });
            try
            {
                // Waits until the handler reports the switch as done or failed.
                latch.await();
            }
            catch(InterruptedException e)
            {
            }
        }
        return ret.get();
    }


    //--- Implementations ---

    public MediaStream(Peer peer, long mediaContext)
    {
        this(peer, mediaContext, null, null, null);
    }

    /**
     * nativeContext is set before nativeInitialize(). Capture starts only when both a capturer and
     * constraints are given; the two-argument constructor passes nulls, so it never starts
     * capture.
     */
    public MediaStream(Peer peer, long mediaStreamContext, MediaConstraints constraints, SurfaceTextureHelper surfaceTextureHelper, VideoCapturer videoCapturer)
    {
        provider = peer;
        nativeContext = mediaStreamContext;
        nativeInitialize();

        // Variables for ScreenCapture
        this.textureHelper = surfaceTextureHelper;
        this.videoCapturer = videoCapturer;
        if((videoCapturer != null) && (constraints != null))
        {
            videoCapturer.startCapture(constraints.maxWidth, constraints.maxHeight, constraints.maxFrameRate);
        }
    }


    //--- Definitions of Native Methods ---

    private native void         nativeInitialize();

    private native int          nativeGetAudioTracks();

    private native boolean      nativeGetEnableAudioTrack(int mediaTrackIndex);

    private native boolean      nativeGetEnableVideoTrack(int mediaTrackIndex);
    
    private native String       nativeGetLabel();
    
    private native String       nativeGetPeerId();
    
    private native int          nativeGetVideoTracks();

    private native boolean      nativeAddVideoRenderer(VideoSink renderer, int mediaTrackIndex);

    private native boolean      nativeRemoveVideoRenderer(VideoSink renderer, int mediaTrackIndex);

    private native void         nativeSetEnableAudioTrack(int mediaTrackIndex, boolean isEnable);

    private native void         nativeSetEnableVideoTrack(int mediaTrackIndex, boolean isEnable);

    private native void         nativeClose();

    private native void         nativeDispose();

    private native void         nativeFinalize();
}
