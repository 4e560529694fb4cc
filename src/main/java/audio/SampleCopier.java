package audio;

import animation.factory.PcmCopierImpl;

import modules.CaseModule;

import resampling.PcmResamplerImpl;

import java.nio.ShortBuffer;

/**
 * Interface fields are implicitly static and final, so these three instances are created once and
 * shared by every implementation.
 */
public interface SampleCopier {

    PcmCopierImpl pcmCopier = new PcmCopierImpl();

    PcmResamplerImpl pcmResampler = new PcmResamplerImpl();

    CaseModule pcmMixer = new CaseModule();

    /**
     * Copies the samples from source to destination.
     *
     * @param src       The source samples.
     * @param srcIndex  The index from which to start reading the source samples.
     * @param dest      The destination frame.
     * @param destIndex The index from which to start writing the destination samples.
     * @param count     The number of samples to read.
     */
    void copySamples(ShortBuffer src, int srcIndex, ShortBuffer dest,
                     int destIndex, int count);
}
