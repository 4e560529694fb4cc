package app.error

data class ErrorInfo @JvmOverloads constructor(
    val errorCode: Int,
    val throwable: Throwable? = null,
    val details: List<Int> = emptyList()
) {
    override fun toString(): String =
        "Error(errorCode=$errorCode, throwable=$throwable, details=$details)"
}
