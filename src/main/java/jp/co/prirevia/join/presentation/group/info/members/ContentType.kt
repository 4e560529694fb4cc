package jp.co.prirevia.join.presentation.group.info.members

/**
 * Internal to the module: the member list (GroupMemberScreenContent) uses these kinds.
 */
internal enum class ContentType {
    HEADER,
    DIVIDER,
    MEMBER
}
