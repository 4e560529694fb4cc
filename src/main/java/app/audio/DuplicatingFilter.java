/*
 * Writes each input sample twice in a row, so the output is twice the input length.
 */
package app.audio;

import java.nio.ShortBuffer;

public final class DuplicatingFilter implements ShortBufferProcessor {
	@Override
	public void process(ShortBuffer input, ShortBuffer output) {
		// Bounded by both buffers: with 10 samples in and 12 slots out, 6 samples are copied and 4
		// stay unread in the input.
		int quantity = Math.min(input.remaining(), output.remaining() / 2);
		for (int index = 0; index < quantity; index++) {
			short value = input.get();
			output.put(value);
			output.put(value);
		}
	}

	@Override
	public int outputSize(int inputSize) {
		return 2 * inputSize;
	}
}
