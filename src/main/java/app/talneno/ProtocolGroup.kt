/*
 * Pairs a group identifier with the emergency protocols it covers.
 */
package app.talneno

import jp.co.prirevia.join.presentation.model.EmergencyProtocol

class ProtocolGroup(
    val groupIdentifier: String,
    val protocols: List<EmergencyProtocol>
)
