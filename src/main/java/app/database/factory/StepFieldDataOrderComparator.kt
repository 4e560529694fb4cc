/*
 * Sorts field data entities in ascending order of their order property through compareValues.
 */
package app.database.factory

import jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity

class StepFieldDataOrderComparator<T : ProtocolStepFieldDataEntity> : Comparator<T> {
  override fun compare(fieldData: T, otherFieldData: T) =
      compareValues(fieldData.order, otherFieldData.order)
}
