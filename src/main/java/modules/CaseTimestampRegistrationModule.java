package modules;

import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity;

/**
 * The timestamp registration activity's module (its injector factory makes one for each activity): the group chat
 * whose cases it lists, from the intent's "group_chat_identifier" (put there by the chat and the case detail screens).
 */
public final class CaseTimestampRegistrationModule {
  public String groupCaseIdentifier(CaseTimestampRegistrationActivity activity) {
    return activity.getIntent().getStringExtra("group_chat_identifier");
  }
}
