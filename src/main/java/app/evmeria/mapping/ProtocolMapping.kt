/*
 * Converts a protocol response into the domain Protocol, mapping each step and then each step's
 * fields while keeping list order.
 */
package app.evmeria.mapping

import app.cases.Protocol
import app.cases.ProtocolStep
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField

/**
 * Field type strings resolve through ProtocolStepField.Type.fromValue. Enum values, multiSelect
 * and both limits pass through unchanged, nulls included.
 */
fun ProtocolResponse.toProtocolDomain(): Protocol =
    Protocol(
        protocolId = protocolId,
        name = name,
        steps = steps.map { step ->
            ProtocolStep(
                protocolStepId = step.protocolStepId,
                name = step.name,
                fields = step.fields.map { f ->
                    ProtocolStepField(
                        fieldId = f.fieldId,
                        name = f.name,
                        type = ProtocolStepField.Type.fromValue(f.type),
                        enumValues = f.enumValues,
                        multiSelect = f.multiSelect,
                        lowerLimit = f.lowerLimit,
                        upperLimit = f.upperLimit,
                    )
                },
            )
        },
    )
