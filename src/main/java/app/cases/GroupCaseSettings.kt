/*
 * Case settings; closeAfter and defaultProtocolId may be null, other fields are required.
 */
package app.cases

data class GroupCaseSettings(
    val closeAfter: Int?,
    val allowReopen: Boolean,
    val defaultProtocolId: String?,
    val caseInformationSettings: CaseInformation.Settings,
)
