/*
 * Keeps a State's value from construction time, and reports whether it or any ancestor's value has
 * since changed by identity.
 */
package app.resolve

import state.State

class ResolveNode(
    val resolveResult: State<Any>,
    val parent: ResolveNode?,
) {
    val value: Any = resolveResult.value

    fun hasChanged(): Boolean = (
            resolveResult.value !== value ||
                    parent?.hasChanged() == true
            )

}
