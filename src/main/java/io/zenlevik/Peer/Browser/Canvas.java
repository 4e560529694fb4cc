package io.zenlevik.Peer.Browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * A Canvas class, which is used to render a MediaStream.
 * <p>
 * A MediaStream renders a video track to a Canvas class when the MediaStream#addVideoRenderer() method is called.<br>
 * A MediaStream stops rendering a video track to a Canvas class when the MediaStream#removeVideoRenderer() method is called.
 * <p>
 * The following code sample shows how to add a MediaStream to a Canvas object:
 * <pre class="prettyprint">
 * // Add the Canvas objects into the UI.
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
 * <p>
 * It is necessary to call MediaStream#removeVideoRenderer() method in order to stop rendering a MediaStream to a Canvas class.<br>
 * The following code sample shows how to stop rendering a MediaStream;<br>
 * <pre class="prettyprint">
 * // Stop to render a MediaStream to each Canvas class.
 * msLocal.removeVideoRenderer(canvas1 ,0);
 * msRemote.removeVideoRenderer(canvas2 ,0);
 * </pre>
 */
public class Canvas extends FrameLayout implements RendererCommon.RendererEvents
{
    public static final String TAG = "ZenleVikAndroid_" + Canvas.class.getSimpleName();

    //--- Enumulators ---

    /**
     * Enumeration of screen scaling
     */
    public enum ScalingEnum
    {
        /**
         * Keep aspect ratio. Potentially do letter/pillar boxing.
         */
        ASPECT_FIT,
        /**
         * Keep aspect ratio. Fill box by cropping.
         */
        ASPECT_FILL,
        /**
         * Rendered with the same scaling as ASPECT_FILL.
         */
        FILL,
    }


    //--- Member Variables ---

    public SurfaceViewRenderer viewRenderer = null;
    /**
     * The same proxy is returned by getVideoSink() and startRendering() for the life of the
     * Canvas. A sink removed by MediaStream therefore matches the one it added, even across
     * dispose() and init().
     */
    public final ProxyVideoSink proxyVideoSink = new ProxyVideoSink();
    public boolean mirror;
    public ScalingEnum scaling;


    //--- Overrides ---

    public Canvas(Context context)
    {
        super(context);
        initDefaults();
    }

    public Canvas(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDefaults();
    }

    public Canvas(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * Reapplies the public mirror and scaling fields on each layout pass, so changing them and
     * then calling requestLayout() updates the renderer. The null check matters because the
     * FrameLayout constructor can reach this before init() has created a renderer.
     */
    @Override
    public void requestLayout()
    {
        super.requestLayout();
        if (this.viewRenderer != null)
        {
            viewRenderer.setMirror(mirror);
            viewRenderer.setScalingType(getScalingType(scaling));
        }
    }


    //--- Override of RendererEvents ---

    @Override
    public void onFirstFrameRendered()
    {
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation)
    {
    }


    //--- Public Methods ---

    /**
     * Assign the video to show.
     *
     * @param stream The media stream assigned to the canvas
     * @param mediaTrackIndex Index number of video tracks that may be included in MediaStream.
     */
    public void addSrc(MediaStream stream, int mediaTrackIndex)
    {
        stream.addVideoRenderer(this, mediaTrackIndex);
    }

    /**
     * Release the resources.
     */
    public void dispose()
    {
        // The proxy is detached before release(). Any frame that arrives from then on is dropped
        // instead of reaching a released renderer.
        proxyVideoSink.setTarget(null);
        if (this.viewRenderer != null)
        {
            viewRenderer.release();
            this.removeView(this.viewRenderer);
            this.viewRenderer = null;
        }
    }

    /**
     * Get VideoSink used as a proxy for SurfaceViewRenderer.
     */
    public VideoSink getVideoSink()
    {
        return proxyVideoSink;
    }

    /**
     * Initialize the members.
     */
    public void init(EglBase.Context eglBaseContext)
    {
        // Create and initialize the SurfaceViewRenderer, add it to the Canvas
        viewRenderer = new SurfaceViewRenderer(getContext());
        // This Canvas is the RendererEvents listener; both of its callbacks do nothing.
        viewRenderer.init(eglBaseContext, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // The renderer fills the Canvas and is centered in it.
        this.addView(viewRenderer, layoutParams);
        viewRenderer.requestLayout();

        // Set the proxy target
        proxyVideoSink.setTarget(viewRenderer);
    }

    /**
     * Stop the video from showing. This is the opposite process of addSrc()
     *
     * @param stream The media stream assigned to the canvas
     * @param mediaTrackIndex Index number of video tracks that may be included in MediaStream.
     */
    public void removeSrc(MediaStream stream, int mediaTrackIndex)
    {
        stream.removeVideoRenderer(this, mediaTrackIndex);
    }

    /**
     * Place this video in the foreground.
     *
     * @param b true if the video need to be placed in the foreground.
     */
    public void setZOrderMediaOverlay(boolean b)
    {
        // Does nothing before init() or after dispose().
        if (viewRenderer == null)
        {
            return;
        }
        viewRenderer.setZOrderMediaOverlay(b);
    }

    /**
     * Place this video at the very top of the UI view hierarchy.
     *
     * @param b true if the video need to be placed at the very top.
     */
    public void setZOrderOnTop(boolean b)
    {
        if (viewRenderer == null)
        {
            return;
        }
        viewRenderer.setZOrderOnTop(b);
    }


    //--- Implementations ---

    public void stopRendering()
    {

    }

    /**
     * Requires init() to have run, since viewRenderer is dereferenced without a check. It returns
     * the proxy rather than the renderer, so dispose() can cut the sink off.
     */
    public VideoSink startRendering()
    {
        viewRenderer.setScalingType(getScalingType(scaling));
        viewRenderer.setMirror(mirror);
        return proxyVideoSink;
    }

    /**
     * FILL and ASPECT_FILL both give SCALE_ASPECT_FILL. The field must not be null, because a
     * switch on a null enum throws NullPointerException.
     */
    private RendererCommon.ScalingType getScalingType(ScalingEnum scalingEnum)
    {
        switch (scalingEnum)
        {
            case FILL:
                return RendererCommon.ScalingType.SCALE_ASPECT_FILL;
            case ASPECT_FILL:
                return RendererCommon.ScalingType.SCALE_ASPECT_FILL;
            case ASPECT_FIT:
                return RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        }
        // Reached only by a constant that has no case above.
        return RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    }

    /**
     * The defaults are no mirroring and aspect-fill scaling.
     */
    private void initDefaults()
    {
        mirror = false;
        scaling = ScalingEnum.ASPECT_FILL;
    }


    //--- Definitions of Sub Classes ---

    /**
     * Implements VideoSink interface for SurfaceViewRenderer.
     */
    public static class ProxyVideoSink implements VideoSink
    {
        public VideoSink target;

        /**
         * Only Canvas creates proxies, one per Canvas.
         */
        private ProxyVideoSink()
        {
        }

        /**
         * onFrame and setTarget share the instance lock. Once setTarget(null) returns, no onFrame
         * call is still forwarding to the old target.
         */
        @Override
        synchronized public void onFrame(VideoFrame frame)
        {
            if (target != null)
            {
                target.onFrame(frame);
            }
        }

        synchronized public void setTarget(VideoSink target)
        {
            this.target = target;
        }
    }
}
