/*
 * Allocates direct float buffers in the platform's native byte order.
 */
package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object BufferUtils {
	
	@JvmStatic
	fun allocateFloatBuffer(capacity: Int): FloatBuffer {
		// Capacity 3 allocates 12 bytes.
		val buffer = ByteBuffer.allocateDirect(Float.SIZE_BYTES * capacity)
			.order(ByteOrder.nativeOrder())
		buffer.limit(buffer.capacity())
		return buffer.asFloatBuffer()
	}
	
}
