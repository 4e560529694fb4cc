/*
 * Creates a new MediaSelectionEventHandler on each get(), exposed through one shared factory
 * instance.
 */
package app.media2;

import dagger.internal.Factory;

import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler;

public final class MediaSelectionHandlerFactory implements Factory {
    /**
     * The holder class is initialized on first access, so INSTANCE is created lazily and only
     * once.
     */
    public static final class InstanceHolder {
        public static final MediaSelectionHandlerFactory INSTANCE = new MediaSelectionHandlerFactory();
    }

    @Override
    public final Object get() {
        return new MediaSelectionEventHandler();
    }
}
