package jp.co.prirevia.join.activities.chat.viewholders

object MessageViewHolderDelegate {

    /**
     * Carries only a message string, with no cause attached.
     */
    class ViewHolderNotFoundException(error: String) : Exception(error) {
        /** The tenants' list names the view type it has no holder for (in the message). */
        constructor(error: String, viewType: Int) : this(error)
    }
}
