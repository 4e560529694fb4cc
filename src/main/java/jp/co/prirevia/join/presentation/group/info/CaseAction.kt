/*
 * Actions that can be requested for a case, each tied to a case_action string.
 */
package jp.co.prirevia.join.presentation.group.info

enum class CaseAction(val value: String) {
    DETAILS("details"),
    ADD_PROTOCOL("add_protocol"),
    ADD_STEP("add_step"),
    ADD_NOTE("add_note"),
    TRANSFER("transfer"),
    SHARE("share");

    /**
     * True for every action except DETAILS.
     */
    fun getOpenCasesOnlyAction(): Boolean {
        return this != DETAILS
    }

    companion object {

    }

}
