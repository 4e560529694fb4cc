package app.evmeria.mapping

import serialization.JsonField

/**
 * enumValues and both limits are nullable. multiSelect is required and has no default.
 */
data class ProtocolStepFieldResponse(
    @JsonField("field_id") val fieldId: String,
    @JsonField("name") val name: String,
    @JsonField("type") val type: String,
    @JsonField("enum_values") val enumValues: List<String>?,
    @JsonField("multi_select") val multiSelect: Boolean,
    @JsonField("lower_limit") val lowerLimit: Long?,
    @JsonField("upper_limit") val upperLimit: Long?,
)
