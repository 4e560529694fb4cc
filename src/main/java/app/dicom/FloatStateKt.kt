/*
 * Returns the current value held by a Compose Float State.
 */
package app.dicom

import androidx.compose.runtime.State

fun State<Float>.readFloat(): Float = this.value
