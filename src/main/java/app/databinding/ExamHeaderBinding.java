package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alneno.AlneNoViewModel;

/**
 * The exam header (view_exam_header): the patient's hospital, id, names, birth date and gender, the
 * optional row (the searched exam type, shown while a search is submitted) and the hidden row, bound
 * from an AlneNoViewModel by PatientDetailBinding.
 */
public abstract class ExamHeaderBinding extends ViewDataBinding {
    public final TextView birthDate;
    public final TextView hiddenValue;
    public final TextView hiddenLabel;
    public final TextView optionalValue;
    public final TextView optionalLabel;
    public final TextView gender;
    public final TextView hospitalName;
    public final TextView nameKana;
    public final TextView nameRomaji;
    public final TextView patientId;
    public final View hiddenSeparator;
    public final View optionalSeparator;

    @Nullable
    public AlneNoViewModel viewModel;

    public ExamHeaderBinding(Object bindingComponent, View root, TextView birthDate, TextView hiddenValue,
            TextView hiddenLabel, TextView optionalValue, TextView optionalLabel, TextView gender, TextView hospitalName,
            TextView nameKana, TextView nameRomaji, TextView patientId, View hiddenSeparator, View optionalSeparator) {
        // No observable field: PatientDetailBinding registers none.
        super(bindingComponent, root, 0);
        this.birthDate = birthDate;
        this.hiddenValue = hiddenValue;
        this.hiddenLabel = hiddenLabel;
        this.optionalValue = optionalValue;
        this.optionalLabel = optionalLabel;
        this.gender = gender;
        this.hospitalName = hospitalName;
        this.nameKana = nameKana;
        this.nameRomaji = nameRomaji;
        this.patientId = patientId;
        this.hiddenSeparator = hiddenSeparator;
        this.optionalSeparator = optionalSeparator;
    }

    public abstract void setViewModel(@Nullable AlneNoViewModel viewModel);
}
