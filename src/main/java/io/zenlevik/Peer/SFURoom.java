package io.zenlevik.Peer;

import io.zenlevik.Peer.Browser.MediaStream;

/**
 * A Room whose close and stream replacement go through its own native methods.
 */
public class SFURoom extends Room {
    public static final String TAG = "ZenleVikAndroid_" + SFURoom.class.getSimpleName();

    public SFURoom(final long nativeContext, Peer provider) {
        super(nativeContext, provider);
    }

    /**
     * Closes the current Room.
     */
    @Override
    public void close(){
        // Cleanup such as clearing queues and destroy happens in handleRoomEventClose when the
        // CLOSE event arrives.
        nativeClose();
    }

    /**
     * Replaces the media stream that is sent to the room with a new media stream.
     * @param replaceStream replace source stream
     */
    public void replaceStream(MediaStream replaceStream) {
        nativeReplaceStream(replaceStream);
    }

    //
    // Native interface
    //
    private native void nativeClose();
    private native void nativeReplaceStream(MediaStream replaceStream);
}
