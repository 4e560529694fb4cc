/*
 * Orders cases by their last event's occurredAt, with the later time first.
 */
package app.cases2

import java.util.Comparator

internal class CaseAscendingComparator : Comparator<app.cases.Case> {
  override fun compare(o: app.cases.Case, o1: app.cases.Case): Int {
    // Arguments are swapped, so o=5 and o1=9 give a positive result and o1 sorts first.
    return compareValues(o1.lastEvent.occurredAt, o.lastEvent.occurredAt)
  }
}
