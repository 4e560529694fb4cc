/*
 * Holds one field value set recorded on a protocol step, together with its author and update time,
 * and compares entries by value across all seven properties. Entries can be built without an
 * author name and given one later through withAuthorName, which returns a new entry rather than
 * changing this one.
 */
package jp.co.prirevia.join.domain.model.evmeria

class ProtocolStepFieldEntry(
  val fieldId: String,
  val name: String,
  val values: List<String>,
  val authorId: String,
  val authorName: String,
  val updatedAt: String,
  val type: ProtocolStepField.Type
) {
  /**
   * Builds an entry whose authorName is an empty string, for callers that know only the author's
   * id.
   */
  constructor(
    fieldId: String,
    name: String,
    values: List<String>,
    authorId: String,
    updatedAt: String,
    type: ProtocolStepField.Type
  ) : this(fieldId, name, values, authorId, "", updatedAt, type)

  override fun toString(): String {
    return "ProtocolStepFieldEntry(fieldId=$fieldId, name=$name, values=$values, authorId=$authorId, authorName=$authorName, updatedAt=$updatedAt, type=$type)"
  }

  /**
   * Uses the same seven properties that equals compares, so equal entries always hash equally, and
   * an entry differs from its named copy in both.
   */
  override fun hashCode(): Int {
    var result = fieldId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + values.hashCode()
    result = 31 * result + authorId.hashCode()
    result = 31 * result + authorName.hashCode()
    result = 31 * result + updatedAt.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProtocolStepFieldEntry) return false

    if (fieldId != other.fieldId) return false
    if (name != other.name) return false
    if (values != other.values) return false
    if (authorId != other.authorId) return false
    if (authorName != other.authorName) return false
    if (updatedAt != other.updatedAt) return false
    if (type != other.type) return false

    return true
  }

  /**
   * The parameter shadows the name property, so this.name keeps the field name while the argument
   * sets only authorName. A null argument becomes an empty string, so withAuthorName(null) equals
   * the entry from the secondary constructor.
   */
  fun withAuthorName(name: String?): ProtocolStepFieldEntry = ProtocolStepFieldEntry(
      fieldId,
      this.name,
      values,
      authorId,
      name ?: "",
      updatedAt,
      type
  )
}
