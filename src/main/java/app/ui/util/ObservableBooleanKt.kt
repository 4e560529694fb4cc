/*
 * Exposes an ObservableBoolean's value as a Kotlin property that delegates to get and set.
 */
package app.ui.util

import androidx.databinding.ObservableBoolean

var ObservableBoolean.flag: Boolean
    set(value) = set(value)
    get() = get()
