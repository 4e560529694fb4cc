/*
 * Selects which title and error texts the name editor shows.
 */
package jp.co.prirevia.join.presentation.common.editname

enum class NameType {
  GROUP, USER
}
