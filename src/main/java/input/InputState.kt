/*
 * Keeps an InputSource in Compose mutable state; currentValue reads its Int code.
 */
package input

import androidx.compose.runtime.mutableStateOf

class InputState(initial: InputSource, val validator: (InputSource) -> Boolean) : ValueProvider {
    val state_ = mutableStateOf(initial)
    override val currentValue: Int
        get() = state_.value.value
}
