/*
 * Selects which JoinChip color set applies; the two differ only in dark mode.
 */
package jp.co.prirevia.join.presentation.common.compose.chip

enum class JoinChipTheme {
    OnBackground,
    OnSurface
}
