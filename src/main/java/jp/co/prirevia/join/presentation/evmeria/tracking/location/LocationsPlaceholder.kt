/*
 * Declares an empty class with no members, state or behavior.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

class LocationsPlaceholder{}
