package app.settings

import androidx.annotation.StringRes

/**
 * An option of a settings choice dialog (the group's case settings): the string shown for it.
 */
interface DialogOption {
    @get:StringRes
    val title: Int
}
