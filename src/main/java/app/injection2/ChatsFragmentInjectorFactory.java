/*
 * Factory that, given a ChatsFragment, returns a new ChatsFragmentMembersInjector bound to the app
 * component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.home.chats.ChatsFragment;

public final class ChatsFragmentInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public ChatsFragmentInjectorFactory(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // The cast rejects any other type and requireNonNull rejects null; the fragment itself is
        // not handed to the injector.
        Objects.requireNonNull((ChatsFragment) o);
        return new ChatsFragmentMembersInjector(appComponent);
    }
}
