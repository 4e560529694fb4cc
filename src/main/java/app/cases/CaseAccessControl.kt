/*
 * Pairs one case with one group and that group's owner, read and write flags.
 */
package app.cases

data class CaseAccessControl(
    val caseId: String,
    val groupId: String,
    val groupName: String = "",
    val owner: Boolean,
    val read: Boolean,
    val write: Boolean,
)
