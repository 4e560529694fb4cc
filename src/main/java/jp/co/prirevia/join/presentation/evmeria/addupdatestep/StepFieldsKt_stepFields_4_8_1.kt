/*
 * Runs the given date-click action each time it is invoked, adding nothing.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

class StepFieldsKt_stepFields_4_8_1(
    val onDateClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDateClick()
    }
}
