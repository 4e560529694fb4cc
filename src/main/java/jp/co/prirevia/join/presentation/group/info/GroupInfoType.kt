/*
 * Identifies a group info field: none, the name, or the description.
 */
package jp.co.prirevia.join.presentation.group.info

enum class GroupInfoType {
    NONE,
    NAME,
    DESCRIPTION
}
