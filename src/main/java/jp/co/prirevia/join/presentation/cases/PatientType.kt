/*
 * Maps stored integer identifiers to patient types and their string resources.
 */
package jp.co.prirevia.join.presentation.cases

import jp.co.prirevia.join.R

enum class PatientType(val identifier: Int, val localisation: Int) {
  TRANSFER(0, R.string.transfer),
  IN_PATIENT(1, R.string.in_patient),
  ED(2, R.string.ed);

  companion object {
    @JvmStatic
    fun get(value: Int): PatientType? {
      // A linear scan; an unknown identifier such as 5 returns null.
      return values().firstOrNull { it.identifier == value }
    }
  }
}
