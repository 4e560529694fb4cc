/*
 * Resolves one access control's groupId to a Group through the repository, returning null when the
 * lookup yields none.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.CaseAccessControl
import app.group.Group

internal class ConvertAccessControlToGroup(
  private val impl: CaseRepositoryImpl,
  private val caseAccessControl: CaseAccessControl
) {
  suspend operator fun invoke(): Group? = impl.getGroup(caseAccessControl.groupId)
}
