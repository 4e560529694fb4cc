package jp.co.prirevia.join.presentation.common.compose

/**
 * Internal, so these keys serve TabBarWithIndicator and stay out of the public API.
 */
internal enum class TabSlot {
    BACKGROUND,
    TABS_BACKGROUND,
    INDICATOR,
    TAB,
}
