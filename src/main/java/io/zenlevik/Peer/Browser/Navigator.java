package io.zenlevik.Peer.Browser;

import android.content.Intent;
import android.media.projection.MediaProjection;

import io.zenlevik.Peer.Peer;

/**
 * A Navigator class, which is used to obtain MediaStream objects through a Peer.
 *<p>
 * The following code sample shows how to use Navigator class.<br>
 * <pre class="prettyprint">
 * "peer.getUserMedia()" is a shortcut method provided by Peer class to access a mediaStream object.
 * {@link Peer#getUserMedia(MediaConstraints)}
 * It's eqivalent to the "Navigator.getUserMedia()" call.
 * In order to use Navigator class, it needs to be initialized with a valid Peer object.
 * At the end of an application, Navigator object needs to be terminated.
 * <code>
 * // Initialize Navigator with a peer.
 * Navigator.initialize(peer);
 * // Obtain a mediaStream object.(Equivalent to "peer.getUserMedia()")
 * MediaStream mediaStream = Navigator.getUserMedia(mediaConstraints);
 * // Terminate Navigator
 * Navigator.terminate();
 * </code>
 * </pre>
 */
public class Navigator
{
    public static final String TAG = "ZenleVikAndroid_" + Navigator.class.getSimpleName();
    
    public Peer _peer;


    //--- Public Methods ---

    /**
     * Accesses a capture of the screen for use as a MediaStream.
     *
     * @param constraints The constraints applied to the MediaStream Track.
     * @param resultData The Intent result from MediaProjectionManager.
     * @param callback If non-null, the callback instance for MediaProjection.
     * @return An instance of MediaStream, or null if Navigator is not initialized.
     */
    public static MediaStream getDisplayMedia(MediaConstraints constraints, Intent resultData, MediaProjection.Callback callback)
    {
        MediaStream ms = null;
        // Both getters return null until initialize() has been given a non-null peer, or after
        // terminate().
        Navigator navigator = getSharedInstance();
        Peer peer = navigator._peer;
        if(peer != null)
        {
            ms = peer.getDisplayMedia(constraints, resultData, callback);

        }
        return ms;
    }

    /**
     * Accesses the media stream for the local MediaStream.
     * 
     * @param constraints The object that makes up a MediaStreamTrack.
     * @return An instance of MediaStream, or null if Navigator is not initialized.
     */
    public static MediaStream getUserMedia(MediaConstraints constraints)
    {
        MediaStream ms = null;
        Navigator navigator = getSharedInstance();
        Peer peer = navigator._peer;
        if(peer != null)
        {
            ms = peer.getUserMedia(constraints);
        }
        return ms;
    }

    /**
     * Provides access to the one and only instance of the Navigator object.
     *
     * @return An instance of the Navigator class.
     */
    public static Navigator getSharedInstance()
    {
        return InstanceHolder.instance;
    }

    /**
     *  Initializes the Navigator with a Peer.
     *  Does nothing if it is already initialized.
     *  Please call terminate() before your application exits.
     *
     *  @param peer connected
     */
    public static void initialize(Peer peer)
    {
        Navigator nav = Navigator.getSharedInstance();
        // The first peer stays in place: later calls are ignored until terminate() clears it.
        if(nav._peer != null)
        {
            return;
        }
        nav._peer = peer;
        return;
    }

    /**
     * Terminates Navigator by releasing its Peer.
     * Please call terminate() before your application exits.
     */
    public static void terminate()
    {
        Navigator nav = Navigator.getSharedInstance();
        if(nav._peer == null)
        {
            return;
        }
        // This only drops the reference; the Peer itself is not closed here.
        nav._peer = null;
    }

    /**
     * @exclude
     */
    @Override
    public void finalize()
    {
        // Only delegates to Object.finalize(); anything it throws is discarded.
        try
        {
            super.finalize();
        }
        catch(Throwable e)
        {
        }
    }


    //--- Definitions of Sub Classes ---

    /**
     * InstanceHolder
     */
    public static final class InstanceHolder
    {
        /**
         * The holder class is initialized on the first getSharedInstance() call. The JVM runs that
         * initialization once, so exactly one Navigator exists.
         */
        public static final Navigator instance = new Navigator();
    }


    //--- Implementations ---

    /**
     * This element is private to prevent creating multiple instances of Navigator.
     */
    private Navigator()
    {
    }
}
