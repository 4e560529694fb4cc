package app.messages

/**
 * Convenience data class to store a UI event code and its associated content.
 */
data class OneTimeUiEvent(val code: Int, val content: Any?)
