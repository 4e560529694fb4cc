/*
 * Orders protocols by name with compareValues, which compares strings case-sensitively.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import app.cases.Protocol
import kotlin.comparisons.compareValues

internal class ProtocolComparator : Comparator<Protocol> {
    override fun compare(first: Protocol, second: Protocol): Int {
        return compareValues(first.name, second.name)
    }
}
