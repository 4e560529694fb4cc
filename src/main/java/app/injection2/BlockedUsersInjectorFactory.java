/*
 * Turns a BlockedUsersActivity into a BlockedUsersInjector bound to the given app and activity
 * components, after checking the instance's type and that it is not null.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.blocked_user.BlockedUsersActivity;

public final class BlockedUsersInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public BlockedUsersInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        // A wrong type throws ClassCastException here, and requireNonNull on the next line rejects
        // null. The activity is not passed to the injector, which receives it again in inject.
        final BlockedUsersActivity activity = (BlockedUsersActivity) instance;
        Objects.requireNonNull(activity);
        return new BlockedUsersInjector(appComponent, activityComponent);
    }

}
