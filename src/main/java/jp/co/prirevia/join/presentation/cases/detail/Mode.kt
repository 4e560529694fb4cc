/*
 * Case detail screen states; the register action proceeds only in EDIT.
 */
package jp.co.prirevia.join.presentation.cases.detail

enum class Mode {
  CREATE,
  EDIT,
  SHOW;

}
