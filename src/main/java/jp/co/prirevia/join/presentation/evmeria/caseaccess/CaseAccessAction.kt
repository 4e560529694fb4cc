/*
 * Names the two access operations that the case access row reports on tap.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

enum class CaseAccessAction { SHARE, TRANSFER }
