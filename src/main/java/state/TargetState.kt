/*
 * Pairs an initial value with a target value; covariant in T.
 */
package state

data class TargetState<out T>(val initial: T, val target: T)
