package jp.co.prirevia.join.presentation.common.compose

/**
 * Private, so these keys are usable only within this file.
 */
private enum class TabSlot {
    BACKGROUND,
    TABS_BACKGROUND,
    INDICATOR,
    TAB,
}
