/*
 * Orders StepWithFields by their step data entity's order; compareValues puts a missing entity or
 * null order before any value.
 */
package app.database.factory

import app.relations.StepWithFields

class StepDataOrderComparator<T : StepWithFields> : Comparator<T> {
  override fun compare(stepWithFields: T, otherStepWithFields: T): Int = compareValues(
    stepWithFields.protocolStepDataEntity?.order,
    otherStepWithFields.protocolStepDataEntity?.order
  )
}
