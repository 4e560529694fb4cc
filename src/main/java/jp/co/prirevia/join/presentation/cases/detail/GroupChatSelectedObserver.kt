package jp.co.prirevia.join.presentation.cases.detail

import app.group.Group
import kotlin.jvm.internal.Lambda

internal class `GroupChatSelectedObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<Group?, Unit> {
  public override operator fun invoke(group: Group?) {
    // Null groups are dropped, so onGroupChatSelected always receives a non-null group.
    if (group != null) {
      observer.onGroupChatSelected(group)
    }
  }
}
