/*
 * Protocol value with step data and a main flag, compared field-wise.
 */
package app.cases

data class ProtocolData(
    val protocolId: String,
    val name: String,
    val steps: List<ProtocolStepData>,
    val main:Boolean
)
