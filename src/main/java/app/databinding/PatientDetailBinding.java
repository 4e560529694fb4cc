/*
 * Writes a patient's hospital, id, names, birth date and gender into the exam header text views,
 * and shows or hides two rows of labels. Dirty bit 0x1 comes from setViewModel and 0x2 from
 * invalidateAll. executeBindings reads the view model on any pass where either bit is set and
 * writes every view in one block. Full names join family and given name with a space, and the
 * birth date goes through DateFormatter.formatCompactDate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.DateFormatter;
import jp.co.prirevia.join.R;
import jp.co.prirevia.xmpp.exam.IPatientDetail;
import alneno.AlneNoViewModel;

/**
 * Binds a AlneNoViewModel's patient detail and submitting flag onto the exam header views. No
 * observable is registered because onFieldChange always returns false. Later changes to
 * viewModel.submitting or viewModel.patientDetail appear only after setViewModel or invalidateAll
 * runs again.
 */
public final class PatientDetailBinding extends ExamHeaderBinding {
    /**
     * Twelve label and separator views without expressions, at slots 13 to 24 of the 25-slot
     * bindings array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.hospital_name_label, 13);
        viewIds.put(R.id.separator_hospital, 14);
        viewIds.put(R.id.patient_id_label, 15);
        viewIds.put(R.id.separator_patient_id, 16);
        viewIds.put(R.id.name_romaji_label, 17);
        viewIds.put(R.id.view18, 18);
        viewIds.put(R.id.name_kana_label, 19);
        viewIds.put(R.id.separator_name, 20);
        viewIds.put(R.id.birth_date_label, 21);
        viewIds.put(R.id.view9, 22);
        viewIds.put(R.id.gender_label, 23);
        viewIds.put(R.id.separator_birth_date, 24);
    }

    public PatientDetailBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, null, viewIds));
    }
    private PatientDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 12 go to the base class in its parameter order, which differs from slot
        // order. Slots 13 to 24 are not passed on.
        super(bindingComponent, view
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[12]
            , (View) bindings[9]
            );
        // Clears the layout tag on each of the thirteen tagged views, the root included, so the
        // tag is free for other use.
        this.birthDate.setTag(null);
        this.hiddenValue.setTag(null);
        this.hiddenLabel.setTag(null);
        this.optionalValue.setTag(null);
        this.optionalLabel.setTag(null);
        this.gender.setTag(null);
        this.hospitalName.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameKana.setTag(null);
        this.nameRomaji.setTag(null);
        this.patientId.setTag(null);
        this.hiddenSeparator.setTag(null);
        this.optionalSeparator.setTag(null);
        setRootTag(view);
        // Sets bit 0x2 so the first pass writes every view, even before a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone passes the 0x3 mask.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is handled, and any other id returns false.
        if (20 == variableId) {
            setViewModel((AlneNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlneNoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone triggers a full rewrite of all views, because there are no per-field
            // bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a setViewModel during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlneNoViewModel viewModel = this.viewModel;
        int hiddenVisibility = 0;
        int submittingVisibility;
        java.lang.String viewModelPatientDetailBirthTime = null;
        java.lang.String viewModelPatientDetailGender;
        java.lang.String viewModelPatientDetailPatientId;
        java.lang.String viewModelPatientDetailHospitalName;
        java.lang.String viewModelPatientDetailNameKana;
        java.lang.String viewModelPatientDetailName;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelSubmitting;
            IPatientDetail viewModelPatientDetail;
            // read viewModel.submitting and viewModel.patientDetail
            if (viewModel != null) {
                viewModelSubmitting = viewModel.submitting;
                viewModelPatientDetail = viewModel.patientDetail;
            } else {
                viewModelSubmitting = false;
                viewModelPatientDetail = null;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubmitting) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= 0x10L;
            }

            java.lang.String viewModelPatientDetailFamilyNameKana;
            java.lang.String viewModelPatientDetailRawBirthTime;
            java.lang.String viewModelPatientDetailFamilyName;
            java.lang.String viewModelPatientDetailGivenName;
            java.lang.String viewModelPatientDetailGivenNameKana;
            // With a null detail every part is null.
            if (viewModelPatientDetail != null) {
                viewModelPatientDetailFamilyNameKana = viewModelPatientDetail.getFamilyNameKana();
                viewModelPatientDetailRawBirthTime = viewModelPatientDetail.getBirthTime();
                viewModelPatientDetailFamilyName = viewModelPatientDetail.getFamilyName();
                viewModelPatientDetailGivenName = viewModelPatientDetail.getGivenName();
                viewModelPatientDetailPatientId = viewModelPatientDetail.getPatientId();
                viewModelPatientDetailHospitalName = viewModelPatientDetail.getHospitalName();
                viewModelPatientDetailGivenNameKana = viewModelPatientDetail.getGivenNameKana();
                viewModelPatientDetailGender = viewModelPatientDetail.getGender();
            } else {
                viewModelPatientDetailGender = null;
                viewModelPatientDetailRawBirthTime = null;
                viewModelPatientDetailFamilyName = null;
                viewModelPatientDetailGivenName = null;
                viewModelPatientDetailPatientId = null;
                viewModelPatientDetailHospitalName = null;
                viewModelPatientDetailGivenNameKana = null;
                viewModelPatientDetailFamilyNameKana = null;
            }

            // The joined names are used only for a non-null detail. For example, family "A" and
            // given "B" give "A B", while a null detail yields null for both name views.
            java.lang.String familyNameKanaPrefix = viewModelPatientDetailFamilyNameKana + " ";
            // formatCompactDate is called with the raw value even when that value is null.
            viewModelPatientDetailBirthTime = DateFormatter.formatCompactDate(viewModelPatientDetailRawBirthTime);
            java.lang.String familyNamePrefix = viewModelPatientDetailFamilyName + " ";
            viewModelPatientDetailNameKana = viewModelPatientDetail != null ? familyNameKanaPrefix + viewModelPatientDetailGivenNameKana : null;
            viewModelPatientDetailName = viewModelPatientDetail != null ? familyNamePrefix + viewModelPatientDetailGivenName : null;

            // read viewModel.submitting ? View.VISIBLE : View.GONE
            submittingVisibility = viewModelSubmitting ? View.VISIBLE : View.GONE;
            // these rows are always collapsed once a view model is bound
            hiddenVisibility = View.GONE;
        } else {
            // Defaults for a pass with no bits. The block below is skipped under the same mask, so
            // they are never applied.
            submittingVisibility = 0;
            viewModelPatientDetailGender = null;
            viewModelPatientDetailNameKana = null;
            viewModelPatientDetailName = null;
            viewModelPatientDetailPatientId = null;
            viewModelPatientDetailHospitalName = null;
        }
        // Every view is rewritten together on each pass: the hidden label, value and separator are
        // set GONE, the optional label, value and separator follow submitting, and the text views
        // take the strings computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.birthDate, viewModelPatientDetailBirthTime);
            this.hiddenValue.setVisibility(hiddenVisibility);
            this.hiddenLabel.setVisibility(hiddenVisibility);
            this.optionalValue.setVisibility(submittingVisibility);
            this.optionalLabel.setVisibility(submittingVisibility);
            TextViewBindingAdapter.setText(this.gender, viewModelPatientDetailGender);
            TextViewBindingAdapter.setText(this.hospitalName, viewModelPatientDetailHospitalName);
            TextViewBindingAdapter.setText(this.nameKana, viewModelPatientDetailNameKana);
            TextViewBindingAdapter.setText(this.nameRomaji, viewModelPatientDetailName);
            TextViewBindingAdapter.setText(this.patientId, viewModelPatientDetailPatientId);
            this.hiddenSeparator.setVisibility(hiddenVisibility);
            this.optionalSeparator.setVisibility(submittingVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
