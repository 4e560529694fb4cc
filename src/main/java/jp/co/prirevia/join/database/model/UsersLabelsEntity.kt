/*
 * Pairs one user id with one label id; uid defaults to 0.
 */
package jp.co.prirevia.join.database.model

data class UsersLabelsEntity(
    @JvmField val userId: String,
    @JvmField val labelId: String,
    @JvmField val uid: Long = 0,
)
