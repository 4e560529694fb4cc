package jp.co.prirevia.join.presentation.group.info.members

/**
 * Private to this file, so no other file can use these kinds.
 */
private enum class ContentType {
    HEADER,
    DIVIDER,
    MEMBER
}
