package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import animation.ShareToChatModule;
import jp.co.prirevia.join.presentation.sharing.ShareToChatActivity;

public final class ShareToChatInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public ShareToChatInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        final ShareToChatActivity activity = (ShareToChatActivity) instance;
        Objects.requireNonNull(activity);
        // A new ShareToChatModule and a new injector are built per activity, and the activity
        // is passed on, so each activity gets its own intent and view-model providers.
        return new ShareToChatInjector(appComponent, activityComponent, new ShareToChatModule(), activity);
    }

}
