/*
 * Describes one input field of a protocol step, including its kind, allowed enum choices and
 * optional numeric limits. The nested Type enum turns kind names from text into constants through
 * fromValue and holds the length caps for text fields. Equality, hashing and toString are written
 * by hand over all seven constructor properties, giving this plain class value semantics.
 */
package jp.co.prirevia.join.domain.model.evmeria

class ProtocolStepField(
    val fieldId: String,
    val name: String,
    val type: Type,
    val enumValues: List<String>?,
    val multiSelect: Boolean,
    val lowerLimit: Long?,
    val upperLimit: Long?
) {
    /**
     * These are read-only aliases that return name and type unchanged.
     */
    val fieldName get() = name
    val fieldType get() = type

    enum class Type(val value: String) {
        StringField("StringField"),
        ParagraphField("ParagraphField"),
        NumericField("NumericField"),
        EnumField("EnumField"),
        DateTimeField("DateTimeField"),
        BooleanField("BooleanField");

        override fun toString() = value

        companion object {
            /**
             * These are the length caps, as Long, for StringField and ParagraphField text.
             */
            const val STRING_FIELD_MAX_LENGTH: Long = 200
            const val PARAGRAPH_FIELD_MAX_LENGTH: Long = 10_000

            /**
             * The map is built once from every constant and keyed by the exact value string, so
             * matching is case-sensitive.
             */
            private val map = values().associateBy(Type::value)

            // Unknown values fall back to StringField.
            fun fromValue(type: String) = map.getOrElse(type) {
                // For example, fromValue("EnumField") gives EnumField, while "enumfield" or "Text"
                // gives StringField.
                StringField
            }
        }
    }

    override fun toString(): String {
        return "ProtocolStepField(fieldId=$fieldId, name=$name, type=$type, " +
                "enumValues=$enumValues, multiSelect=$multiSelect, " +
                "lowerLimit=$lowerLimit, upperLimit=$upperLimit)"
    }

    /**
     * Two fields are equal only when all seven properties match, with enumValues compared element
     * by element as lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProtocolStepField) return false

        if (fieldId != other.fieldId) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (enumValues != other.enumValues) return false
        if (multiSelect != other.multiSelect) return false
        if (lowerLimit != other.lowerLimit) return false
        if (upperLimit != other.upperLimit) return false

        return true
    }

    /**
     * This mixes the same properties as equals with the multiplier 31, so equal fields hash
     * equally; null parts and a false multiSelect add 0.
     */
    override fun hashCode(): Int {
        var result = fieldId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (enumValues?.hashCode() ?: 0)
        result = 31 * result + (if (multiSelect) 1 else 0)
        result = 31 * result + (lowerLimit?.hashCode() ?: 0)
        result = 31 * result + (upperLimit?.hashCode() ?: 0)
        return result
    }
}
