package modules;

/**
 * The camera screen's module: stateless. Its injector hands it to the factories of the screen's
 * camera controller (CameraControllerFactory) and of the video send's UploadTaskFactory
 * (BackgroundServiceFactory).
 */
public final class CameraModule {
}
