/*
 * Immutable protocol value holding an id, a name and its steps.
 */
package app.cases

data class Protocol(val protocolId: String, val name: String, val steps: List<ProtocolStep>)
