/*
 * Builds a MediaSelectionViewModelFactory from a media selection event handler, a media request
 * handler and a UI message factory. The caller supplies only the latter two; the handler comes
 * from MediaSelectionHandlerFactory.
 */
package app.media2;

import app.bootstrap.MediaRequestHandler;

import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler;

public final class MediaFactory implements Factory {
    public final Provider<MediaSelectionEventHandler> handlerProvider;
    public final Provider<MediaRequestHandler> mediaRequestHandlerProvider;
    public final Provider<UiMessageFactory> uiMessageFactoryProvider;

    /**
     * Both parameters are raw Provider types assigned to typed fields, so a provider of the wrong
     * type only fails when its value is used inside get().
     */
    public MediaFactory(Provider mediaRequestHandlerProvider, Provider uiMessageFactoryProvider) {
        // The handler always comes from the shared factory instance
        this.handlerProvider = MediaSelectionHandlerFactory.InstanceHolder.INSTANCE;
        this.mediaRequestHandlerProvider = mediaRequestHandlerProvider;
        this.uiMessageFactoryProvider = uiMessageFactoryProvider;
    }

    @Override
    public final Object get() {
        // The handler provider constructs a fresh MediaSelectionEventHandler on each get(), so
        // every view model factory built here gets its own handler.
        return new MediaSelectionViewModelFactory(this.handlerProvider.get(), this.mediaRequestHandlerProvider.get(), this.uiMessageFactoryProvider.get());
    }
}
