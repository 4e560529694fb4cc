/*
 * Pairs a label id with its name; Contact keeps a list of these.
 */
package app.contact

data class Label(
    val id: String,
    val name: String,
)
