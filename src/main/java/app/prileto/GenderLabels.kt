/*
 * Maps each Gender's string value to a LocalisedKey for its display label, so an unrecognised
 * gender string looks up as null.
 */
package app.prileto

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.patient.Gender

internal object GenderLabels {
    val labels: Map<String, LocalisedKey> = mapOf(
        Gender.MALE.value to LocalisedKey(R.string.male),
        Gender.FEMALE.value to LocalisedKey(R.string.female),
        Gender.OTHER.value to LocalisedKey(R.string.other),
        Gender.UNKNOWN.value to LocalisedKey(R.string.unknown)
    )
}
