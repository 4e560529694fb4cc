/*
 * Lists the four upload states; toString prints the object's simple class name, such as Uploading.
 */
package jp.co.prirevia.join.presentation.view.mediastatus

sealed class MediaStatusState {
    object Pending : MediaStatusState()
    object Uploading : MediaStatusState()
    object Processing : MediaStatusState()
    object Uploaded : MediaStatusState()

    override fun toString(): String {
        return this::class.java.simpleName
    }
}
