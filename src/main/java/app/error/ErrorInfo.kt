package app.error

data class ErrorInfo @JvmOverloads constructor(
    val errorCode: Int,
    val throwable: Throwable? = null,
    val details: List<Int> = emptyList()
) {
    override fun toString(): String =
        "Error(errorCode=$errorCode, throwable=$throwable, details=$details)"

    companion object {
        /** The same error under another code (the XMPP clients report their own codes for some failures). */
        @JvmStatic
        fun withErrorCode(error: ErrorInfo, errorCode: Int): ErrorInfo = error.copy(errorCode = errorCode)
    }
}
