/*
 * Shows a confirmation message for a pending email change and binds both an entry model and the
 * fragment itself to the inflated layout. On attach, the host context is cast to Listener, so the
 * host must implement it. The email argument is read in onCreate, which runs before onCreateView
 * formats it into the message. Choosing the home item reports cancellation to the host.
 */
package app.dialog.models;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.TextEntryDialogBinding;

import ui.InjectedFragment;

import jp.co.prirevia.join.R;

import org.jetbrains.annotations.NotNull;

/**
 * Email change confirmation screen
 *
 */
public class EmailChangeConfirmationFragment extends InjectedFragment {

    public final EmailFields emailFields = new EmailFields();

    public TextEntryDialogBinding binding;

    public Listener listener;

    public String email;

    /**
     * Callbacks the host context must implement.
     */
    public interface Listener {

        /**
         * When the user chooses to navigate up
         */
        void onCancel();

        void onEmailSubmitted(final String email);

        void onClose();

    }

    @Override
    public final void onAttach(@NotNull final Context context) {
        super.onAttach(context);

        try {
            // If the host does not implement Listener, the cast fails and is rethrown with a
            // message naming the required interface.
            listener = (Listener) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context + " must implement " + Listener.class.getName());
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // A missing key yields an empty string, which onCreateView treats the same as null,
            // leaving the layout's own message text in place.
            email = getArguments().getString("ARGUMENT_EMAIL", "");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_change_confirmation,
                container, false, null);

        if (email != null && !email.isEmpty()) {
            binding.messageText.setText(getString(R.string.join_change_email_verification_sent, email));
        }

        binding.setEntryViewModel(emailFields);
        binding.setConfirmViewModel(this);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding once the view is gone keeps the fragment from holding the old view
        // hierarchy; it stays null until the next onCreateView.
        binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        final int itemId = item.getItemId();

        // Up navigation is passed to the host as onCancel and consumed; all other items fall
        // through to default handling.
        if (itemId == android.R.id.home) {
            listener.onCancel();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
