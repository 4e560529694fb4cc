/*
 * Pairs an Int title and an Int icon with the CaseAccessAction they trigger.
 */
package app.evmeria.caseaccess

import jp.co.prirevia.join.presentation.evmeria.caseaccess.CaseAccessAction

data class CaseAccessActionItem(
    val title: Int,
    val icon: Int,
    val action: CaseAccessAction
)
