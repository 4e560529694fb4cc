/*
 * Fills six text views in a result detail layout from a CaseSummary. The summary is read field by
 * field on each rebind: four string values go through TextViewBindingAdapter.setText and two
 * Integer values through TextViewBindingKt.setTextRes. With no id map and no include, the nine
 * slots are found by binding tags, and the constructor picks the text views out of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingKt;
import app.talneno.CaseSummary;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * dirtyFlags bits: 1 = setViewModel, 2 = set by invalidateAll(). Nine slots: 0, 1 and 4 are LinearLayouts, and
 * the rest are the six text views.
 */
public final class ResultDetailBindingImpl extends ResultDetailBinding {

    public long dirtyFlags;

    public ResultDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private ResultDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots passed in base order: 7 titleText, 2 countOneText, 3 subtitleText, 5
        // descriptionText, 6 countTwoText, 8 dateText.
        super(bindingComponent, view, (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8]);
        this.dirtyFlags = -1;
        this.titleText.setTag((Object) null);
        this.countOneText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((LinearLayout) bindings[1]).setTag((Object) null);
        ((LinearLayout) bindings[4]).setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        this.countTwoText.setTag((Object) null);
        this.dateText.setTag((Object) null);
        view.setTag(dataBinding, this);
        // Replaces the initial -1 with bit 2, so the first rebind writes every view even before a
        // summary is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaseSummary caseSummary = this.viewModel;
        String caseSummaryDescriptionGet = null;
        String caseSummaryPatientIdGet = null;
        String caseSummaryTenantNameGet = null;
        String caseSummaryAgeGet = null;
        Integer caseSummaryEmgTypeGet = null;
        Integer caseSummaryStatusGet = null;
        // Mask 3 is 1|2, so either a new summary or invalidateAll() triggers a full refresh. With
        // a null summary all six locals stay null, and null is then passed to every view.
        if ((dirtyFlags2 & 3) != 0 && caseSummary != null) {
            caseSummaryDescriptionGet = caseSummary.description;
            caseSummaryPatientIdGet = caseSummary.patientId;
            caseSummaryTenantNameGet = caseSummary.tenantName;
            caseSummaryAgeGet = caseSummary.age;
            caseSummaryEmgTypeGet = caseSummary.emgType;
            caseSummaryStatusGet = caseSummary.status;
        }
        if ((dirtyFlags2 & 3) != 0) {
            // Mapping: age to titleText, status to countOneText, description to subtitleText,
            // patientId to descriptionText, emgType to countTwoText and tenantName to dateText;
            // status and emgType are Integer values given to setTextRes rather than set as text.
            TextViewBindingAdapter.setText(this.titleText, caseSummaryAgeGet);
            TextViewBindingKt.setTextRes(this.countOneText, caseSummaryStatusGet);
            TextViewBindingAdapter.setText(this.subtitleText, caseSummaryDescriptionGet);
            TextViewBindingAdapter.setText(this.descriptionText, caseSummaryPatientIdGet);
            TextViewBindingKt.setTextRes(this.countTwoText, caseSummaryEmgTypeGet);
            TextViewBindingAdapter.setText(this.dateText, caseSummaryTenantNameGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * CaseSummary is not observed, so later changes to its fields show only after setViewModel or
     * invalidateAll().
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 2 routes to setViewModel; other ids return false, and a value that is not a
        // CaseSummary fails the cast.
        if (2 != variableId) {
            return false;
        }
        setViewModel((CaseSummary) variable);
        return true;
    }

    @Override
    public final void setViewModel(CaseSummary viewModel) {
        // Marks bit 1, notifies listeners of id 2 and schedules a rebind; the views change during
        // that rebind, not in this call.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
