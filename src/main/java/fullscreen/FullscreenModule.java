package fullscreen;

/**
 * The video send confirmation's module: stateless. Its injector builds the screen's
 * FullscreenManager beside it, and SessionPresenterFactory the transcode tasks' UploadTaskFactory.
 */
public final class FullscreenModule {
}
