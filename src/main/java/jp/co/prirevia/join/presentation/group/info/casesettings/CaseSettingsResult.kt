/*
 * Models the three outcomes of loading a group's case settings; because the interface is sealed, a
 * `when` over it can be exhaustive without an else branch.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import app.cases.GroupCaseSettings
import app.cases.Protocol

sealed interface CaseSettingsResult {

    /**
     * defaultProtocol is nullable, so a successful load can still come with no default protocol.
     */
    data class Success(
        val caseSettings: GroupCaseSettings,
        val defaultProtocol: Protocol?
    ) : CaseSettingsResult

    /**
     * errorCode is -1 when the creator passes no code.
     */
    data class Error(val errorCode: Int = -1) : CaseSettingsResult

    object Empty : CaseSettingsResult
}
