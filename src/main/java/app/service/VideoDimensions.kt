/*
 * Width and height holder; -1 means the probe found no value.
 */
package app.service

internal class VideoDimensions {
    var width: Int = -1
    var height: Int = -1
}
