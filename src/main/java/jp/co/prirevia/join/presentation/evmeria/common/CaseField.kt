/*
 * Names the case information fields that caseInfoFields uses as item keys and passes back with
 * each change.
 */
package jp.co.prirevia.join.presentation.evmeria.common

/** Case information fields. */
enum class CaseField {
    PROTOCOL,
    NAME,
    ID,
    PRONOUN,
    AGE,
    GENDER,
    PRECEDENCE,
    ORGANIZATION,
    REFERRAL_ORGANIZATION,
    EDUCATIONAL_LEVEL,
    OCCUPATION,
}
