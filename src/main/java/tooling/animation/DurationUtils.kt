/*
 * Ceiling-divides nanoseconds by 1,000,000: 1 ns gives 1, 0 gives 0.
 */
package tooling.animation

object DurationUtils {
    val supportedFeatures = listOf("TransformOriginInterruptionHandling")
    fun nanosToMillisRoundUp(nanos: Long): Long {
        return (nanos + 999999) / 1000000
    }
}
