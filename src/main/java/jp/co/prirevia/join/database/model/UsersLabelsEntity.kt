package jp.co.prirevia.join.database.model

/**
 * uid defaults to 0 and comes last, so two-argument construction works; equals still compares uid.
 */
data class UsersLabelsEntity(
    val userId: String,
    val labelId: String,
    val uid: Long = 0,
)
