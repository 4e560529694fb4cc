package jp.co.prirevia.join.activities.chat.viewholders

object MessageViewHolderDelegate {

    /**
     * Carries only a message string, with no cause attached.
     */
    class ViewHolderNotFoundException(error: String) : Exception(error)
}
