/*
 * Maps stored integer identifiers to sex values and their string resources.
 */
package jp.co.prirevia.join.presentation.cases

import jp.co.prirevia.join.R

enum class Sex(val identifier: Int, val localisation: Int) {
  MALE(0, R.string.male),
  FEMALE(1, R.string.female),
  UNKNOWN(2, R.string.unknown),
  OTHER(3, R.string.other);

  companion object {
    @JvmStatic
    fun get(value: Int): Sex? {
      // An unknown identifier such as -1 or 4 returns null, not UNKNOWN.
      return values().firstOrNull { it.identifier == value }
    }
  }
}
