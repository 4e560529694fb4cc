package app.di.stamp

/**
 * Both fields are required non-null strings, one entry per stamp in a bundle.
 */
data class StampMetaData(
    @tg.b_2("stamp-id")
    val stampId: String,
    @tg.b_2("filename")
    val filename: String,
)
