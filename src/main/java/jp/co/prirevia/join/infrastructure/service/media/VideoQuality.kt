/*
 * Video quality presets, each with frame dimensions and a bit rate.
 */
package jp.co.prirevia.join.infrastructure.service.media

enum class VideoQuality(
    val largestDimension: Int,
    val smallestDimension: Int,
    private val bitRateKbps: Int,
) {
    HD(1920, 1080, 2048),
    SD(720, 480, 768),
    ;

    /**
     * For example, HD gives 2048 × 1000 = 2,048,000.
     */
    val bitRateBps: Int get() = bitRateKbps * 1000
}
