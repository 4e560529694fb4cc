package app.messages

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// Replaces any pending event with the same code by the given one
fun MutableStateFlow<List<OneTimeUiEvent>>.addEvent(event: OneTimeUiEvent) {
    // The new event always goes to the end, even when it replaces one.
    update { current -> current.filter { it.code != event.code } + event }
}

/** addEvent in the form the case-access screen calls it. */
@JvmName("addEventTo")
fun addEvent(events: MutableStateFlow<List<OneTimeUiEvent>>, event: OneTimeUiEvent) = events.addEvent(event)

fun MutableStateFlow<List<OneTimeUiEvent>>.removeEventsWithCode(code: Int) {
    update { current -> current.filter { it.code != code } }
}
