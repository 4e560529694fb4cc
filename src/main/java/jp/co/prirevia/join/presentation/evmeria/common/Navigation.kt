/*
 * Destinations opened from the case screens, each carrying the protocol data or the case it
 * concerns.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import app.cases.Case
import app.cases.ProtocolData

sealed interface Navigation {
    data class ProtocolOptions(
        val protocolData: ProtocolData
    ) : Navigation

    data class CaseOptions(
        val case: Case
    ) : Navigation
}
