/*
 * Carries a single group role as a settings value.
 */
package app.group

import jp.co.prirevia.join.domain.model.group.GroupRole

data class GroupSettings(val role: GroupRole)
