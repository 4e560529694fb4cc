/*
 * Each get() returns a new ViewModelFactory whose map holds one entry, keyed by
 * ShareToChatViewModel.class. The entry's lambda reads every provider only when it is invoked, so
 * each view model it builds gets the provider values of that moment rather than those of the get()
 * call.
 */
package sharing;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import app.bootstrap.StringResourceProvider;
import app.domain.provider.UserByPhoneFetcher;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.task2.BackgroundTaskRunner;
import app.usecase.factory.GroupDetailUseCase;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.sharing.ShareToChatViewModel;
import jp.co.prirevia.join.presentation.sharing.SharingViewModel;
import viewmodel.ViewModelFactory;

/**
 * The share screen's view-model factory: it builds ShareToChatViewModel from the shared intent, the
 * screen's events, the user and group look-ups and the base view model's collaborators, each read
 * from its provider when the view model is created. useCaseFactoryProvider is the base
 * factories' use case source; the share view model does not take it.
 */
public final class ShareViewModelCreator implements Factory<ViewModelFactory> {

    public final Provider<Intent> intentProvider;
    public final Provider<SharingViewModel> sharingViewModelProvider;
    /**
     * These raw providers carry no type, so get() casts their values to the parameter types of
     * ShareToChatViewModel's constructor.
     */
    public final Provider userByPhoneFetcherProvider;
    public final Provider groupDetailUseCaseProvider;
    public final Provider backgroundTaskRunnerProvider;
    public final Provider useCaseFactoryProvider;
    public final Provider stringResourceProvider;
    public final Provider errorPresenterProvider;
    public final Provider presentationComponentFactoryProvider;

    public ShareViewModelCreator(Provider<Intent> intentProvider, Provider<SharingViewModel> sharingViewModelProvider,
            Provider userByPhoneFetcherProvider, Provider groupDetailUseCaseProvider, Provider backgroundTaskRunnerProvider,
            Provider useCaseFactoryProvider, Provider stringResourceProvider, Provider errorPresenterProvider,
            Provider presentationComponentFactoryProvider) {
        this.intentProvider = intentProvider;
        this.sharingViewModelProvider = sharingViewModelProvider;
        this.userByPhoneFetcherProvider = userByPhoneFetcherProvider;
        this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
        this.backgroundTaskRunnerProvider = backgroundTaskRunnerProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.stringResourceProvider = stringResourceProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
    }

    @Override
    public ViewModelFactory get() {
        // The casts run when the lambda is invoked, not when get() runs, so a provider of the
        // wrong type surfaces only as a ClassCastException at the first creation. The arguments
        // are positional and must keep the constructor's order: intent, sharing view model,
        // fetcher, use case, runner, strings, error presenter, components.
        Provider<ViewModel> shareToChat = () -> new ShareToChatViewModel(intentProvider.get(), sharingViewModelProvider.get(),
                (UserByPhoneFetcher) userByPhoneFetcherProvider.get(), (GroupDetailUseCase) groupDetailUseCaseProvider.get(),
                (BackgroundTaskRunner) backgroundTaskRunnerProvider.get(), (StringResourceProvider) stringResourceProvider.get(),
                (ErrorPresenter) errorPresenterProvider.get(), (PresentationComponentFactory) presentationComponentFactoryProvider.get());
        // singletonMap is immutable and holds an entry for no class but ShareToChatViewModel.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = Collections.singletonMap(ShareToChatViewModel.class, shareToChat);
        return new ViewModelFactory(creators);
    }
}
