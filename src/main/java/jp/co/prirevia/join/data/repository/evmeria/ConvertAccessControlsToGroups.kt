/*
 * Maps a result of access controls to a result of their groups, resolving each control in list
 * order through ConvertAccessControlToGroup.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.CaseAccessControl
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.group.Group

internal class ConvertAccessControlsToGroups(
  private val result: Result<List<CaseAccessControl>>,
  private val impl: CaseRepositoryImpl
) {
  suspend operator fun invoke(): Result<List<Group>> {
    // Assumes any result lacking data is an Error, and carries its error code over.
    if (!result.hasData) return Result.Error((result as Result.Error).errorCode)

    // Access controls whose group cannot be resolved are skipped
    val groups = mutableListOf<Group>()
    result.getSuccessData().forEach { ac ->
      val res = ConvertAccessControlToGroup(impl, ac)()
      res?.let { groups.add(it) }
    }

    return Result.Success(groups)
  }
}
