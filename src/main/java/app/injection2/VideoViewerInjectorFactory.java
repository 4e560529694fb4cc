/*
 * Creates the injector for a VideoViewerActivity. create casts the argument to that type and
 * checks that it is non-null, so a wrong type or null throws. It then returns a new
 * VideoViewerSubcomponent built from both the app component and the parent injector.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.VideoViewerActivity;

public final class VideoViewerInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;

    public final AppComponentInjector parentComponent;

    public VideoViewerInjectorFactory(JoinAppComponent appComponent,
                                      AppComponentInjector parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object injectedInstance) {
        Objects.requireNonNull((VideoViewerActivity) injectedInstance);
        return new VideoViewerSubcomponent(appComponent, parentComponent);
    }
}
