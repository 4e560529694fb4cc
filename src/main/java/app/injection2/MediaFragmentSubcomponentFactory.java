/*
 * Creates a new MediaFragmentInjector for each MediaSelectorFragment and passes it only the shared
 * component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment;

public final class MediaFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public MediaFragmentSubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null
        // before any injector is built.
        Objects.requireNonNull((MediaSelectorFragment) obj);
        return new MediaFragmentInjector(component);
    }
}
