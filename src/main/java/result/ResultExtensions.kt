package result

/**
 * Check if a result is a Result2.Success result with nonnull data.
 */
fun Result2<*>.hasData(): Boolean {
    return this is Result2.Success<*> && this.data != null
}

/**
 * The same check as hasData(), for the callers that read it as a property.
 */
val Result2<*>.hasData: Boolean
    get() = hasData()

/**
 * Returns the data of a Result2.Success result; fails for any other result.
 */
fun <T> Result2<T>.getSuccessData(): T {
    // Throws ClassCastException when the result is Error or Loading.
    return (this as Result2.Success<T>).data
}

/**
 * Check if a result is a Result2.Success result, whatever its data.
 */
fun Result2<*>.isSuccess(): Boolean = this is Result2.Success<*>

/**
 * Runs block with the data of a Result2.Success result that has data; any other result skips it.
 */
inline fun <T> Result2<T>.hasData(block: (T) -> Unit) {
    if (this is Result2.Success<T> && data != null) block(data)
}
