/*
 * Passes each non-null string to the observer's openDicomViewer; null is dropped, so the viewer
 * opens only with a value.
 */
package jp.co.prirevia.join.presentation.profile

internal class DicomViewerEventObserver(
    @JvmField val observer: ProfileEvents.ProfileView
) : (String?) -> Unit {

    override fun invoke(text: String?) {
        if (text != null) {
            observer.openDicomViewer(text)
        }
    }
}
