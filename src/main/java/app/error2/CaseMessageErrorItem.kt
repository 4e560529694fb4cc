/*
 * Holds optional resource ids for an error's image, title and description.
 */
package app.error2

data class CaseMessageErrorItem(
    val imageRes: Int? = null,

    val titleRes: Int? = null,

    val descRes: Int? = null,
)
