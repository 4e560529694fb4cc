package join.patient

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.patient.Gender

/**
 * Static map used for converting [Gender] enums to their corresponding string resource ids.
 */
object GenderLabels {

  /**
   * A map of [Gender] enums to their corresponding string resource ids.
   */
  val genderLabelResIds: Map<Gender, Int> = mapOf(
      Gender.MALE to R.string.male,
      Gender.FEMALE to R.string.female,
      Gender.OTHER to R.string.other,
      Gender.UNKNOWN to R.string.unknown
  )

  /** The label of [gender], as the DICOM card reads it (GenderLabels[gender]). */
  operator fun get(gender: Gender): Int? = genderLabelResIds[gender]
}
