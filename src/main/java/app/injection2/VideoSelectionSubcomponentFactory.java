/*
 * Builds a VideoSelectionInjector for a VideoSelectionConfirmationActivity with a new
 * FullscreenModule, so each create call gets its own module and cached view-model provider.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import fullscreen.FullscreenModule;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.video.VideoSelectionConfirmationActivity;

public final class VideoSelectionSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public VideoSelectionSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException. Null passes the cast and is rejected by
        // requireNonNull before the activity becomes the injector's seed.
        VideoSelectionConfirmationActivity seed = (VideoSelectionConfirmationActivity) instance;
        Objects.requireNonNull(seed);
        return new VideoSelectionInjector(component, guideInjectorFactory, new FullscreenModule(), seed);
    }
}
