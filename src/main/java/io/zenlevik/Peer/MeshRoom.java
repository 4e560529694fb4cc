package io.zenlevik.Peer;

import io.zenlevik.Peer.Browser.MediaStream;

/**
 * Room used in mesh mode. Peer.joinRoom builds it from the nonzero handle returned by
 * nativeJoinMeshRoom, and every operation here passes straight to native code.
 */
public class MeshRoom extends Room {

    public static final String TAG = "ZenleVikAndroid_" + MeshRoom.class.getSimpleName();


    //////////////////////////////////////////////
    // for internal use
    //////////////////////////////////////////////

    public MeshRoom(long nativeContext, Peer peer) {
        super(nativeContext, peer);
    }


    //////////////////////////////////////////////
    // public
    //////////////////////////////////////////////

    @Override
    public void close() {
        nativeClose();
    }

    /**
     * replace self stream to other stream in Mesh room
     * @param stream
     */
    public void replaceStream(MediaStream stream) {
        nativeReplaceStream(stream);
    }



    //////////////////////////////////////////////
    // native methods for internal use
    //////////////////////////////////////////////

    private native void nativeClose();

    private native void nativeReplaceStream(MediaStream stream);


}
