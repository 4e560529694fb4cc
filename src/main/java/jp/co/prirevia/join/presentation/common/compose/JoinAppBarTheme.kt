/*
 * Names the two appearance variants of the app bar.
 */
package jp.co.prirevia.join.presentation.common.compose

enum class JoinAppBarTheme {
    Default, White
}
