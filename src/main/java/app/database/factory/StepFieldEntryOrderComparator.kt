/*
 * Orders FieldWithValues by their field entry entity's order, ascending; a missing entity or null
 * order sorts before any value.
 */
package app.database.factory

import app.relations.FieldWithValues

class StepFieldEntryOrderComparator<T : FieldWithValues> : Comparator<T> {

  override fun compare(fieldWithValues: T, otherFieldWithValues: T): Int = compareValues(
    fieldWithValues.protocolStepFieldEntryEntity?.order,
    otherFieldWithValues.protocolStepFieldEntryEntity?.order
  )
}
