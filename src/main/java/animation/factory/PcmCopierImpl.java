package animation.factory;

import java.nio.ShortBuffer;

/**
 * Copies PCM samples unchanged from one buffer to another (audio.SampleCopier's plain copier).
 */
public final class PcmCopierImpl {

    public void copySamples(ShortBuffer src, int srcIndex, ShortBuffer dest, int destIndex, int count) {
        for (int i = 0; i < count; i++) {
            dest.put(destIndex + i, src.get(srcIndex + i));
        }
    }
}
