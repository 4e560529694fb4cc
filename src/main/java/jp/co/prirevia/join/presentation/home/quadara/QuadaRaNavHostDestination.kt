/*
 * Names the open and closed case destinations by route string.
 */
package jp.co.prirevia.join.presentation.home.quadara

enum class QuadaRaNavHostDestination(val destination: String) {
    OPEN_CASE("open_cases"),
    CLOSED_CASES("closed_cases"),
}
