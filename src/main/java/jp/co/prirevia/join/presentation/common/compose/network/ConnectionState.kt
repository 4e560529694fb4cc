/*
 * Three-valued connectivity status; UNKNOWN is the value before any network report.
 */
package jp.co.prirevia.join.presentation.common.compose.network

enum class ConnectionState {
    UNKNOWN,
    AVAILABLE,
    UNAVAILABLE
}
