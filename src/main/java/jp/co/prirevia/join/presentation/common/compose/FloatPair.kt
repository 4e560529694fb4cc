/*
 * Holds two Floats; as a plain class it compares by identity.
 */
package jp.co.prirevia.join.presentation.common.compose

class FloatPair(val first: Float, val second: Float)
