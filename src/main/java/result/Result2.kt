/*
 * Models an operation as Success with data, Error with a code and an optional exception, or
 * Loading.
 */
package result

/**
 * Sealed class for operation results
 */
sealed class Result2<out R> {

    data class Success<out T>(val data: T) : Result2<T>() {
        override fun toString() = "Success(data=$data)"
    }

    /**
     * Error defaults to code -1 with no exception, and Nothing lets it fit any Result2.
     */
    data class Error(val errorCode: Int = -1, val exception: Exception? = null) : Result2<Nothing>()

    object Loading : Result2<Nothing>()

}
