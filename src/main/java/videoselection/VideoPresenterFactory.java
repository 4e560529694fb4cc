/*
 * Feeds the video send confirmation's view model factory into the dependency graph. It holds five
 * providers, and on each get it resolves all of them and passes them in constructor order. The
 * first four go to BaseViewModelFactory's parameters. The fifth, the upload task factory, is kept
 * by VideoSelectionConfirmationViewModelFactory for the view model it creates.
 */
package videoselection;

import app.bootstrap.StringResourceProvider;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.service.UploadTaskFactory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

/**
 * Builds the video send confirmation's VideoSelectionConfirmationViewModelFactory from the
 * component's bindings and the screen's UploadTaskFactory.
 */
public final class VideoPresenterFactory implements dagger.internal.Factory<VideoSelectionConfirmationViewModelFactory> {
    public final Provider<UseCaseFactory> useCaseFactoryProvider;
    public final Provider<StringResourceProvider> resourceManagerProvider;
    public final Provider<ErrorPresenter> errorPresenterProvider;
    public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;
    /**
     * This provider is resolved on every get, so an unscoped binding gives each built factory its
     * own UploadTaskFactory.
     */
    public final Provider<UploadTaskFactory> uploadTaskFactoryProvider;

    public VideoPresenterFactory(Provider<UseCaseFactory> useCaseFactoryProvider, Provider<StringResourceProvider> resourceManagerProvider,
            Provider<ErrorPresenter> errorPresenterProvider, Provider<PresentationComponentFactory> presentationComponentFactoryProvider,
            Provider<UploadTaskFactory> uploadTaskFactoryProvider) {
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
        this.uploadTaskFactoryProvider = uploadTaskFactoryProvider;
    }

    @Override
    public VideoSelectionConfirmationViewModelFactory get() {
        // The argument order follows the Kotlin constructor; the five types all differ, so
        // swapping two of them fails to compile.
        return new VideoSelectionConfirmationViewModelFactory(useCaseFactoryProvider.get(), resourceManagerProvider.get(),
                errorPresenterProvider.get(), presentationComponentFactoryProvider.get(), uploadTaskFactoryProvider.get());
    }
}
