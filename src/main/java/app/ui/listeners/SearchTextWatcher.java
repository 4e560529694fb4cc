/*
 * After-text-changed hook for the exam patient search screen. It casts the host to
 * ExamPatientSearchBinding2 and forwards the edited text to that binding's ExamPatientViewModel.
 * The action code chosen at construction picks the branch, but actions 1, 2 and 3 all forward the
 * text the same way, and any other value does nothing.
 */
package app.ui.listeners;

import android.text.Editable;

import app.databinding.ExamPatientSearchBinding;
import app.databinding.ExamPatientSearchBinding2;

import java.util.Objects;

import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SearchTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

    public final InputHost host;
    public final int action;

    public SearchTextWatcher(InputHost host, int action) {
        this.host = host;
        this.action = action;
    }

    public interface InputHost {
    }

    @Override
    public void afterTextChanged(Editable s) {
        InputHost host = this.host;
        int action = this.action;

        // Any other host type throws ClassCastException here; a null host passes the cast and is
        // then rejected by requireNonNull with NullPointerException.
        ExamPatientSearchBinding binding = (ExamPatientSearchBinding2) host;
        Objects.requireNonNull(binding);
        ExamPatientViewModel viewModel;
        switch (action) {
            case 1: {
                viewModel = binding.viewModel;
                // A view model that is not yet set skips the update silently.
                if (viewModel != null) {
                    viewModel.onTextChanged(s);
                }
                break;
            }
            case 2: {
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.onTextChanged(s);
                }
                break;
            }
            case 3: {
                viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.onTextChanged(s);
                }
                break;
            }
        }
    }
}
