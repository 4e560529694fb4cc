/*
 * Pairs each destination constant with the route string held in its destination property.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

enum class GroupQuadaRaNavHostDestination(val destination: String) {
    OPEN_CASE("open_cases"),
    CLOSED_CASES("closed_cases")
}
