/*
 * Creates the chat activity's injector from the stored app component and activity module.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;
import jp.co.prirevia.join.activities.chat.ChatActivity;

public final class ChatSubcomponentFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public ChatSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object seed) {

        ChatActivity self = (ChatActivity) seed;

        // The activity is only cast and null-checked. The ChatActivityInjector below is built from
        // the component and module alone.
        Objects.requireNonNull(self);

        return new ChatActivityInjector(appComponent, activityModule);
    }
}
