package mfer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import binding.XmppBinderApi;
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel;
import ui.InjectedFragment;

/**
 * The base of the MFER screens (monitor list, dates, times) that MferActivity stacks: injected on
 * attach, it reaches the activity's XMPP binder and fragment stack through {@link FragmentNavigator},
 * makes its view model in onCreate, shows the view model's errors and drops its binding with its view.
 */
public abstract class BaseMferFragment extends InjectedFragment {

    /** The host of the MFER screens: its XMPP binder and its fragment stack. */
    public interface FragmentNavigator {
        @Nullable
        XmppBinderApi getXmppBinder();

        void navigateTo(@NonNull Fragment fragment, @NonNull String tag);
    }

    @Nullable
    public FragmentNavigator navigator;

    @Nullable
    public MferBaseViewModel baseViewModel;

    public abstract MferBaseViewModel createViewModel();

    @Nullable
    public abstract ViewBinding getBinding();

    public abstract void clearBinding();

    /** The binding of the view, which exists between onCreateView and onDestroyView. */
    @NonNull
    public ViewBinding requireBinding() {
        ViewBinding binding = getBinding();
        if (binding == null) {
            throw new IllegalStateException("The binding of " + this + " is used outside its view's life.");
        }
        return binding;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        navigator = context instanceof FragmentNavigator ? (FragmentNavigator) context : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseViewModel = createViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model's failures: a message of its own (no permission) or the exception's text.
        baseViewModel.getErrorMessageEvent().observe(getViewLifecycleOwner(), resId ->
                Toast.makeText(requireContext(), resId, Toast.LENGTH_LONG).show());
        baseViewModel.getExceptionEvent().observe(getViewLifecycleOwner(), e ->
                Toast.makeText(requireContext(), String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_LONG).show());
    }

    @Override
    public void onDetach() {
        navigator = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBinding();
    }
}
