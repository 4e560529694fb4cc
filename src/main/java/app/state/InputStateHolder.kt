/*
 * Holds one process-wide AppState reference, null until something assigns it.
 */
package app.state

import core.AppState

object InputStateHolder {
    @JvmField
    var current: AppState? = null
}
