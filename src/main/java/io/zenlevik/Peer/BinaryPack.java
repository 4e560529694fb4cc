package io.zenlevik.Peer;

import java.nio.ByteBuffer;

/**
 * JavaObjectとバイナリデータを相互に変換するSerializer
 * 変換はネイティブコードで行う
 */
public final class BinaryPack {
    /**
     * Tag prefix shared by every class in this package.
     */
    public static final String TAG = "ZenleVikAndroid_" + BinaryPack.class.getSimpleName();

    public volatile long nativeContext; // This is used by the native code, do not touch!

    /**
     * Constructs BinaryPack instance
     */
    public BinaryPack() {
        // Each instance gets its own native state, released only when it is collected, via
        // nativeFinalize.
        nativeInitialize();
    }

    @Override
    public void finalize() {
        // Native state is released before the superclass finalizer runs; errors from
        // super.finalize are ignored.
        nativeFinalize();
        try {
            super.finalize();
        }
        catch (Throwable e) {
        }
    }

    /**
     * Packs the specified data into binary data
     * @param data A data of Object type
     * @return A packed data
     */
    public ByteBuffer pack(final Object data) {
        return nativePack(data);
    }

    /**
     * Unpacks the specified binary data
     * @param data A packed data
     * @return An object of a data for the result
     */
    public Object unpack(final ByteBuffer data) {
        return nativeUnpack(data);
    }

    static {
        // The native methods below need the zenlevik library loaded before any instance is built.
        System.loadLibrary("zenlevik");
    }

    private native void nativeInitialize();
    private native void nativeFinalize();
    private native ByteBuffer nativePack(final Object data);
    private native Object nativeUnpack(final ByteBuffer data);
}
