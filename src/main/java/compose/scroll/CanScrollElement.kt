package compose.scroll

import androidx.compose.foundation.gestures.ScrollableKt

/**
 * Provides `true` for the scrollable-container modifier local.
 */
object CanScrollElement : m2.h_2<Boolean> {
    override val key: m2.j_2<Boolean> = ScrollableKt.b

    override val value: Boolean = true
}
