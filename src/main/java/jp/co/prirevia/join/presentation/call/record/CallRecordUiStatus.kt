/*
 * The four recording states that the call screen's status pill shows.
 */
package jp.co.prirevia.join.presentation.call.record

enum class CallRecordUiStatus { NONE, LOADING, RECORDING, SAVING }
