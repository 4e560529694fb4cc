/*
 * Returns the same constant each time and reads no state.
 */
package jp.co.prirevia.join.presentation.evmeria.details

/**
 * LocalIsMemberOfOwnerGroup の既定値として false を返す。
 */
private object LocalIsMemberOfOwnerGroupDefault : Function0<Boolean> {

  override fun invoke(): Boolean = false
}
