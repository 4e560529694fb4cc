/*
 * Copies samples unchanged, so output length equals input length.
 */
package app.audio;

import java.nio.ShortBuffer;

public final class IdentityFilter implements ShortBufferProcessor {
	@Override
	public void process(ShortBuffer input, ShortBuffer output) {
		// Throws BufferOverflowException if the output has less room than the input has left.
		output.put(input);
	}

	@Override
	public int outputSize(int inputSize) {
		return inputSize;
	}
}
