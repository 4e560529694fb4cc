/*
 * Lists three kinds of entry: a header, a group or a divider.
 */
package jp.co.prirevia.join.presentation.people.groups

enum class ContentType {
    HEADER, GROUP, DIVIDER
}
