/*
 * Holds one contact: its id, the linked User and the labels attached to it.
 */
package app.contact

import user.User

data class Contact(
    val id: String,
    val user: User,
    val labels: List<Label>,
)
