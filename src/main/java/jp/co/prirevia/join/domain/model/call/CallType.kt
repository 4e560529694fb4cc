/*
 * Three call kinds; unlike the status enums, these carry no string value.
 */
package jp.co.prirevia.join.domain.model.call

enum class CallType {
    DIRECT,
    MULTI,
    GROUP
}
