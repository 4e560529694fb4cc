/*
 * Creates LegalViewModel instances bound to the injected LegalContentLiveData and supports no
 * other class.
 */
package app.legal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import javax.inject.Inject;

public final class LegalViewModelFactory implements ViewModelProvider.Factory {
    public final LegalContentLiveData legalContent;

    @Inject
    public LegalViewModelFactory(LegalContentLiveData legalContent) {
        this.legalContent = legalContent;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The class must match exactly: a subclass or any other ViewModel class ends in
        // AssertionError instead of a null result.
        if (LegalViewModel.class.equals(modelClass))
            return (T)new LegalViewModel(this.legalContent);
        throw new AssertionError("Unsupported class.");
    }

    /**
     * Ignores the extras and delegates to the one-argument create, so both paths give the same
     * result.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
