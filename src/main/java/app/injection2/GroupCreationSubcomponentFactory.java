/*
 * Creates a GroupCreationInjectorFactory for a GroupCreationActivity. Each create call pairs the
 * app component and shared injector with a new ActivityModule and the activity.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import callbacks.ActivityModule;

import java.util.Objects;

import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity;

public final class GroupCreationSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public GroupCreationSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException here. Null passes the cast, so requireNonNull
        // below rejects it before the module is built.
        GroupCreationActivity seed = (GroupCreationActivity) instance;
        Objects.requireNonNull(seed);
        return new GroupCreationInjectorFactory(component, guideInjectorFactory, new ActivityModule(), seed);
    }
}
