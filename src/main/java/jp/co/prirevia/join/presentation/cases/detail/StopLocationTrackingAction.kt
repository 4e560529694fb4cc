/*
 * A singleton callable whose invoke has an empty body and returns Unit.
 */
package jp.co.prirevia.join.presentation.cases.detail

object StopLocationTrackingAction : () -> Unit {

	override fun invoke() {}

}
