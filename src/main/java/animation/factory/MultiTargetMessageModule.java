package animation.factory;

import java.util.ArrayList;

import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity;

/**
 * The multi-target message screen's module: the chats and the text it sends come from the
 * screen's intent (see MultiTargetMessageActivity.buildIntent).
 */
public final class MultiTargetMessageModule {

    public ArrayList<String> provideChatIdentifiers(MultiTargetMessageActivity activity) {
        return activity.getIntent().getStringArrayListExtra("chat_identifiers");
    }

    public String provideInitialMessageText(MultiTargetMessageActivity activity) {
        return activity.getIntent().getStringExtra("initial_message_text");
    }
}
