/*
 * Throwable that carries an integer error code, which defaults to -1 when none is given.
 */
package jp.co.prirevia.join.domain

data class PagingError(
    val errorCode: Int = -1
) : Throwable()
