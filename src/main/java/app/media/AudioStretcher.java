/*
 * Fits a block of 16-bit samples into an output buffer of a possibly different size, either by
 * expanding, cutting or copying. It also builds a single-thread executor from a thread factory,
 * and the constructors pick the mode.
 */
package app.media;

import audio.Stretcher;

import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AudioStretcher implements Stretcher {
	public int mode;

	@Override
	public final void stretch(ShortBuffer input, ShortBuffer output, int channels) {
		if (input.remaining() < output.remaining()) {
			// A shorter input is handed to the shared EXPAND stretcher to fill the larger output.
			Stretcher.EXPAND.stretch(input, output, channels);
		} else if (input.remaining() > output.remaining()) {
			if (input.remaining() < output.remaining()) {
				throw new IllegalArgumentException("Illegal use of CutAudioStretcher");
			}
			// Cut case: with 10 input samples and 6 output slots, remaining is 4, so the limit
			// drops by 4 and only 6 samples are copied.
			int remaining = input.remaining() - output.remaining();
			((Buffer) input).limit(input.limit() - remaining);
			output.put(input);
			((Buffer) input).limit(input.limit() + remaining);
			((Buffer) input).position(input.limit());
		} else {
			if (input.remaining() > output.remaining()) {
				throw new IllegalArgumentException("Illegal use of PassThroughAudioStretcher");
			}
			// Equal sizes are copied straight across.
			output.put(input);
		}
	}

	public AudioStretcher(int mode) {
		this.mode = mode;
	}

	public AudioStretcher(com.google.android.exoplayer2.ui.d_2 executorProvider) {
		// The executor provider argument is not used; this constructor only selects mode 2.
		this(2);
	}

	/**
	 * Either mode gives one thread that exits after 60 seconds idle, with an unbounded queue. The
	 * unconfigurable wrapper stops callers from resizing the pool.
	 */
	public final ExecutorService createExecutor(ThreadFactory threadFactory) {		
		switch (mode) {
			case 1:
				int corePoolSize = 1;
				ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
				threadPoolExecutor.allowCoreThreadTimeOut(true);
				return Executors.unconfigurableExecutorService(threadPoolExecutor);
	
			default:
				corePoolSize = 1;
				threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
				threadPoolExecutor.allowCoreThreadTimeOut(true);
				return Executors.unconfigurableExecutorService(threadPoolExecutor);
		}
		
	}

	public AudioStretcher() {
		// The no-argument constructor selects mode 1.
		this(1);
	}

}
